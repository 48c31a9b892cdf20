/*
 * Starts the job alert network calls without returning anything. Each method gets the API service
 * from HunterApplication and passes the call to RetrofitSingleton.enqueueToLiveData. The caller
 * then reads the outcome as a ResponseWrapper from the MutableLiveData it passed in.
 */
package com.valvarex.hunted.jobalert

import androidx.lifecycle.MutableLiveData
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.domain.GetJobAlertPostRequestModel
import com.valvarex.hunted.domain.JobAlertStatusModel
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.util.JobSeekerSingleton

object JobAlertApiManager {
    /**
     * Queues the fetchAllJobAlerts request. JobAlertListActivity observes this LiveData to show
     * the list.
     */
    @JvmStatic
    fun fetchAllJobAlerts(
        mutableLiveData: MutableLiveData<ResponseWrapper<*>>,
    ) {
        val apiService = HunterApplication.getApiService()
        RetrofitSingleton.getInstance().enqueueToLiveData(
            apiService.fetchAllJobAlerts(),
            mutableLiveData
        )
    }

    /**
     * Sends the status model as given. The caller copies the alert's fields into it after the
     * toggle.
     */
    @JvmStatic
    fun setJobAlertStatus(
        jobAlertStatusModel: JobAlertStatusModel,
        mutableLiveData: MutableLiveData<ResponseWrapper<*>>
    ) {
        val apiService = HunterApplication.getApiService()
        RetrofitSingleton.getInstance().enqueueToLiveData(
            apiService.setJobAlertStatus(jobAlertStatusModel),
            mutableLiveData
        )
    }

    /**
     * Uses the job seeker's micro role for both query and micro. With no job seeker, nothing is
     * queued and mutableLiveData gets no value.
     */
    @JvmStatic
    fun fetchJobAlertStatus(
        mutableLiveData: MutableLiveData<ResponseWrapper<*>>,
    ) {
        val apiService = HunterApplication.getApiService()
        JobSeekerSingleton.getJobSeeker()?.let {
            RetrofitSingleton.getInstance().enqueueToLiveData(
                apiService.getJobAlertStatus(
                GetJobAlertPostRequestModel(
                    query = it.getJobSeekerMicroRole(),
                    micro = it.getJobSeekerMicroRole(),
                    scope = it.scope,
                    jobSearchLocation = JobSeekerSingleton.getLocationSearchDto()!!
                )
            ), mutableLiveData
            )
        }
    }
}
