/*
 * Starts user and profile API calls and delivers each result, success or failure, as a
 * ResponseWrapper in a LiveData. Each method builds a Retrofit call and hands it to an enqueue
 * helper, which fills the LiveData asynchronously. The LiveData may be returned before any value
 * is posted, so callers observe it. Some methods create a fresh LiveData per call. Others post
 * into one the caller owns, so a single observer can receive repeated requests. updateSmartApply
 * instead attaches a one-shot observer and updates the locally stored job seeker before calling
 * back.
 */
package com.valvarex.hunted.networking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper

object UserApiManager {

    /**
     * Returns a new LiveData each call, so each caller observes only its own request.
     */
    @JvmStatic
    fun fetchJobSeekerProfile(jobSeekerId: String?, jobId: String): MutableLiveData<ResponseWrapper<BaseModel>> {
        val service = HunterApplication.getApiService().getJobSeekerProfile(jobSeekerId, jobId)
        val liveData = MutableLiveData<ResponseWrapper<BaseModel>>()
        // Use the enqueueToLiveData method from RetrofitSingleton
        RetrofitSingleton.getInstance().enqueueToLiveData(service, liveData)
        return liveData
    }

    /**
     * Sends the fixed string "impersonate" as the second argument alongside the email.
     */
    @JvmStatic
    fun impersonateUser(userEmail: String): MutableLiveData<ResponseWrapper<BaseModel>> {
        val service =
            HunterApplication.getApiService().impersonateUser(userEmail, "impersonate")
        val liveData = MutableLiveData<ResponseWrapper<BaseModel>>()
        RetrofitSingleton.getInstance().enqueueToLiveData(service, liveData)
        return liveData
    }

    @JvmStatic
    fun fetchSmartApply(): MutableLiveData<ResponseWrapper<BaseModel>> {
        val service = HunterApplication.getApiService().smartApply()
        val liveData = MutableLiveData<ResponseWrapper<BaseModel>>()
        RetrofitSingleton.getInstance().enqueueToLiveData(service, liveData)
        return liveData
    }

    /**
     * Makes the same request as fetchSmartApply but posts into the caller's LiveData, so repeated
     * calls reach the same observers.
     */
    @JvmStatic
    fun postSmartApply(mutableLiveData: MutableLiveData<ResponseWrapper<BaseModel>>) {
        val service = HunterApplication.getApiService().smartApply()
        RetrofitSingleton.getInstance().enqueueToLiveData(service, mutableLiveData)
    }

    @JvmStatic
    fun updateSmartApply(
        smartApply: Boolean,
        onResponse: (ResponseWrapper<BaseModel>) -> Unit
    ) {
        val liveData = MutableLiveData<ResponseWrapper<BaseModel>>()

        // observeForever needs no lifecycle owner. The LiveData starts with no value, so nothing
        // fires until the response arrives. Removing the observer in the first onChanged makes it
        // fire once, and without that the observer and callback would stay attached.
        liveData.observeForever(object : Observer<ResponseWrapper<BaseModel>> {
            override fun onChanged(response: ResponseWrapper<BaseModel>) {
                // Remove observer after handling response
                liveData.removeObserver(this)

                // Only a Success updates the cached job seeker, and only if one is stored.
                // Failures skip the cache but still reach onResponse.
                if (response is ResponseWrapper.Success) {
                    // Update local storage with new value
                    val js = DataStoreKeysHelper.getJobSeeker()
                    if (js != null) {
                        js.smartApply = smartApply
                        DataStoreKeysHelper.storeJobSeeker(js)
                    }
                }
                // Invoke callback
                onResponse(response)
            }
        })
        // Call API using the retrofit helper
        RetrofitApiHelper.callWithLiveData(
            RetrofitApiHelper.apiService.smartApply(),
            liveData
        )
    }

    /**
     * Posts into the caller's LiveData, like postSmartApply.
     */
    @JvmStatic
    fun updateJobSeeker(
        jobSeeker: JobSeeker,
        mutableLiveData: MutableLiveData<ResponseWrapper<BaseModel>>
    ) {
        val service = HunterApplication.getApiService().updateJobSeeker(jobSeeker)
        RetrofitSingleton.getInstance().enqueueToLiveData(service, mutableLiveData)
    }

    @JvmStatic
    fun updateJobSeekerEmail(email:String): MutableLiveData<ResponseWrapper<BaseModel>>
    {
        val service = HunterApplication.getApiService().updateJobSeekerEmail(email)
        val liveData = MutableLiveData<ResponseWrapper<BaseModel>>()
        RetrofitSingleton.getInstance().enqueueToLiveData(service, liveData)
        return liveData
    }
    /**
     * Sends the radius as a Double and returns a fresh LiveData, like updateJobSeekerEmail.
     */
    @JvmStatic
    fun updateJobSeekerRadius( radius: Double): MutableLiveData<ResponseWrapper<BaseModel>>
    {
        val service = HunterApplication.getApiService().updateJobSeekerRadius(radius)
        val liveData = MutableLiveData<ResponseWrapper<BaseModel>>()
        RetrofitSingleton.getInstance().enqueueToLiveData(service, liveData)
        return liveData
    }

}
