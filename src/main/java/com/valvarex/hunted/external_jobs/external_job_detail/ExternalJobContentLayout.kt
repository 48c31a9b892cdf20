/*
 * Shows an external job page in a web view, with an apply button bar, a read-more panel and a list
 * of suggested bulk jobs underneath. loadJobContent starts the flow: it loads the URL, binds the
 * apply button and observes the job view model's source and title LiveData, then either fetches
 * bulk jobs or skips them. When the bulk list arrives it sets list and button state and re-emits
 * the current title value, so the title observer runs again with applyAllButtonVisible up to date.
 * The web view's height switches between half the screen and its measured content height, driven
 * by the read-more view model's collapsed value.
 */
package com.valvarex.hunted.external_jobs.external_job_detail

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ExternalJobContentLayoutBinding
import com.valvarex.hunted.domain.ExternalJobDto
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.external_jobs.BulkJobsViewModel
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.external_jobs.ReadMoreContentViewModel
import com.valvarex.hunted.home.last_visited_card.LastJobOpenedManager
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.job_details.JobDetailViewModel
import com.valvarex.hunted.job_details.ui.BulkJobsRecyclerView
import com.valvarex.hunted.job_details.ui.ExperimentalButtonLayout
import com.valvarex.hunted.util.Utils
import kotlinx.coroutines.launch

class ExternalJobContentLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {
    /**
     * Assigned in onFinishInflate, so any method that touches a view before inflation throws.
     */
    private lateinit var binding : ExternalJobContentLayoutBinding
    var readMoreViewModel : ReadMoreContentViewModel? = null
    lateinit var externalJobViewModel : ExternalJobViewModel
    lateinit var experimentalButtonLayout: ExperimentalButtonLayout
    /**
     * Set true only when a non-empty bulk list arrives; the title observer then hides the single
     * apply button.
     */
    var applyAllButtonVisible = false
    /**
     * Once true, the loading branch of the source observer stops making the read-more panel
     * visible.
     */
    var bulkJobResponseReceived = false
    private val bulkJobListObserver = Observer<ArrayList<Job>> { bulkJobModelList ->
        onBulkJobsLoaded(bulkJobModelList)
    }
    /**
     * Apply-to-all is enabled when at least one item has isVisible set; return@forEach only ends
     * that item's lambda, so the flag can only go from false to true.
     */
    private val onItemSelectListener = object : BulkJobsRecyclerView.OnItemSelectListener {
        override fun onSelectionChanged(jobList: ArrayList<JobDetailViewModel>) {
            var isAnySelected = false
            jobList.forEach { jobViewModel ->
                if (jobViewModel.isVisible) {
                    isAnySelected = true
                    return@forEach
                }
            }
            if(!isAnySelected) {
                experimentalButtonLayout.disableApplyToAllButton()
            } else{
                experimentalButtonLayout.enableApplyToAllButton()
            }
        }
    }

