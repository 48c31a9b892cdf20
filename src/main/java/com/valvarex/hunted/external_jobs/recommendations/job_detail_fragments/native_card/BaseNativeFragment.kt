/*
 * Shows one job inside a card fragment while a hidden web view loads the job's page to learn its
 * final URL. onAttach puts the "job_model" argument into an ExternalJobViewModel scoped to the
 * activity. onViewCreated then calls showJobDetails, which records the job as last opened, stores
 * its listed link as an ExternalJobDto and sets up the web view. Later source emissions overwrite
 * that link with the page's final URL, but only while the shared view model still holds this
 * fragment's job. Subclasses override showJobDetails to bind their own views after calling super.
 */
package com.valvarex.hunted.external_jobs.recommendations.job_detail_fragments.native_card

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.databinding.NativeCardHiddenWebviewBinding
import com.valvarex.hunted.domain.ExternalJobDto
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.external_jobs.recommendations.job_detail_fragments.JobModelInterface
import com.valvarex.hunted.home.last_visited_card.LastJobOpenedManager
import com.valvarex.hunted.home.view_models.JobViewModel
import kotlinx.coroutines.launch

open class BaseNativeFragment: Fragment(), JobModelInterface {
    protected lateinit var binding: NativeCardHiddenWebviewBinding
    protected lateinit var externalJobViewModel: ExternalJobViewModel
    /**
     * The job this fragment last displayed. It is compared by reference with the shared view
     * model's job, so a fragment whose job another card has since replaced stops writing links.
     */
    private var shownJob: JobViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the host activity, so every card fragment in that activity shares one
        // ExternalJobViewModel. The cast fails if the context is not an AppCompatActivity.
        externalJobViewModel = ViewModelProvider(context as AppCompatActivity).get(ExternalJobViewModel::class.java)
        externalJobViewModel.jobViewModel = arguments?.getParcelable("job_model")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = NativeCardHiddenWebviewBinding.inflate(layoutInflater)
        // The non-null assertion needs the "job_model" argument, as newInstance supplies it, to
        // have been read in onAttach.
        showJobDetails(context as AppCompatActivity, externalJobViewModel.jobViewModel!!)
    }

    private suspend fun setWebViewData(
        activity: AppCompatActivity,
        model: ExternalJobViewModel
    ) {
        // Nothing to load into until the hidden web view has been inflated
        if (!this::binding.isInitialized) return
        binding.externalJobWebView?.apply {
            setBoardConfig(model)
            bindViewModel(activity, model)
            model.url?.let { loadUrl(it) }
        }

        // On each emission, while this card's job is the current one, the link is overwritten with
        // the page's final URL at that moment.
        model.sourceLiveData.removeObservers(this)
        model.sourceLiveData.observe(this, {
            if (model.jobViewModel === shownJob) submitExternalLink(finalUrl)
        })
    }

    private val finalUrl: String?
        get() = binding.externalJobWebView?.pageFinalUrl

    private fun submitExternalLink(link: String?) {
        // A new DTO replaces the old one each time, so the job id and link always come from one
        // call.
        val externalJobDto = ExternalJobDto()
        externalJobDto.jobId = externalJobViewModel.jobViewModel!!.job?.id
        externalJobDto.link = link
        externalJobViewModel.jobViewModel!!.externalJobDto = externalJobDto
    }

    override fun showJobDetails(activity: AppCompatActivity, jobViewModel: JobViewModel) {
        shownJob = jobViewModel
        externalJobViewModel.jobViewModel = jobViewModel
        val hostActivity = context as AppCompatActivity
        // Runs in the activity's lifecycle scope, not the fragment's. The listed link is stored
        // before the web view is set up, so a final URL arriving later overwrites it.
        hostActivity.lifecycleScope.launch {
            LastJobOpenedManager.insertLastOpenedJob(jobViewModel.job)
            submitExternalLink(externalJobViewModel.jobViewModel?.link)
            setWebViewData(hostActivity, externalJobViewModel)
        }
    }
}
