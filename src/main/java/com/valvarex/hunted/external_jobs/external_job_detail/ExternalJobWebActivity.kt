/*
 * Shows one job received through the intent's "JOB_MODEL" extra, wires its apply buttons and sends
 * the job model back to the caller as an activity result. onCreate binds the views in initView and
 * then, in one coroutine, runs setViewData before showRemindMeToApplyLater, which reads the
 * jobViewModel that setViewData assigns. An apply click records which button was used in
 * bulkApplyLimitReached, then either finishes at once or passes the job on through
 * updateBulkSelection. Apply outcomes and returning child screens end in returnResult,
 * returnPostApply or finishWithResult, each of which writes JOB_MODEL and isAnyBulkJobApplied into
 * the result.
 */
package com.valvarex.hunted.external_jobs.external_job_detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseProfileAccessActivity
import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.job_details.reminder_experiment.RemindMeToApplyLaterView
import com.valvarex.hunted.job_details.ui.ExperimentalButtonLayout
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.ui.TitleWithBackButtonLayout
import kotlinx.coroutines.launch

class ExternalJobWebActivity : BaseProfileAccessActivity() {

    /**
     * Holds the jobViewModel and the titleLiveData that the click and result handlers read.
     */
    private val viewModel: ExternalJobViewModel by viewModels()
    private lateinit var externalJobContentLayout: ExternalJobContentLayout
    private lateinit var experimentalButtonLayout: ExperimentalButtonLayout

    override fun getScreenName(): String = "job_detail"

