/*
 * Steps through a list of recommended jobs passed in the launching intent, showing one at a time
 * and letting the user apply to it, skip it or page between jobs. The shown position lives in
 * recommendationViewModel.liveData and the jobs in its jobViewModelList; applying, skipping and
 * navigating all read that index and change it. An apply result, from onApplyHandled or
 * onActivityResult, either opens a follow-up screen, resubmits the job or removes it and advances.
 * The activity also writes a preference flag marking the screen visible while it exists.
 */
package com.valvarex.hunted.external_jobs.recommendations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseProfileAccessActivity
import com.valvarex.hunted.databinding.ActivityRecommendationActivtiyBinding
import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.external_jobs.ExternalHtmlResponseModel
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobManager
import com.valvarex.hunted.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecommendationActivity : BaseProfileAccessActivity() {
    private lateinit var binding: ActivityRecommendationActivtiyBinding
    private val externalJobViewModel: ExternalJobViewModel by viewModels()
    private val recommendationViewModel: RecommendationViewModel by viewModels()
    /**
     * Starting number of jobs, kept so the done event can report how many were removed.
     */
    private var itemCount = 0

    override fun getScreenName(): String = "recommendation"

    /**
     * Returns null instead of throwing once removals leave the stored position past the end of the
     * list; the position itself must already be set.
     */
    private fun getCurrentJob(): JobViewModel? {
        val pos = recommendationViewModel.liveData.value!!
        return recommendationViewModel.jobViewModelList.takeIf { pos < it.size }?.get(pos)
    }

    private fun setupJobList() {
        val jobList =
            intent.getParcelableArrayListExtra<JobViewModel>("JOB_MODEL_LIST")
        // An absent or empty list closes the screen immediately.
        if (jobList.isNullOrEmpty()) {
            finish()
            return
        }
        recommendationViewModel.apply {
            // currentIndex keeps the starting list size; the close event later subtracts the
            // remaining size from it.
            currentIndex = jobList.size
            jobViewModelList = jobList as ArrayList<JobViewModel>
            liveData.value = 0
        }
        binding.root.setup(hostActivity, externalJobViewModel, recommendationViewModel)
        itemCount = jobList.size
        if (jobList.size > 0)
            showJob(jobList[0])
    }

    /**
     * The button stays disabled until an apply error or a cancelled follow-up screen enables it
     * again, which blocks duplicate submissions.
     */
    private fun onPrimaryButtonClick(v: View) {
        v.isEnabled = false
        // The label is compared ignoring case; on a match the button skips the current job instead
        // of applying.
        if (binding.actionButton.text.toString().equals("Try with another job!", true))
            showNextJob()
        else {
            val job = getCurrentJob() ?: run {
                finish()
                return
            }
            RecommendationEventHelper.trackApplyButtonClick(job)
            resetAndRefresh(job)
        }
    }

    private fun onCloseButtonClick(view: View) {
        RecommendationEventHelper.trackRecommendationsStop(
            (recommendationViewModel.currentIndex.minus(recommendationViewModel.jobViewModelList.size.minus(1))).toString()
        )
        finish()
    }

    /**
     * Both navigation handlers move forward only when the clicked view's id is R.id.O7, and move
     * back otherwise.
     */
    private fun onFirstNavClick(view: View) {
        navigateJob(view.id == R.id.O7)

    }

    private fun onSecondNavClick(view: View) {
        navigateJob(view.id == R.id.O7)
    }

    fun bindClickListeners() {
        binding.actionButton.setOnClickListener { onPrimaryButtonClick(it) }
        binding.logoImage.setOnClickListener { onCloseButtonClick(it) }
        binding.shareIcon.setOnClickListener { onFirstNavClick(it) }
        binding.closeIcon.setOnClickListener { onSecondNavClick(it) }
    }

    private fun showJob(jobViewModel: JobViewModel) {
        jobViewModel.eventSourceScreen = getScreenName()
        jobViewModel.eventSourceScreenAction = "button_clicked"
        // Clears the previous job's loaded title model before the new job is bound.
        externalJobViewModel.titleLiveData.value = ExternalHtmlResponseModel()

        jobViewModel.isHideApplyORDiscard = true
        externalJobViewModel.run {
            this.jobViewModel = jobViewModel
        }
        lifecycleScope.launch {
            binding.root.apply {
                updateJobModel(hostActivity, jobViewModel)
            }
        }
    }

    /**
     * Removes the current job, then shows whichever job slid into its position. Example: [A,B,C]
     * at position 0 drops A and shows B at 0; at position 2 it drops C, and since 2 is no longer
     * below the size of 2, it wraps to A at 0.
     */
    private fun showNextJob() {
        val jobPosition = recommendationViewModel.liveData.value!!
        var jobList = recommendationViewModel.jobViewModelList
        if (jobPosition < jobList.size) jobList.removeAt(jobPosition)
        Logger.logDebug("number of jobs in array - " + jobList.size + " - " + jobPosition)

        when {
            jobPosition < jobList.size -> {
                recommendationViewModel.liveData.value = jobPosition
                showJob(jobList[jobPosition])
            }

            jobList.size > 0 -> {
                recommendationViewModel.liveData.value = 0
                showJob(jobList[0])
            }

            else -> {

                // The list is empty here, so this reports the full starting count.
                RecommendationEventHelper.trackRecommendationsDone((itemCount.minus(jobList.size)).toString())
                finish()
            }
        }
    }

    /**
     * Stays inside the list bounds without wrapping; at either end the click does nothing.
     */
    private fun navigateJob(next: Boolean) {
        var jobPosition = recommendationViewModel.liveData.value!!
        var jobList = recommendationViewModel.jobViewModelList
        if (!next && jobPosition > 0) {
            jobPosition--
            recommendationViewModel.liveData.value = jobPosition
            showJob(jobList[jobPosition])
        } else if (next && jobPosition < (jobList.size - 1)) {
            jobPosition++
            recommendationViewModel.liveData.value = jobPosition
            showJob(jobList[jobPosition])
        }
    }

    /**
     * Clears the job's list of jobs to apply before handing the job to the inherited swipe-right
     * handling, which produces the onApplyHandled callback.
     */
    private fun resetAndRefresh(job: JobViewModel) {
        job.listOfJobsToApply = arrayListOf()
        onSwipeRight(job)
    }

    override fun handleResponseError(wrapper: ResponseWrapper<*>?, showDialog: Boolean) {
        // Errors on this screen are always handled with the dialog turned off.
        super.handleResponseError(wrapper, false)
    }

    /**
     * Back is ignored, so the close control is the only way out apart from finishing the list.
     */
    override fun onBackPressed() {
    }

    override fun onApplyHandled(jobViewModel: JobViewModel, jobResponseWrapper: ResponseWrapper<AppliedJobResponse>) {
        dismissProgressDialog()
        when (jobResponseWrapper) {
            is ResponseWrapper.Success -> {
                val response = jobResponseWrapper.data as AppliedJobResponse
                val currentModel = getCurrentJob() ?: run {
                    finish()
                    return
                }
                if (JobManager.isAskAdditionalQuestion(response)) {
                    getCurrentJob()?.let {
                        it.eventSourceScreen = getScreenName()
                        it.eventSourceScreenAction = "button_clicked"
                        JobManager.startJulieChat(hostActivity, it)
                    }
                } else if (JobManager.isShowPreview(response))
                    openJobDetails(currentModel)
                else
                    showNextJob()
            }

            else -> {
                handleResponseError(jobResponseWrapper, false)
                binding.actionButton.isEnabled = true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from these request codes affect the flow; any other result is left to the
        // base class.
        if (requestCode == 1022 ||
            requestCode == 2104 ||
            requestCode == 24020
        ) {
            if (resultCode == Activity.RESULT_OK) {
                // The extra means the job needs no further submission, so it is dropped; otherwise
                // the current job is marked as having had its custom questions asked and submitted
                // again.
                data?.takeIf { it.hasExtra("jobsAlreadyApplied") }?.run {
                    showNextJob()
                } ?: run {
                    // finish() does not return here, but the next getCurrentJob() call yields null
                    // again, so nothing else runs.
                    getCurrentJob() ?: run {
                        finish()
                    }
                    getCurrentJob()?.let {
                        it.customQuestionAsked = true
                        resetAndRefresh(it)
                    }
                }
            } else {
                // Cancelling the follow-up screen re-enables the apply button for another try.
                binding.actionButton.isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecommendationActivtiyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Listeners and the job list both require the inflated binding, so inflation must come
        // first.
        bindClickListeners()
        setupJobList()
        lifecycleScope.launch {
            AndroidHelper.getSecurePreferences().putBoolean(
                "IS_RECOMMENDATION_SCREEN_VISIBLE",
                true
            )
        }
    }

    override fun onDestroy() {
        // GlobalScope is used because lifecycleScope is cancelled once the activity is destroyed,
        // and the write clearing the visible flag could otherwise be dropped.
        GlobalScope.launch(Dispatchers.Main) {
            AndroidHelper.getSecurePreferences().putBoolean(
                "IS_RECOMMENDATION_SCREEN_VISIBLE",
                false
            )
        }
        super.onDestroy()
    }
}