    /**
     * Views start in the collapsed layout: the web view is half the screen tall and the scroll
     * view sits at the top.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ExternalJobContentLayoutBinding.bind(this)
        experimentalButtonLayout = binding.applyButtons.root
        experimentalButtonLayout.showApplyButton()
        resetContentPosition(true)

        binding.bulkJobs.recyclerView.setOnItemClickListener(onItemSelectListener)
        // Returning true consumes the long press, so the web view's default long-press handling
        // does not run.
        binding.webView.setOnLongClickListener { consumeLongClick(it) }
    }
    private fun consumeLongClick(view: View) = true
    suspend fun loadJobContent(activity: AppCompatActivity, externalJobViewModel: ExternalJobViewModel) {
        // Comparing with false means a null flag also skips recording the last opened job.
        if(externalJobViewModel.jobViewModel!!.isHideApplyORDiscard == false)
            LastJobOpenedManager.insertLastOpenedJob(externalJobViewModel.jobViewModel!!.job)
        binding.webView.apply {
            bindViewModel(activity, externalJobViewModel)
            setBoardConfig(externalJobViewModel)
            loadUrl(externalJobViewModel.url!!)
        }
        experimentalButtonLayout.bindApplyButton(externalJobViewModel.jobViewModel!!)
        binding.sonicHeader.root.setTitle(externalJobViewModel.title ?: "")
        observeViewModels(activity, externalJobViewModel)


    }

    private fun observeViewModels(
        activity: AppCompatActivity,
        externalJobViewModel: ExternalJobViewModel
    ) {
        this.externalJobViewModel = externalJobViewModel
        setBulkJobObserver(activity)
        // A null value counts as loaded, because only an explicit false takes the loading branch.
        externalJobViewModel.sourceLiveData.observe(activity) { isLoaded ->
            if(isLoaded != false) {
                // Returning early when the progress bar is already gone keeps the apply button
                // from being re-enabled on every repeated emission.
                if (binding.progressBar.visibility == View.GONE) return@observe
                binding.progressBar.visibility = View.GONE
                experimentalButtonLayout.setApplyButtonEnabled(true)
            }
            else
            {
                binding.progressBar.visibility = View.VISIBLE
                if(!bulkJobResponseReceived)
                    binding.readMore.readMoreView.visibility = View.VISIBLE
            }
        }
        // With a ready title and a non-empty bulk list the single apply button is hidden; with a
        // ready title and no bulk jobs it is shown with the fallback text.
        externalJobViewModel.titleLiveData.observe(activity) {
            if(applyAllButtonVisible && it.ready) {
                experimentalButtonLayout.applyButton.visibility = View.GONE
            } else if (it.ready) {
                experimentalButtonLayout.setApplyButtonText("Try with another job!")
                experimentalButtonLayout.applyButton.visibility = View.VISIBLE
            }
            updateSourceVisibility(externalJobViewModel.jobViewModel!!)
            // isReadMoreCollapsed is true only when collapsedLiveData holds false; the web view
            // then grows to its content height.
            if(isReadMoreCollapsed()) {
                resizeContent(false)
            }
        }
    }
    private fun onBulkJobsLoaded(bulkJobModelList: java.util.ArrayList<Job>) {
        bulkJobResponseReceived = true
        binding.bulkJobs.progressBar.visibility = View.GONE
        experimentalButtonLayout.visibility = View.VISIBLE
        updateBulkJobsVisibility(bulkJobModelList)
        if(bulkJobModelList.size > 0) {
            applyAllButtonVisible = true
            experimentalButtonLayout.enableApplyToAllButton()
            binding.bulkJobs.recyclerView.apply {
                setViewData(bulkJobModelList)
            }
            experimentalButtonLayout.applyButton.setText(R.string.apply_to_all)

        }
        // Posting defers the half-screen resize until the list has been laid out, and it applies
        // only while the read-more panel is visible.
        binding.bulkJobs.recyclerView.post(this::onBulkJobListPosted)
        // Re-emit the current value so its observer runs again
        if(externalJobViewModel.titleLiveData.value != null)
            externalJobViewModel.titleLiveData.value = externalJobViewModel.titleLiveData.value
    }

    private fun onBulkJobListPosted() {
        if (binding.readMore.readMoreView.visibility == View.VISIBLE)
            resizeContent(true)
    }

    private fun updateSourceVisibility(jobViewModel: JobViewModel) {
        // The button bar shows only when the job source is non-empty and the hide flag is not
        // true; a null flag counts as not hiding.
        binding.applyButtons.buttonLayout.visibility = if(!TextUtils.isEmpty(jobViewModel.job?.source) && externalJobViewModel.jobViewModel!!.isHideApplyORDiscard != true) View.VISIBLE else View.GONE
    }
    
    /**
     * For an empty list the collapsed value is set to false, the web view takes its full content
     * height, and the read-more panel, list and loading container are hidden. For three jobs all
     * three are shown and updateApplyButtons gets 3.
     */
    private fun updateBulkJobsVisibility(bulkJobModelList: MutableList<Job>) {
        if(bulkJobModelList.size == 0) {
            readMoreViewModel?.collapsedLiveData?.value = false
            resetContentPosition(collapsed = false)
        }
        binding.readMore.readMoreView.visibility = if(bulkJobModelList.size > 0) View.VISIBLE else View.GONE
        binding.bulkJobs.recyclerView.visibility = if(bulkJobModelList.size > 0) View.VISIBLE else View.GONE
        binding.bulkJobs.loadingContainer.visibility = if(bulkJobModelList.size <= 0) View.GONE else View.VISIBLE
        experimentalButtonLayout.updateApplyButtons(bulkJobModelList.size)
    }

