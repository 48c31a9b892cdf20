/*
 * Abstract card layout for a job detail screen that combines a read-more section, a list of
 * related bulk jobs and the apply buttons, with subclasses supplying the concrete views.
 * bindExternalJob is the entry point: it stores the view model, sets up the bulk-job fetch or
 * skips it for email-applied or hidden jobs, and links the read-more collapsed state to the apply
 * button. Bulk-job results then set the progress bar, list, read-more and apply-to-all visibility
 * and re-post the title value. onFinishInflate assigns experimentalButtonLayout, which the result
 * and selection handlers use, so it must run before results arrive.
 */
package com.valvarex.hunted.job_details.base_native_card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.BulkJobsLayoutBinding
import com.valvarex.hunted.domain.ExternalJobDto
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.external_jobs.BulkJobsViewModel
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.external_jobs.ExternalJobWebView
import com.valvarex.hunted.external_jobs.ReadMoreContentViewModel
import com.valvarex.hunted.home.last_visited_card.LastJobOpenedManager
import com.valvarex.hunted.job_details.JobDetailViewModel
import com.valvarex.hunted.job_details.ui.BulkJobsRecyclerView
import com.valvarex.hunted.job_details.ui.ExperimentalButtonLayout
import com.valvarex.hunted.ui.ReadMoreView
import kotlinx.coroutines.launch

