/*
 * Wraps individual API calls so callers get results through LiveData or callbacks instead of
 * handling Call objects. Most methods take the service from HunterApplication.getApiService(),
 * create a fresh MutableLiveData, and pass the call and that LiveData to
 * RetrofitSingleton.enqueueToLiveData, which publishes the result into it. The T&C methods take
 * the service from RetrofitSingleton instead, and the location lookup uses RetrofitApiHelper.
 * Where a one-shot observer is used, it is registered before the call is enqueued and removes
 * itself on the first value. Some results also update shared state in DataStoreKeysHelper or
 * ConfigurationSingleton.
 */
package com.valvarex.hunted.networking

import android.location.Location
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.domain.ApplicationInformationModel
import com.valvarex.hunted.domain.ForceUpgradeResponseModel
import com.valvarex.hunted.domain.JobSeekerResponse
import com.valvarex.hunted.domain.WebPageScript
import com.valvarex.hunted.rate_us.FeedbackModel
import com.valvarex.hunted.tnc.alert.model.TncApiResponse
import com.valvarex.hunted.util.ConfigurationSingleton
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper

object GenericApiManager {

    /**
     * A suspend call on a different service holder that returns the response directly, passing the
     * Location's latitude and then its longitude.
     */
    @JvmStatic
    suspend fun getLocationByLatAndLng(location: Location) =
        RetrofitApiHelper.apiService.getLocationByLatAndLng(location.latitude, location.longitude)

    /**
     * The callback is tied to lifecycleOwner. LiveData delivers only while the owner is at least
     * STARTED and drops the observer when the owner is destroyed, so a response that arrives after
     * destruction never reaches onJobSeekerResponse.
     */
    @JvmStatic
    fun getJobSeeker(
        lifecycleOwner: LifecycleOwner,
        onJobSeekerResponse: (ResponseWrapper<JobSeekerResponse>) -> Unit,
    ) {
        val apiService = HunterApplication.getApiService()
        val mutableLiveData = MutableLiveData<ResponseWrapper<JobSeekerResponse?>>()
        mutableLiveData.observe(lifecycleOwner, object : Observer<ResponseWrapper<JobSeekerResponse?>> {
            override fun onChanged(value: ResponseWrapper<JobSeekerResponse?>) {
                // Remove the observer to prevent further callbacks and pass control to the callback
                mutableLiveData.removeObserver(this)
                if (value is ResponseWrapper.Success) {
                    // On success the job seeker is stored through DataStoreKeysHelper before the
                    // caller's callback is invoked.
                    DataStoreKeysHelper.storeJobSeeker((value.data as JobSeekerResponse).jobSeeker)
                }
                // Casts back to the non-nullable type the callback declares; because of generic
                // erasure this cast is not checked at runtime.
                onJobSeekerResponse.invoke(value as ResponseWrapper<JobSeekerResponse>)
            }

        })



        RetrofitSingleton.getInstance().enqueueToLiveData(apiService.getJobSeeker(), mutableLiveData)
    }

    @JvmStatic
    fun postAppRating(feedbackModel: FeedbackModel): MutableLiveData<Any> {
        val apiService = HunterApplication.getApiService()
        val mutableLiveData = MutableLiveData<Any>()
        RetrofitSingleton.getInstance().enqueueToLiveData(apiService.appRating(feedbackModel), mutableLiveData)
        return mutableLiveData
    }

    @JvmStatic
    fun getPopularJobTitle(): MutableLiveData<Any> {
        val apiService = HunterApplication.getApiService()
        val mutableLiveData = MutableLiveData<Any>()

        RetrofitSingleton.getInstance().enqueueToLiveData(apiService.getPopularJobTitle(), mutableLiveData)
        return mutableLiveData
    }

    @JvmStatic
    fun fetchCvPreviewUploadedViaEmail(mutableLiveData: MutableLiveData<Any>) {
        val apiService = HunterApplication.getApiService()
        RetrofitSingleton.getInstance().enqueueToLiveData(apiService.getCvPreviewUploadedViaEmail(), mutableLiveData)
    }

    @JvmStatic
    fun getAllScripts(): MutableLiveData<ResponseWrapper<WebPageScript?>> {
        val apiService = HunterApplication.getApiService()
        val mutableLiveData = MutableLiveData<ResponseWrapper<WebPageScript?>>()

        mutableLiveData.observeForever(object : Observer<ResponseWrapper<WebPageScript?>> {
            override fun onChanged(responseWrapper: ResponseWrapper<WebPageScript?>) {
                // If success then update scripts in ConfigurationSingleton
                if (responseWrapper is ResponseWrapper.Success) responseWrapper.data?.let { ConfigurationSingleton.updateAllScripts(it) }
                mutableLiveData.removeObserver(this)
            }
        })

        RetrofitSingleton.getInstance().enqueueToLiveData(apiService.getAllScripts(), mutableLiveData)
        return mutableLiveData
    }