    /**
     * Until this runs, readMoreViewModel is null, and every write to or read of the collapsed
     * value is skipped.
     */
    fun setObserver(activity: AppCompatActivity) {
        readMoreViewModel = ViewModelProvider(activity).get(ReadMoreContentViewModel::class.java)
        binding.readMore.readMoreView.bindViewModel(activity)
        readMoreViewModel?.collapsedLiveData?.observe(activity) { collapsed ->
            onReadMoreStateChanged(collapsed)
        }
    }
    private fun onReadMoreStateChanged(collapsed: Boolean) {
        resetContentPosition(collapsed)
    }

    /**
     * In the expanded case a content height of 0 leaves the previous height in place, for example
     * while the page has not finished rendering.
     */
    private fun resizeContent(collapsed: Boolean) {
        if(collapsed) {
            binding.webView.layoutParams.height = Utils.getScreenHeightHalf(context)
        } else {
            val contentHeight = binding.webView.contentHeight
            if(contentHeight > 0)
                binding.webView.layoutParams.apply { height = contentHeight }
        }
        binding.webView.apply {
            // Assigning the layout params back to the view makes the height change take effect.
            layoutParams = layoutParams;
            requestLayout()
        }
    }

    private fun setBulkJobObserver(activity: AppCompatActivity) {
        // Jobs opened from a mail link or with apply/discard hidden get no suggested jobs
        if("through_link_in_mail".equals(externalJobViewModel.jobViewModel?.jobAppliedType, true) || externalJobViewModel.jobViewModel!!.isHideApplyORDiscard == true) {
            // Skipping the fetch still marks the response as received and re-emits the title, so
            // the title observer re-evaluates the buttons as it would after a real fetch.
            bulkJobResponseReceived = true
            binding.bulkJobs.progressBar.visibility = View.GONE
            readMoreViewModel?.collapsedLiveData?.value = false
            binding.readMore.readMoreView.visibility = View.GONE
            if(externalJobViewModel.titleLiveData.value != null)
                externalJobViewModel.titleLiveData.value = externalJobViewModel.titleLiveData.value
        }
        else {
            val bulkJobsViewModel = ViewModelProvider(activity).get(BulkJobsViewModel::class.java)
            bulkJobsViewModel.viewModelScope.launch {
                // If fetchJobs returns null, no observer is attached and onBulkJobsLoaded never
                // runs, so the bulk progress bar stays as it is.
                val responseLiveData = bulkJobsViewModel.fetchJobs(activity, externalJobViewModel.jobViewModel!!)
                responseLiveData?.observe(activity, bulkJobListObserver)
            }
        }
    }
    
    private fun resetContentPosition(collapsed: Boolean) {
        resizeContent(collapsed)
        if(collapsed) {
            binding.scrollView.scrollTo(0,0)
        }
    }

    private fun isReadMoreCollapsed(): Boolean {
        // Worked cases: a null or true value gives false, and a false value gives true.
        return !(readMoreViewModel?.collapsedLiveData?.value ?: true)
    }

    /**
     * The selection is read from the recycler view and returned as DTOs for the apply request.
     */
    fun getSelectedBulkJobs(): ArrayList<ExternalJobDto> = binding.bulkJobs.recyclerView.getAllSelectedJobForApplyRequest()

    fun getPageFinalUrl() = binding.webView.pageFinalUrl
}
