/*
 * Loads saved jobs one page at a time and saves or removes single jobs through the job API.
 * getSavedJobs fetches the page held in page, 20 items at a time, on the view-model scope. It
 * hands either the response or the caught exception to a callback; it neither stores the result
 * nor advances page. saveOrUnSaveJob sends a request holding one job id. In the API callback it
 * updates the local saved-id store in a coroutine and sends an analytics event.
 */
package com.valvarex.hunted.home.find_job.group_job

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.domain.SavedJobResponse
import com.valvarex.hunted.domain.SavedJobs
import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitApiHelper
import com.valvarex.hunted.workers.saved_job.SavedJobHelper
import com.valvarex.hunted.home.view_models.JobCardViewModel
import kotlinx.coroutines.launch

class SavedJobViewModel : ViewModel() {

    var savedJobResponse: SavedJobResponse? = null
    /**
     * Fixed size sent with every page request.
     */
    private val pageSize = 20
    /**
     * Starts at 1 and is sent unchanged, so callers must increase it to fetch the next page.
     */
    var page = 1
    /**
     * Nothing in this class fills this list.
     */
    val savedJobs = arrayListOf<JobCardViewModel?>()

    fun getSavedJobs(onResponse: (ResponseWrapper<SavedJobResponse>) -> Unit) {
        viewModelScope.launch {
            try {
                val apiService = RetrofitApiHelper.apiService
                val response = apiService.getSavedJobs(page, pageSize)
                onResponse.invoke(ResponseWrapper.Success(response))
            } catch (e: Exception) {
                // A failed request is reported to the callback as an Error holding the exception,
                // so it is never thrown to the caller.
                onResponse.invoke(ResponseWrapper.Error(e, ""))
            }
        }
    }

    suspend fun saveOrUnSaveJob(job: Job, isSaveJob: Boolean, screenName: String) {
        val savedJobs = SavedJobs()
        // A null job id throws NullPointerException before any request is sent.
        savedJobs.jobIds = mutableListOf(job.id!!)
        if (isSaveJob) {
            JobApiManager.saveJobs(savedJobs) {
                // Runs as a separate coroutine, so the local store may update after the analytics
                // event below has been sent.
                viewModelScope.launch {
                    job.let {
                        SavedJobHelper.addSavedJobId(it)
                    }
                }
                JobRelatedAnalyticsHelper.sendSavedJobsEvent(screenName)
            }
        } else if (!isSaveJob) {
            // Mirrors the save branch: its callback removes the id from the local store and sends
            // a remove event.
            JobApiManager.deleteSavedJobsStatic(savedJobs) {
                viewModelScope.launch {
                    job.let {
                        SavedJobHelper.removeUnSavedJobId(it)
                    }

                }
                JobRelatedAnalyticsHelper.sendRemoveSavedJobsEvent(screenName)
            }
        }
    }
}
