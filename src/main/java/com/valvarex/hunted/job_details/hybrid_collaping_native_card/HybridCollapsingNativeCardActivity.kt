/*
 * Hosts a job-detail screen built on the hybrid parallax layout, on top of BaseNativeCardActivity.
 * onCreate inflates the binding and wires views, apply-button clicks and the toolbar back arrow.
 * The base class then calls back into initLayout, bindJobDetails and getBinding to reach this
 * layout's views. Both the toolbar back arrow and the system back press go through
 * finishWithSavedState, which reports a bookmark change to the caller before closing.
 */
package com.valvarex.hunted.job_details.hybrid_collaping_native_card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.databinding.BulkJobsLayoutBinding
import com.valvarex.hunted.databinding.HybridParallaxLayoutBinding
import com.valvarex.hunted.job_details.base_native_card.BaseNativeCardActivity
import kotlinx.coroutines.launch

class HybridCollapsingNativeCardActivity : BaseNativeCardActivity() {

    /**
     * Assigned in onCreate. The overrides below read it, so they must not run before onCreate has
     * inflated it.
     */
    private lateinit var binding: HybridParallaxLayoutBinding

    override fun initLayout() {
        // Returns without binding anything when there is no view model or no job id.
        val jobId = jobViewModel?.job?.id ?: return
        val jobViewModel = jobViewModel ?: return
        // Only an explicit false shows the remind-me view; null is treated like true here.
        if (jobViewModel.isHideApplyORDiscard == false)
            binding.collapsingLayout.remindMeView.bind(
                hostActivity,
                jobId
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HybridParallaxLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView, because the base setup reaches views through the binding.
        setupViews()
        val applyLayout = binding.buttonLayout.root
        lifecycleScope.launch {
            addButtonClicks(applyLayout)
        }
        binding.collapsingLayout.toolbarHybrid.titleLayout.apply {
            applyBackArrowColors()
            setOnBackPressListener {
                finishWithSavedState()
            }
        }
    }

    /**
     * Sets RESULT_OK only when the view model or job is missing, or when the job's showBookmark no
     * longer matches isShowBookmark.
     */
    private fun finishWithSavedState() {
        if (jobViewModel?.job == null || jobViewModel == null || isShowBookmark != jobViewModel?.job?.showBookmark
        ) {
            val intent = Intent()
            intent.putExtra("JOB_MODEL", jobViewModel)
            intent.putExtra(
                "jobSavedStateChanged",
                !(jobViewModel != null && jobViewModel?.job != null && isShowBookmark == jobViewModel?.job?.showBookmark)
            )
            setResult(Activity.RESULT_OK, intent)
        }
        // If nothing changed, no result is set, so the caller receives Activity's default
        // RESULT_CANCELED.
        finish()
    }

    override fun bindJobDetails() {
        super.bindJobDetails()
        // Throws if jobViewModel is null, and a null hide flag is passed as false.
        binding.root.setButtonVisibility(jobViewModel!!.isHideApplyORDiscard ?: false)
        binding.root.bindExternalJob(hostActivity, externalJobViewModel)
        binding.collapsingLayout.root.bindJob(hostActivity, externalJobViewModel)

    }

    /**
     * Hands the base class the bulk-jobs layout nested inside the parallax layout.
     */
    override fun getBinding(): BulkJobsLayoutBinding {
        return binding.viewPager
    }

    override fun onBackPressed() {
        finishWithSavedState()

    }

}