abstract class BaseNativeContentLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Kept as a field so the same observer instance is passed to observe; each emitted list goes
     * to handleBulkJobs.
     */
    private val bulkJobListObserver = Observer<java.util.ArrayList<Job>> { bulkJobModelList ->
        handleBulkJobs(bulkJobModelList)
    }

    abstract val readMoreView: ReadMoreView
    abstract val bulkJobsRecyclerView: BulkJobsRecyclerView
    abstract val bulkJobLayoutBinding: BulkJobsLayoutBinding
    abstract val hiddenWebView: ExternalJobWebView

    lateinit var externalJobViewModel: ExternalJobViewModel
    var readMoreViewModel: ReadMoreContentViewModel? = null

    /**
     * Set to true only by handleBulkJobs when the list is non-empty, and never reset in this
     * class.
     */
    var applyAllButtonVisible = false
    /**
     * Set to true when results arrive or when the email path skips the fetch.
     */
    var bulkJobResponseReceived = false

    // Enable / Disable functionality

    abstract fun setReadMoreEnabled(enable: Boolean)

    abstract fun setApplyButtonEnabled(enable: Boolean)
    lateinit var experimentalButtonLayout: ExperimentalButtonLayout


    /**
     * Runs on each emitted list. An empty list hides the read-more, list and loading views and
     * keeps the default apply label. A list of three jobs shows them, enables apply-to-all, fills
     * the list and switches the label to the apply-to-all text.
     */
    private fun handleBulkJobs(bulkJobModelList: java.util.ArrayList<Job>) {
        bulkJobResponseReceived = true
        bulkJobLayoutBinding.progressBar.visibility = View.GONE
        experimentalButtonLayout.visibility = View.VISIBLE
        updateBulkJobsVisibility(bulkJobModelList)
        if (bulkJobModelList.size > 0) {
            applyAllButtonVisible = true
            experimentalButtonLayout.enableApplyToAllButton()
            bulkJobsRecyclerView.setViewData(bulkJobModelList)
            (experimentalButtonLayout.applyButton as MaterialButton).setText(R.string.apply_to_all)
        }
        // Re-enables the apply button 200 ms later in every case, after any disabling done by the
        // visibility update.
        bulkJobsRecyclerView.postDelayed({
            enableApplyButtonDelayed()
        }, 200)
        // Re-post the current value so its observers are notified again
        externalJobViewModel.titleLiveData.value?.let {
            externalJobViewModel.titleLiveData.value = externalJobViewModel.titleLiveData.value
        }
    }

    private fun enableApplyButtonDelayed() {
        setApplyButtonEnabled(true)
    }

    /**
     * The read-more view, the list and the loading container are always shown or hidden together,
     * and the button layout receives the job count.
     */
    private fun updateBulkJobsVisibility(jobs: List<Job>) {
        val hasItems = jobs.isNotEmpty()
        if (!hasItems) {
            readMoreViewModel?.collapsedLiveData?.value = false
            setApplyButtonEnabled(false)
        }

        readMoreView.isVisible = hasItems
        bulkJobsRecyclerView.isVisible = hasItems
        bulkJobLayoutBinding.loadingContainer.isVisible = hasItems
        experimentalButtonLayout.updateApplyButtons(jobs.size)
        setApplyButtonEnabled(true)
    }

    /**
     * The apply button is enabled only while the read-more content is collapsed.
     */
    private fun onReadMoreChanged(isCollapsed: Boolean) {
        setApplyButtonEnabled(isCollapsed)
    }

    /**
     * The hide check uses !!, so it throws if jobViewModel is null and the applied type does not
     * match.
     */
    private fun setBulkJobObserver(activity: AppCompatActivity) {
        val isThroughEmail =
            externalJobViewModel.jobViewModel?.jobAppliedType.equals("through_link_in_mail", true) ||
                    externalJobViewModel.jobViewModel!!.isHideApplyORDiscard == true
        // In this path no observer is attached, so handleBulkJobs never runs for this card. On the
        // first bind readMoreViewModel is still null because setObserver runs afterwards, so the
        // collapse write is skipped.
        if (isThroughEmail) {
            bulkJobResponseReceived = true
            bulkJobLayoutBinding.progressBar.visibility = View.GONE
            readMoreViewModel?.collapsedLiveData?.value = false
            readMoreView.isVisible = false
            externalJobViewModel.titleLiveData.value?.let {
                externalJobViewModel.titleLiveData.value = externalJobViewModel.titleLiveData.value
            }
            return
        }

        // Scoped to the activity, so every card in the same activity gets the same instance; when
        // fetchJobs returns null, nothing is observed.
        val bulkJobModel = ViewModelProvider(activity).get(BulkJobsViewModel::class.java)
        bulkJobModel.viewModelScope.launch {
            bulkJobModel.fetchJobs(
                owner = activity,
                viewModel = externalJobViewModel.jobViewModel!!
            )?.observe(activity, bulkJobListObserver)
        }
    }

    private fun setObserver(activity: AppCompatActivity) {
        readMoreViewModel = ViewModelProvider(activity).get(ReadMoreContentViewModel::class.java)
        readMoreView.bindViewModel(activity)
        readMoreViewModel?.collapsedLiveData?.observe(activity, ::onReadMoreChanged)
    }

    /**
     * Returns the jobs currently selected in the bulk list, as built by the recycler view.
     */
    fun getSelectedBulkJobs(): ArrayList<ExternalJobDto> {
        return bulkJobsRecyclerView.getAllSelectedJobForApplyRequest()
    }

    open fun bindExternalJob(activity: AppCompatActivity, externalJobViewModel: ExternalJobViewModel) {
        this.externalJobViewModel = externalJobViewModel
        // The comparison with false means a null flag also skips recording the last opened job.
        if (externalJobViewModel.jobViewModel!!.isHideApplyORDiscard == false) {
            activity.lifecycleScope.launch {
                LastJobOpenedManager.insertLastOpenedJob(
                    job = externalJobViewModel.jobViewModel?.job
                )
            }
        }

        setBulkJobObserver(activity)
        setObserver(activity)

        // On each URL emission, read-more is enabled from the current collapsed value, defaulting
        // to disabled when it is unset.
        externalJobViewModel.urlLiveData.observe(activity) {
            setReadMoreEnabled(
                enable = readMoreViewModel?.collapsedLiveData?.value ?: false
            )
        }
    }

    /**
     * Configures the hidden web view from the model, then loads its URL; a null URL returns
     * without loading.
     */
    private suspend fun setWebViewData(model: ExternalJobViewModel, activity: AppCompatActivity) {
        hiddenWebView.apply {
            setBoardConfig(model)
            bindViewModel(activity, model)
            loadUrl(model.url ?: return)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // !! throws if the inflated layout lacks this id.
        experimentalButtonLayout = findViewById<ExperimentalButtonLayout>(R.id.Q3)!!
        experimentalButtonLayout.showApplyButton()
        bulkJobsRecyclerView.setOnItemClickListener(itemSelectListener)
    }

    /**
     * Apply-to-all stays enabled only while at least one entry in the list has isVisible set; an
     * empty list disables it.
     */
    private var itemSelectListener: BulkJobsRecyclerView.OnItemSelectListener =
        object : BulkJobsRecyclerView.OnItemSelectListener {
            override fun onSelectionChanged(jobList: java.util.ArrayList<JobDetailViewModel>) {
                if (jobList.none { it.isVisible }) {
                    experimentalButtonLayout.disableApplyToAllButton()
                } else {
                    experimentalButtonLayout.enableApplyToAllButton()
                }
            }
        }

    /**
     * Passing true hides both the apply button and its layout; false shows both.
     */
    fun setButtonVisibility(hideView: Boolean) {
        val applyButton = experimentalButtonLayout.applyButton
        applyButton.isVisible = hideView.not()
        experimentalButtonLayout.isVisible = hideView.not()
    }
}