    //region lifecycle callbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.l0)
        initView()
        // Launched only after initView, so the lateinit layouts are bound before setViewData uses
        // them.
        lifecycleScope.launch {
            setViewData()
            showRemindMeToApplyLater()
        }
    }

    fun initView() {
        // Each lookup uses !!, so a layout without one of these ids throws here.
        externalJobContentLayout = findViewById<ExternalJobContentLayout>(R.id.U3)!!
        experimentalButtonLayout = findViewById<ExperimentalButtonLayout>(R.id.Q3)!!
        val titleWithBackButtonLayout = findViewById<TitleWithBackButtonLayout>(R.id.F4)!!
        titleWithBackButtonLayout.setOnBackPressListener {
            finishWithResult()
        }
        externalJobContentLayout.setObserver(this)
    }

    suspend fun setViewData() {
        // A missing extra leaves jobViewModel null, and the !! on the model or on
        // isHideApplyORDiscard throws inside this try. Any exception shows a toast, is logged and
        // finishes the screen, and the return skips the analytics and listener wiring below.
        try {
            //retrieving jobViewModel
            viewModel.jobViewModel = intent.getParcelableExtra("JOB_MODEL")

            externalJobContentLayout.loadJobContent(hostActivity, viewModel)
            val isHideApplyORDiscard = viewModel.jobViewModel!!.isHideApplyORDiscard!!
            experimentalButtonLayout.isVisible = !isHideApplyORDiscard

        } catch (e: Exception) {
            showLongToast(getString(R.string.Y0))
            FirebaseCrashlyticsManager.logException(e)
            finish()
            return
        }
        // Reached only after loading succeeded, so the job-opened event fires once per successful
        // load.
        viewModel.jobViewModel?.let {

            val job = it.job!!
            JobRelatedAnalyticsHelper.onJobAdOpened(it, job)
        }
        // Cannot be null here, because the try block has already dereferenced it.
        val jobViewModel = viewModel.jobViewModel!!
        experimentalButtonLayout.setApplyClickListener(
            jobViewModel,
            onApplyButtonClicked = {
                handleApplyClick(experimentalButtonLayout.applyButton)
            }
        )
        experimentalButtonLayout.setApplyToAllClickListener(jobViewModel) {
            handleApplyClick(experimentalButtonLayout.applyToAllJobButton)
        }
        experimentalButtonLayout.updateTncView(jobViewModel)
    }

    override fun onApplyHandled(jobViewModel: JobViewModel, jobResponseWrapper: ResponseWrapper<AppliedJobResponse>) {
        handleJobResponse(
            jobViewModel, jobResponseWrapper,
            { returnResult() },
            { returnPostApply() })
        // When the response is anything other than Success, a result is still returned and the
        // screen closes, unless it is already finishing.
        if (jobResponseWrapper !is ResponseWrapper.Success && !isFinishing) {
            returnResult()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three request codes get the same handling, and any other code is ignored.
        when (requestCode) {
            1022 -> customQuestionResult(resultCode, data)
            2104 -> customQuestionResult(resultCode, data)
            24020 -> customQuestionResult(resultCode, data)
        }
    }

    private fun customQuestionResult(resultCode: Int, data: Intent?) {
        // With RESULT_OK and both extras it goes to returnPostApply, and with only
        // "jobsAlreadyApplied" it goes to finishWithResult. With RESULT_OK and no
        // "jobsAlreadyApplied", it marks customQuestionAsked and applies again. Any other result
        // code re-enables the apply button that updateBulkSelection disabled.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("jobsAlreadyApplied")) {
                if (data != null && data.hasExtra("showPostApply")) {
                    returnPostApply()
                } else {
                    finishWithResult()
                }
            } else {
                viewModel.jobViewModel!!.customQuestionAsked = true
                updateBulkSelection()
            }
        } else {
            experimentalButtonLayout.setApplyButtonEnabled(true)
        }
    }

    override fun onBackPressed() {
        // Sets the result before the superclass handles back, so the caller still receives the job
        // model.
        finishWithResult()
        super.onBackPressed()
    }

    //endregion

    //region click handlers

    private fun handleApplyClick(view: View) {
        // The flag is shared with the result builders, so it decides the isAnyBulkJobApplied value
        // that is returned later.
        bulkApplyLimitReached = view.id == R.id.X
        when {
            // For a single apply when the title data is marked expired, the screen closes with a
            // result and no apply is attempted.
            hasExternalHtml() && !bulkApplyLimitReached -> {
                finishWithResult()
            }

            else -> {
                updateBulkSelection()
                if (bulkApplyLimitReached) {
                    JobRelatedAnalyticsHelper.sendJobDetailButtonEvent(
                        "apply_to_all_button_clicked", viewModel.jobViewModel!!, viewModel.jobViewModel!!.listOfJobsToApply?.size ?: 1
                    )
                } else {
                    JobRelatedAnalyticsHelper.sendJobActionEvent(
                        "apply_button_clicked", viewModel.jobViewModel!!, getScreenName(), "button_clicked"
                    )
                }
            }
        }
    }

    private fun updateBulkSelection() {
        // A single apply sends an empty list, while the other button sends whatever jobs the
        // content layout reports as selected.
        viewModel.jobViewModel!!.listOfJobsToApply = when {
            !bulkApplyLimitReached -> ArrayList()
            else -> {
                externalJobContentLayout.getSelectedBulkJobs()
            }

        }
        onSwipeRight(viewModel.jobViewModel!!)
        // Stays disabled until a child screen comes back with a result code other than RESULT_OK.
        experimentalButtonLayout.setApplyButtonEnabled(false)
    }

    private fun showRemindMeToApplyLater() {
        val jobId = viewModel.jobViewModel?.job?.id
        // Defaults to true when the model is missing, so the reminder view is left unset.
        val isHideApplyORDiscard = viewModel.jobViewModel?.isHideApplyORDiscard ?: true
        if (jobId != null && !isHideApplyORDiscard) {
            val remindLaterView = findViewById<RemindMeToApplyLaterView>(R.id.M9)!!
            remindLaterView.setup(hostActivity, jobId)
        }

    }

    //endregion

    //region helper methods

    private fun hasExternalHtml(): Boolean {
        // Returns true only when title data has arrived and is marked expired; before any value
        // arrives it returns false.
        if (viewModel.titleLiveData.value != null) {
            // expired is the flag the external-job script result sets.
            if (viewModel.titleLiveData.value!!.expired) {
                return true
            }
        }
        return false
    }

    /**
     * Like returnResult, but it adds "showPostApply" so the caller can tell the two outcomes
     * apart.
     */
    private fun returnPostApply() {
        val intent = Intent().apply {
            putExtra("showPostApply", true)
            putExtra("JOB_MODEL", viewModel.jobViewModel)
            putExtra("isAnyBulkJobApplied", bulkApplyLimitReached)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun returnResult() {
        val intent = Intent().apply {
            putExtra("JOB_MODEL", viewModel.jobViewModel)
            putExtra("isAnyBulkJobApplied", bulkApplyLimitReached)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Puts the same two extras as returnResult, only in a different order.
     */
    private fun finishWithResult() {
        val intent = Intent().apply {
            putExtra("isAnyBulkJobApplied", bulkApplyLimitReached)
            putExtra("JOB_MODEL", viewModel.jobViewModel)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    //endregion
}
