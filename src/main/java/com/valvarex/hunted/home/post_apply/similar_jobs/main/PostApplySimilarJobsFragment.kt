/*
 * Shows jobs similar to one the user has just applied for, inside an activity that this fragment
 * finishes when the user skips, continues or finishes applying. The job passed to newInstance
 * supplies the id for loading similar jobs into the root view. The root view also holds the
 * JobViewModel used by apply-to-all, and it refreshes its apply button whenever the
 * activity-scoped PostApplyViewModel changes. Each apply goes through JobApplyHelper. Both outcome
 * callbacks of the apply finish the activity.
 */
package com.valvarex.hunted.home.post_apply.similar_jobs.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.account.book_calender_slot.HelpUsImproveFragment
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.PostApplySimilarJobLayoutBinding
import com.valvarex.hunted.experiment.ExperimentUtils
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.home.post_apply.PostApplyViewModel
import com.valvarex.hunted.home.post_apply.helpers.PostApplyMixpanelEventHelper
import com.valvarex.hunted.home.post_apply.similar_jobs.SimilarJobListResponse
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.JobApplyHelper
import kotlinx.coroutines.launch

class PostApplySimilarJobsFragment : BaseFragment() {

    private lateinit var binding: PostApplySimilarJobLayoutBinding
    private val postApplyViewModel: PostApplyViewModel by activityViewModels()

    /**
     * Only a result of -1 (Activity.RESULT_OK) for one of these three request codes reruns the
     * apply with the root view's current job model; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != -1) {
            return
        }
        if (requestCode == 1022 || requestCode == 2104 || requestCode == 24020) {
            applyJobs(binding.root.jobViewModel)
        }
    }

    companion object {

        /**
         * The job is stored under "JOB_MODEL", the same key onViewCreated reads back to load
         * similar jobs.
         */
        fun newInstance(jobViewModel: JobViewModel) = PostApplySimilarJobsFragment().also {
            it.arguments = Bundle().apply {
                putParcelable("JOB_MODEL", jobViewModel)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PostApplySimilarJobLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.viewModel = postApplyViewModel
        binding.root.setTabIndicator(this)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, and the
        // isAdded check drops updates once the fragment is detached.
        postApplyViewModel.liveData.observe(viewLifecycleOwner) {
            if (!isAdded) {
                return@observe
            }
            binding.root.updateApplyButton()
        }

        binding.root.setOnSkipClickListener {
            PostApplyMixpanelEventHelper.trackSkip(
                getScreenName()
            )
            closeActivity()
        }

        binding.root.setOnApplyToAllClickListener {
            applyJobs(binding.root.jobViewModel)
            PostApplyMixpanelEventHelper.trackApplyToAll(
                getScreenName()
            )
        }

        binding.applicationDone.root.setContinueSearchListener {
            PostApplyMixpanelEventHelper.trackContinue(
                getScreenName()
            )
            closeActivity()
        }

        // With no argument nothing is loaded, while a model whose job or id is null throws here.
        arguments?.getParcelable<JobViewModel>("JOB_MODEL")?.let {
            loadSimilarJobs(it.job!!.id!!)
        }
        // When the experiment is on, the dialog is shown on the activity's fragment manager each
        // time the view is created.
        lifecycleScope.launch {
            if (ExperimentUtils.isShowCustomerInsightExperimentOn()) {
                HelpUsImproveFragment().show(
                    requireActivity().supportFragmentManager,
                    null
                )
            }
        }
    }

    override fun getScreenName(): String =
        "application_done"

    private fun applyJobs(jobViewModel: JobViewModel) {
        // The response is dropped once the fragment is detached, because requireActivity would
        // throw. Both callbacks finish the activity, so any outcome reported by
        // handleJobApplyResponse ends the screen.
        JobApplyHelper.applyJob(jobViewModel) { response ->
            if (!isAdded) {
                return@applyJob
            }
            JobApplyHelper.handleJobApplyResponse(
                requireActivity() as BaseActivity,
                jobViewModel,
                response,
                {
                    closeActivity()
                },
                {
                    closeActivity()
                }
            )
        }
    }

    private fun closeActivity() {
        requireActivity().finish()
    }

    private fun loadSimilarJobs(jobId: String) {
        // A success casts its data to SimilarJobListResponse and displays it, while any other
        // response only hides the progress bar.
        JobApiManager.getSimilarJobs(jobId) { response ->
            if (!isAdded) {
                return@getSimilarJobs
            }
            if (response is ResponseWrapper.Success<*>) {
                binding.root.showSimilarJobs(response.data as SimilarJobListResponse)
            } else {
                binding.root.hideProgressBar()
            }
        }
    }
}
