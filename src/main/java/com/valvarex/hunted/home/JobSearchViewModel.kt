/*
 * Runs a paged job search and saves or unsaves jobs for the current job seeker. searchJobs records
 * an analytics event for non-guest users, then hands off to fetchGuestJobsPage. That method turns
 * the current job's local filters into query values, calls the guest search endpoint on
 * viewModelScope, and advances page only when the call succeeds. Results and failures reach the
 * caller only through the onResponse callback. saveOrUnSaveJob calls the save or delete API, and
 * its callback updates the local saved-job store and sends analytics.
 */
package com.valvarex.hunted.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvarex.hunted.R
import com.valvarex.hunted.domain.AgentType
import com.valvarex.hunted.domain.GuestSearchApiRequestModel
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.domain.SavedJobs
import com.valvarex.hunted.domain.SearchApiPostRequestModel
import com.valvarex.hunted.domain.SearchJobResponse
import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper.sendRemoveSavedJobsEvent
import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper.sendSavedJobsEvent
import com.valvarex.hunted.home.find_job.HomePageMixpanelHelper
import com.valvarex.hunted.home.view_models.JobCardViewModel
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.util.AndroidHelper.appContext
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.workers.saved_job.SavedJobHelper
import kotlinx.coroutines.launch

class JobSearchViewModel : ViewModel() {
    /**
     * Counts pages already loaded. Each request asks for page + 1, so starting from 0 the first
     * request fetches page 1 and page then becomes 1.
     */
    var page = 0
    var searchResponse: SearchJobResponse? = null
    /**
     * Callers read and change this list directly.
     */
    val jobs: ArrayList<JobCardViewModel?> = ArrayList()
    var job: Job? = null
    val searchRequest: MutableLiveData<SearchApiPostRequestModel?> = MutableLiveData()
    fun searchJobs(
        isPaging: Boolean,
        lifecycleOwner: LifecycleOwner,
        body: SearchApiPostRequestModel?,
        onResponse: (responseWrapper: ResponseWrapper<SearchJobResponse?>) -> Unit,
    ) {
        // The tracked value is page before the request, so it is 0 for the first search. The job
        // seeker must be non-null or this throws.
        if (!JobSeekerSingleton.getJobSeeker()!!.isGuestJobSeeker()) HomePageMixpanelHelper.trackJobApiRequest(
            page
        )
        // Guest and non-guest searches both use this endpoint; only the agent type sent with the
        // request differs.
        fetchGuestJobsPage(
            isPaging,
            lifecycleOwner,
            body,
            onResponse
        )
    }

    /**
     * True when the request's micro value, lowercased and trimmed, contains the resource text.
     * False when there is no request or micro is null.
     */
    val isWorkFromHome: Boolean
        get() {
            val res =
                searchRequest.value
            val isRemote: Boolean? =
                res?.micro?.lowercase()?.trim()?.contains(
                    appContext.getString(R.string.work_form_home)
                )
            return isRemote ?: false
        }

    //    Save Unsave Send Analytics
    suspend fun saveOrUnSaveJob(
        job: Job,
        isSaved: Boolean,
        screenName: String,
    ) {
        // The request carries a single id, and job.id must be non-null.
        val jobStatusRequestModel = SavedJobs().apply {
            jobIds = mutableListOf(job.id!!)
        }
        if (isSaved) JobApiManager.saveJobs(jobStatusRequestModel) {
            // The local saved-job store is updated in the callback passed to saveJobs. The
            // analytics event is sent without waiting for that update to finish.
            viewModelScope.launch {
                SavedJobHelper.addSavedJobId(
                    job
                )
            }; sendSavedJobsEvent(screenName)
        } else
            JobApiManager.deleteSavedJobsStatic(jobStatusRequestModel) {
                viewModelScope.launch {
                    SavedJobHelper.removeUnSavedJobId(
                        job
                    )
                }; sendRemoveSavedJobsEvent(screenName)
            }
    }

    private fun fetchGuestJobsPage(
        isPaging: Boolean,
        viewLifecycleOwner: LifecycleOwner,
        model: SearchApiPostRequestModel?,
        onResponse: (responseWrapper: ResponseWrapper<SearchJobResponse?>) -> Unit,
    ) {
        viewModelScope.launch {
            val guestRequestAPiModel = GuestSearchApiRequestModel()
            // When job is null, the request model keeps its defaults. A later filter of the same
            // type overwrites values set by an earlier one.
            job?.localFiltersModel?.forEach {
                val type = it.filterModel?.type
                when (type) {
                    "EMPLOYMENT" -> {
                        // Any item whose value is not FULL_TIME sets partTime, so with several
                        // such items the last one wins. A null selected flag counts as false.
                        it.filterModel.filters.forEach { item ->
                            if (item.value == "FULL_TIME") guestRequestAPiModel.fullTime =
                                item.selected ?: false else
                                guestRequestAPiModel.partTime = item.selected ?: false
                        }
                    }

                    "EXPERIENCE" -> {
                        guestRequestAPiModel.noExperience = it.isSelected
                    }

                    "REMOTE_WORK" -> {
                        guestRequestAPiModel.remote = it.isSelected
                    }

                    "SORTING" -> {
                        // At least one item must be selected, or indexing the empty list throws.
                        // Only the first selected item's value is used.
                        val data = it.filterModel.filters
                            .filter { i -> i.selected == true }
                        guestRequestAPiModel.sort = data[0].value!!
                    }

                    "SALARY" -> {
                        val salaryValues = it.filterModel.filters
                            .filter { i -> i.selected == true }
                        // As with sorting, only the first selected salary item is read, and an
                        // empty selection throws.
                        val salaryValue = salaryValues[0]
                        guestRequestAPiModel.salaryMin = salaryValue.minSalary
                        guestRequestAPiModel.salaryType = salaryValue.salaryType
                    }

                    else -> {}
                }
            }
            // Guests are sent as SYSTEM and everyone else as USER, passed by enum name.
            val agentType =
                if (JobSeekerSingleton.getJobSeeker()!!.isGuestJobSeeker()) AgentType.SYSTEM else AgentType.USER
            try {
                // Any exception in this block becomes an Error response, including a null model,
                // max radius or location name. Latitude and longitude are read from positions 0
                // and 1, and each page holds 30 results.
                val response = RetrofitSingleton.getInstance().getApiService().searchJobsForGuestUser(
                    model!!.micro,
                    guestRequestAPiModel.fullTime,
                    guestRequestAPiModel.partTime,
                    guestRequestAPiModel.remote ?: false,
                    guestRequestAPiModel.noExperience,
                    guestRequestAPiModel.sort,
                    guestRequestAPiModel.salaryMin,
                    guestRequestAPiModel.salaryType,
                    JobSeekerSingleton.getJobSeeker()!!.maxRadius!!,
                    model.jobGroupLocation.getLocation()[0],
                    model.jobGroupLocation.getLocation()[1],
                    model.jobGroupLocation.getName()!!,
                    page + 1,
                    30,
                    model.jobGroupLocation.getId(),
                    agentType.name
                )
                // Incremented before the callback runs, so the callback already sees the new page.
                // On failure page stays the same, and the next call asks for the same page again.
                page++
                onResponse.invoke(ResponseWrapper.Success(response))
            } catch (e: Exception) {
                // Errors are reported with an empty message; the exception itself carries the
                // detail.
                onResponse.invoke(ResponseWrapper.Error(e, ""))
            }
        }
    }

}
