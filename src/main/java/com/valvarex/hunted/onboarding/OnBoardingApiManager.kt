/*
 * Issues onboarding API requests through the api service from HunterApplication, handing each
 * Retrofit call to RetrofitSingleton.enqueueToLiveData so its outcome lands in a LiveData.
 * Fetching most searched jobs and updating the phone number write into a LiveData the caller
 * supplies and observes, while posting the onboarding selection creates its own LiveData and
 * returns it.
 */
package com.valvarex.hunted.onboarding

import androidx.lifecycle.MutableLiveData

import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.onboarding.get_number.UpdatePhoneNumberModel
import com.valvarex.hunted.onboarding.selectjob.GetMostSearchedJobApiRequestBody

object OnBoardingApiManager {

    @JvmStatic
    fun fetchMostSearchedJobs(
        mutableLiveData: MutableLiveData<*>
    ) {
        val apiService = HunterApplication.getApiService()
        RetrofitSingleton.getInstance()
            .enqueueToLiveData(
                apiService.getMostSearchedJobs(
                    GetMostSearchedJobApiRequestBody()
                ),
                mutableLiveData
            )
    }

    /**
     * A new LiveData is made on each call, so every caller observes only its own post and must
     * keep the returned object rather than a shared one.
     */
    @JvmStatic
    fun postOnBoardingSelection(onBoardingSelectionPostDto: OnBoardingSelectionPostDto): MutableLiveData<Any> {
        val apiService =
            HunterApplication.getApiService()
        val mutableLiveData = MutableLiveData<Any>()
        RetrofitSingleton.getInstance()
            .enqueueToLiveData(
                apiService.postAllOnBoardingSelection(
                    onBoardingSelectionPostDto
                ), mutableLiveData
            )
        return mutableLiveData
    }

    @JvmStatic
    fun updatePhoneNumber(
        requestModel: UpdatePhoneNumberModel,
        mutableLiveData: MutableLiveData<*>
    ) {
        val apiService =
            HunterApplication.getApiService()
        RetrofitSingleton.getInstance()
            .enqueueToLiveData(apiService.updatePhoneNumber(requestModel), mutableLiveData)
    }
}