    @JvmStatic
    fun getConfiguration(model: MutableLiveData<Any>) {
        val apiService = HunterApplication.getApiService()
        RetrofitSingleton.getInstance().enqueueToLiveData(apiService.getConfiguration(), model)
    }

    @JvmStatic
    fun applyToInstantMatchNotification(token: String): MutableLiveData<Any> {
        val apiService = HunterApplication.getApiService()
        val mutableLiveData = MutableLiveData<Any>()
        RetrofitSingleton.getInstance().enqueueToLiveData(apiService.applyToInstantMatchNotification(token), mutableLiveData)
        return mutableLiveData
    }


    @JvmStatic
    fun getOnBoardingDetails(jobId: String): MutableLiveData<Any> {
        val apiService = HunterApplication.getApiService()
        val mutableLiveData = MutableLiveData<Any>()
        RetrofitSingleton.getInstance().enqueueToLiveData(apiService.getOnBoardingDetails(jobId), mutableLiveData)

        return mutableLiveData
    }

    @JvmStatic
    fun contactUs(message: String?): MutableLiveData<Any> {
        val apiService = HunterApplication.getApiService()
        val mutableLiveData = MutableLiveData<Any>()
        RetrofitSingleton.getInstance().enqueueToLiveData(apiService.contactUs(message), mutableLiveData)
        return mutableLiveData
    }

    @JvmStatic
    fun getForceUpdate(lifecycleOwner: LifecycleOwner, onAppConfigResponse: (ResponseWrapper<ForceUpgradeResponseModel?>) -> Unit) {
        val apiService = HunterApplication.getApiService()
        val mutableLiveData = MutableLiveData<ResponseWrapper<ForceUpgradeResponseModel?>>()

        mutableLiveData.observe(lifecycleOwner, object : Observer<ResponseWrapper<ForceUpgradeResponseModel?>> {
            override fun onChanged(value: ResponseWrapper<ForceUpgradeResponseModel?>) {
                // Remove the observer to prevent further callbacks and pass control to the callback
                mutableLiveData.removeObserver(this)
                onAppConfigResponse.invoke(value)
            }

        })

        // The request payload is a default-constructed ApplicationInformationModel, built fresh
        // for each call.
        RetrofitSingleton.getInstance().enqueueToLiveData(apiService.getForceUpdate(ApplicationInformationModel()), mutableLiveData)
    }

    @JvmStatic
    fun getDownloadedCv(): MutableLiveData<Any?> {
        val apiService = HunterApplication.getApiService()
        val mutableLiveData = MutableLiveData<Any?>()
        // Requires JobSeekerSingleton to hold a job seeker with a non-null id; otherwise !! throws
        // here, before anything is enqueued.
        RetrofitSingleton.getInstance().enqueueToLiveData(apiService.getDownloadedCv(JobSeekerSingleton.getJobSeeker()?.id!!), mutableLiveData)
        return mutableLiveData
    }

    @JvmStatic
    fun getAllTncConfigByJobIds(
        jobIds: String?,
        onSuccessResponse: (TncApiResponse) -> Unit,
    ) {
        // Takes the service from RetrofitSingleton rather than HunterApplication, as
        // getAllTncConfigs does.
        val apiService = RetrofitSingleton.getInstance().apiService
        val mutableLiveData = MutableLiveData<ResponseWrapper<TncApiResponse>>()
        mutableLiveData.observeForever(object : Observer<ResponseWrapper<TncApiResponse>> {
            override fun onChanged(responseWrapper: ResponseWrapper<TncApiResponse>) {
                if (responseWrapper is ResponseWrapper.Success) onSuccessResponse.invoke(responseWrapper.data)
                mutableLiveData.removeObserver(this)
            }
        })

        RetrofitSingleton.getInstance().enqueueToLiveData(apiService.getAllTncConfigByJobIds(jobIds), mutableLiveData)
    }

    @JvmStatic
    fun getAllTncConfigs() {
        val apiService = RetrofitSingleton.getInstance().apiService
        val mutableLiveData = MutableLiveData<ResponseWrapper<TncApiResponse>>()
        mutableLiveData.observeForever(object : Observer<ResponseWrapper<TncApiResponse>> {
            override fun onChanged(responseWrapper: ResponseWrapper<TncApiResponse>) {
                if (responseWrapper is ResponseWrapper.Success) ConfigurationSingleton.updateAllTncConfigs(responseWrapper.data)
                mutableLiveData.removeObserver(this)
            }
        })

        RetrofitSingleton.getInstance().enqueueToLiveData(apiService.getTncConfigs(), mutableLiveData)
    }
}
