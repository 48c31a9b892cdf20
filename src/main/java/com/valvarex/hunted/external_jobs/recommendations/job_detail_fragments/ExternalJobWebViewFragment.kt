/*
 * Shows one external job in a web view and shares its state through the activity-scoped
 * ExternalJobViewModel. onAttach stores the activity, fetches that view model and puts the
 * parcelled job from the arguments into it. onViewCreated then binds the web view and a loading
 * observer and calls showJobDetails. That method blanks the page, records the job as last opened
 * and loads the view model's url in a coroutine. Each loading update writes the job id and the web
 * view's current final url back onto the job model, so the fragment must be built with newInstance
 * so the job argument exists.
 */
package com.valvarex.hunted.external_jobs.recommendations.job_detail_fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.databinding.ExternalJobFragmentLayoutBinding
import com.valvarex.hunted.domain.ExternalJobDto
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.home.last_visited_card.LastJobOpenedManager
import com.valvarex.hunted.home.view_models.JobViewModel
import kotlinx.coroutines.launch

class ExternalJobWebViewFragment : Fragment(), JobModelInterface {
    private var activity: AppCompatActivity? = null
    private lateinit var externalJobViewModel: ExternalJobViewModel

    private lateinit var binding: ExternalJobFragmentLayoutBinding

    /**
     * Returns silently when no activity is attached. Because the observer is tied to
     * viewLifecycleOwner, it stops when the view is destroyed.
     */
    private fun bindViewModel(externalJobViewModel: ExternalJobViewModel) {
        val activity = activity ?: return
        binding.webView.bindViewModel(activity, externalJobViewModel)
        externalJobViewModel.sourceLiveData.observe(viewLifecycleOwner) { isLoadingNeed -> updateLoadingVisibility(isLoadingNeed) }
    }


    /**
     * The link is refreshed on every call. False shows the spinner. True or null reveals the web
     * view and hides the spinner, but if the spinner is already gone, nothing changes.
     */
    private fun updateLoadingVisibility(needToBeLoaded: Boolean?) {
            updateJobWithLink()
            if(needToBeLoaded == false) {
                binding.progressBar?.visibility = View.VISIBLE
            } else {
                if (binding.progressBar?.visibility == View.GONE) return
                binding.webView?.visibility = View.VISIBLE
                binding.progressBar?.visibility = View.GONE
            }
    }

    /**
     * Replaces the job model's external job record with a fresh one. It throws if the view model's
     * job is null, so it relies on onAttach having set it.
     */
    private fun updateJobWithLink() {
        val externalJobDto = ExternalJobDto()
        externalJobDto.jobId = externalJobViewModel.jobViewModel!!.job?.id
        externalJobDto.link = getCurrentUrl()
        externalJobViewModel.jobViewModel!!.externalJobDto = externalJobDto
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as AppCompatActivity
        // The view model is keyed to the activity, so all fragments in that activity share it, and
        // the jobViewModel set below is overwritten by whichever fragment attaches last.
        externalJobViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(ExternalJobViewModel::class.java)
        externalJobViewModel.jobViewModel = arguments?.getParcelable("job_model")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExternalJobFragmentLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(externalJobViewModel)
        // Both non-null asserts throw if the activity was lost or the fragment was created without
        // the job argument.
        val activity = activity!!
        val jobViewModel = externalJobViewModel.jobViewModel!!
        showJobDetails(activity, jobViewModel)
    }

    override fun showJobDetails(activity: AppCompatActivity, jobViewModelParam: JobViewModel) {
        binding.progressBar?.visibility = View.VISIBLE
        binding.webView.apply {
            // Clear the previously shown page before loading the new job
            loadUrl("javascript:document.open();document.close();")
            loadUrl("about:blank;")
            val attachedActivity = this@ExternalJobWebViewFragment.activity ?: return@apply
            bindViewModel(attachedActivity, externalJobViewModel)
            // Applies the card's own visibility until the coroutine makes the web view visible.
            visibility = jobViewModelParam.nonNativeCardVisibility
            // Runs in the activity's lifecycle scope rather than the fragment's. The board config
            // is applied before the url loads, and a null url loads an empty string.
            activity.lifecycleScope.launch {
                LastJobOpenedManager.insertLastOpenedJob(jobViewModelParam.job)
                this@apply.setBoardConfig(externalJobViewModel)
                visibility = View.VISIBLE
                loadUrl(externalJobViewModel.url.orEmpty())
            }
        }
    }
    /**
     * The result is nullable and comes from the web view's final page url.
     */
    fun getCurrentUrl(): String? {
        return binding.webView?.pageFinalUrl
    }

    companion object {
        /**
         * Stores the job as a parcelable under the key that onAttach reads back.
         */
        fun newInstance(jobViewModel: JobViewModel) =
            ExternalJobWebViewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("job_model", jobViewModel)
                }
            }
    }


}
