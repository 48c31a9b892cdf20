package com.valvarex.hunted.activity

import androidx.lifecycle.lifecycleScope

import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.domain.enums.ProfileState
import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper
import com.valvarex.hunted.home.HomeIntent
import com.valvarex.hunted.home.last_visited_card.LastJobOpenedManager
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.JobApplyHelper
import com.valvarex.hunted.util.JobManager
import com.valvarex.hunted.util.JobSeekerSingleton

import kotlinx.coroutines.launch

/**
 * Base class that handles swipe actions, profile state checks
 * and processing of job apply responses.
 */
abstract class BaseProfileAccessActivity : BaseActivity() {

    protected var bulkApplyLimitReached = false


    /**
     * Processes the API response from applying to a job.
     * On success, updates the applied count flag, removes the applied jobs
     * from the last opened jobs and sends analytics events.
     */
    private fun handleApplyResult(
        response: ResponseWrapper<AppliedJobResponse>, jobViewModel: JobViewModel
    ) {



        if (response is ResponseWrapper.Success) {

            if (JobManager.isNotPreviewOrQuestion(response.data)) {

                val appliedCount = response.data.jobResponseData?.count ?: -1
                bulkApplyLimitReached = bulkApplyLimitReached || appliedCount > 2

                val jobIds: List<String> = jobViewModel.getJobsToApply().mapNotNull { it.component2() }
                lifecycleScope.launch {
                    LastJobOpenedManager.deleteAppliedJobs(jobIds)

                    JobRelatedAnalyticsHelper.sendEventOnApplicationDone(
                        response,
                        jobViewModel,
                        jobViewModel.getJobsToApply().size
                    )
                }
            }
        }

        onApplyHandled(jobViewModel, response)

    }


    /**
     * Callback to notify child activities that an Apply action has been processed.
     * @param jobViewModel The job that was applied for.
     * @param response The API response wrapping the result.
     */
    abstract fun onApplyHandled(
        jobViewModel: JobViewModel,
        response: ResponseWrapper<AppliedJobResponse>
    )

    /**
     * Passes the result of an Apply action to JobApplyHelper together with the callbacks.
     * @param jobResponseWrapper The result of the API call.
     * @param onResponseHandled Callback run once the response is handled.
     * @param onPostApplyJobActivity Callback to run extra logic after application.
     */
    fun handleJobResponse(
        jobViewModel: JobViewModel,
        jobResponseWrapper: ResponseWrapper<AppliedJobResponse>,
        onResponseHandled: () -> Unit,
        onPostApplyJobActivity: () -> Unit
    ) {
        JobApplyHelper.handleJobApplyResponse(
            activity = hostActivity,
            jobViewModel = jobViewModel,
            jobResponseWrapper = jobResponseWrapper,
            onResponseHandled = { onResponseHandled() },
            onSuccessfulJobApply = { onPostApplyJobActivity() },
        )
    }

    /**
     * Routes the user to the Profile Screen based on their current profile completion state.
     * @param source The origin of the request (e.g., "SWIPE_RIGHT").
     */
    open fun openProfileScreen(jobViewModel: JobViewModel?, source: String?) {
        when (JobSeekerSingleton.getJobSeeker()!!.profileState) {
            ProfileState.NOT_COMPLETED -> {
                HomeIntent.openCompleteProfile(
                    this,
                    jobViewModel!!.job,
                    jobViewModel,
                    source,
                    1022
                )
            }

            ProfileState.PREVIEW -> {
                HomeIntent.openProfilePreview(
                    this,
                    jobViewModel!!.job,
                    jobViewModel,

                    source,
                    2104
                )

            }

            else -> Unit
        }
    }

    fun onSwipeRight(jobViewModel: JobViewModel) {

        if (JobSeekerSingleton.isProfileSubmitted()) {
            JobApplyHelper.applyJob(jobViewModel) {
                handleApplyResult(
                    it,
                    jobViewModel
                )
            }
        }
        openProfileScreen(jobViewModel, "SWIPE_RIGHT")
    }

    fun openJobDetails(jobViewModel: JobViewModel) {
        HomeIntent.openProfilePreview(
            hostActivity,
            jobViewModel.job,
            jobViewModel,
            "SWIPE_RIGHT",
            2104
        )

    }

    companion object

}
