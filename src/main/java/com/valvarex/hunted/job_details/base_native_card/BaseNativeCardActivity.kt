/*
 * setupViews must run first: it reads the job model from the intent, shares it with the
 * ExternalJobViewModel and records the bookmark state. It then calls initLayout and bindJobDetails
 * so subclasses can fill the card. addButtonClicks wires both apply buttons to apply, which starts
 * the apply through onSwipeRight. The outcome comes back through onApplyHandled or, when another
 * screen was needed, through onActivityResult. Either can end in finishWithApplyResult, which
 * returns RESULT_OK with the job and the bulk flag.
 */
package com.valvarex.hunted.job_details.base_native_card

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.valvarex.hunted.activity.BaseProfileAccessActivity
import com.valvarex.hunted.databinding.BulkJobsLayoutBinding
import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.job_details.ui.ExperimentalButtonLayout
import com.valvarex.hunted.networking.ResponseWrapper

/**
 * Job detail shown as a native card: reads JOB_MODEL from the intent, applies to the job alone or
 * together with the selected suggested jobs, and returns the job with the apply outcome.
 */
abstract class BaseNativeCardActivity : BaseProfileAccessActivity() {

    var jobViewModel: JobViewModel? = null
    lateinit var externalJobViewModel: ExternalJobViewModel
    // The bookmark state the screen opened with, compared on close.
    var isShowBookmark = false
    private var buttonLayout: ExperimentalButtonLayout? = null

    override fun getScreenName(): String = "job_detail"

    abstract fun getBinding(): BulkJobsLayoutBinding

    open fun initLayout() {}

    open fun bindJobDetails() {
        // Requires the JOB_MODEL extra with a job, otherwise the non-null assertions throw.
        val jobViewModel = jobViewModel!!
        JobRelatedAnalyticsHelper.onJobAdOpened(jobViewModel, jobViewModel.job!!)
    }

    fun setupViews() {
        externalJobViewModel = ViewModelProvider(this)[ExternalJobViewModel::class.java]
        jobViewModel = intent.getParcelableExtra("JOB_MODEL")
        externalJobViewModel.jobViewModel = jobViewModel
        isShowBookmark = jobViewModel?.job?.showBookmark ?: false
        initLayout()
        bindJobDetails()
    }

    suspend fun addButtonClicks(buttonLayout: ExperimentalButtonLayout) {
        this.buttonLayout = buttonLayout
        val jobViewModel = jobViewModel ?: return
        buttonLayout.setApplyClickListener(jobViewModel) { apply(false) }
        buttonLayout.setApplyToAllClickListener(jobViewModel) { apply(true) }
        buttonLayout.bindApplyButton(jobViewModel)
    }

    private fun apply(withSuggestedJobs: Boolean) {
        val jobViewModel = jobViewModel!!
        // The flag travels back as isAnyBulkJobApplied and records which button was pressed,
        // whatever the outcome.
        bulkApplyLimitReached = withSuggestedJobs
        jobViewModel.listOfJobsToApply = if (withSuggestedJobs)
            // A single apply sets an empty list rather than leaving an earlier selection in place.
            getBinding().recyclerView.getAllSelectedJobForApplyRequest() else ArrayList()
        JobRelatedAnalyticsHelper.sendJobActionEvent(
            "apply_button_clicked", jobViewModel, getScreenName(), "button_clicked"
        )
        onSwipeRight(jobViewModel)
        // The button stays disabled until a screen started under one of the handled request codes
        // returns without RESULT_OK.
        buttonLayout?.setApplyButtonEnabled(false)
    }

    private fun finishWithApplyResult(showPostApply: Boolean) {
        val intent = Intent().apply {
            if (showPostApply) putExtra("showPostApply", true)
            putExtra("JOB_MODEL", jobViewModel)
            putExtra("isAnyBulkJobApplied", bulkApplyLimitReached)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onApplyHandled(
        jobViewModel: JobViewModel,
        response: ResponseWrapper<AppliedJobResponse>
    ) {
        handleJobResponse(jobViewModel, response,
            { finishWithApplyResult(false) },
            { finishWithApplyResult(true) })
        // handleJobResponse may already have finished the screen; the isFinishing check keeps a
        // failed response from setting the result twice, and otherwise still closes the screen.
        if (response !is ResponseWrapper.Success && !isFinishing) {
            finishWithApplyResult(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results under any other request code are left to the superclass alone.
        if (requestCode != 1022 && requestCode != 2104 && requestCode != 24020) return
        when {
            resultCode != Activity.RESULT_OK -> buttonLayout?.setApplyButtonEnabled(true)
            data?.hasExtra("jobsAlreadyApplied") == true ->
                finishWithApplyResult(data.hasExtra("showPostApply"))
            else -> {
                // The profile or custom questions are done, so the apply is retried.
                jobViewModel!!.customQuestionAsked = true
                // The button stays disabled, since this retry goes through the same apply path.
                onSwipeRight(jobViewModel!!)
            }
        }
    }
}
