/*
 * Shows an external job page on top of the profile-access base activity and reports the outcome to
 * the caller as an activity result. onCreate binds the ExternalJobViewModel, and each of the three
 * finish helpers sends its jobViewModel back under JOB_MODEL. Apply outcomes arrive through
 * onApplyHandled, and child results for three request codes arrive through onActivityResult. Both
 * paths end in a finish helper or in resetAndReload.
 */
package com.valvarex.hunted.external_jobs.external_job_detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.valvarex.hunted.activity.BaseProfileAccessActivity
import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.ResponseWrapper

abstract class BaseExternalJobWebActivity : BaseProfileAccessActivity() {
    /**
     * Set in onCreate; because it is lateinit, reading it earlier throws.
     */
    protected lateinit var externalJobViewModel: ExternalJobViewModel

    private fun finishWithResult() {
        val intent = Intent()

        intent.putExtra(
            "JOB_MODEL",
            externalJobViewModel.jobViewModel
        )
        intent.putExtra("isAnyBulkJobApplied", bulkApplyLimitReached)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun finishWithPostApply() {
        val intent = Intent()
        // Apart from this flag, the result matches the OK result that finishWithResult builds.
        intent.putExtra("showPostApply", true)

        intent.putExtra(
            "JOB_MODEL",
            externalJobViewModel.jobViewModel
        )
        intent.putExtra("isAnyBulkJobApplied", bulkApplyLimitReached)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getScreenName(): String = "job_detail"

    abstract fun setLoadingVisible(isVisible: Boolean)

    protected fun hasHtmlResponse(): Boolean {

        // Returns the ready flag of the current title value, or false while no value has been
        // posted.
        val data = externalJobViewModel.titleLiveData.value?.let { it }
        data?.let {

            return it.ready
        }
        return false
    }

    protected fun cancelAndFinish() {
        val intent = Intent()
        intent.putExtra(
            "JOB_MODEL",
            externalJobViewModel.jobViewModel
        )
        // A cancel carries only JOB_MODEL, without the isAnyBulkJobApplied extra that the OK
        // results add.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun onApplyHandled(
        jobViewModel: JobViewModel, jobResponseWrapper: ResponseWrapper<AppliedJobResponse>
    ) {
        handleJobResponse(jobViewModel, jobResponseWrapper, {
            finishWithResult()
        }) {
            finishWithPostApply()
        }

        // A callback inside handleJobResponse may already have finished the screen. The
        // isFinishing check stops a second finish, while a response that is not a success still
        // closes the screen with an OK result.
        if (jobResponseWrapper !is ResponseWrapper.Success && !isFinishing) {
            finishWithResult()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1022,
            2104,
            24020 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // With jobsAlreadyApplied present, showPostApply chooses the post-apply
                        // exit; otherwise the screen closes as cancelled.
                        if (data?.hasExtra("jobsAlreadyApplied") == true) {
                            if(data?.hasExtra("showPostApply") == true){
                                finishWithPostApply()
                            }else{
                                cancelAndFinish()
                            }
                        } else {
                            // Without that extra, the custom questions are marked as asked and the
                            // apply flow restarts; the !! throws if no job model is set.
                            externalJobViewModel.jobViewModel!!.customQuestionAsked = true
                            resetAndReload()
                        }
                    }

                    else -> {
                        // A cancelled or failed result for these requests keeps the screen open
                        // with the loader hidden.
                        setLoadingVisible(false)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // The cancelled result is set before super finishes the activity, so it reaches the
        // caller.
        cancelAndFinish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        externalJobViewModel = ViewModelProvider(this)[ExternalJobViewModel::class.java]
    }

    open fun resetAndReload() {
        // The pending job list is cleared before the job goes to onSwipeRight again.
        externalJobViewModel.jobViewModel!!.listOfJobsToApply = ArrayList()
        onSwipeRight(externalJobViewModel.jobViewModel!!)
    }
}
