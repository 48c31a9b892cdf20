/*
 * Sends the jobs queued in a JobViewModel to the apply API and routes the outcome. applyJob merges
 * the model's pending jobs into listOfJobsToApply and submits the whole list only once the profile
 * is submitted. The caller feeds the response into handleJobApplyResponse, which dismisses the
 * progress dialog and chooses the next screen or callback.
 */
package com.valvarex.hunted.util

import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.home.HomeIntent
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper

object JobApplyHelper {

    /**
     * The checks run in priority order: additional questions, then the feedback popup, then the
     * profile preview, and otherwise success. onResponseHandled is called only on the feedback
     * branch, and any non-Success response goes to activity.handleResponseError with true.
     */
    @JvmStatic
    fun handleJobApplyResponse(
        activity: BaseActivity,
        jobViewModel: JobViewModel,
        jobResponseWrapper: ResponseWrapper<Any?>,
        onResponseHandled: () -> Unit,
        onSuccessfulJobApply: () -> Unit
    ) {
        activity.dismissProgressDialog()
        when (jobResponseWrapper) {
            is ResponseWrapper.Success -> {
                // Success data must be an AppliedJobResponse; any other type throws
                // ClassCastException.
                val appliedJobResponse = jobResponseWrapper.data as AppliedJobResponse

                when {
                    JobManager.isAskAdditionalQuestion(appliedJobResponse) -> {
                        JobManager.startJulieChat(activity, jobViewModel)
                    }

                    JobManager.isFeedbackPopup(appliedJobResponse) -> {
                        HomeIntent.openFeedback(activity)
                        onResponseHandled()
                    }

                    JobManager.isShowPreview(appliedJobResponse) -> {
                        openHomeAfterSwipe(activity, jobViewModel)
                    }

                    else -> onSuccessfulJobApply()
                }
            }

            else -> activity.handleResponseError(jobResponseWrapper, true)
        }
    }


    @JvmStatic
    fun applyJob(jobViewModel: JobViewModel, onResponse: (ResponseWrapper<AppliedJobResponse>) -> Unit) {
        Logger.logDebug("11111 apply job ")
        // Requires listOfJobsToApply to be non-null. If it is null the safe call drops the pending
        // jobs, and the !! below throws when the profile is submitted.
        jobViewModel.listOfJobsToApply?.addAll(jobViewModel.getJobsToApply().toMutableList())

        if (JobSeekerSingleton.isProfileSubmitted()) {

            val jobIdList = jobViewModel.listOfJobsToApply!!.toList()
            JobApiManager.applyForJobs(jobIdList) {
                onResponse(it)
            }

        }
    }


    /**
     * Opens the profile preview for the model's current job, passing the model, the "SWIPE_RIGHT"
     * marker and the request code 2104.
     */
    private fun openHomeAfterSwipe(activity: BaseActivity, model: JobViewModel) {
        HomeIntent.openProfilePreview(
            activity, model.job, model,
            "SWIPE_RIGHT", 2104
        )


    }
}
