/*
 * RecyclerView that turns a list of Job into JobDetailViewModel rows, keeps at most one row's
 * description expanded, and builds ExternalJobDto entries for an apply request. The adapter is
 * created in onFinishInflate, so setViewData only works once inflation has finished. Row clicks go
 * to the adapter's ItemClickListener. Row changes are forwarded to the OnItemSelectListener
 * together with the whole model list.
 */
package com.valvarex.hunted.job_details.ui

import android.content.Context
import android.util.AttributeSet
import com.valvarex.hunted.domain.ExternalJobDto
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.job_details.JobDetailViewModel
import com.valvarex.hunted.ui.BaseRecyclerView

class BulkJobsRecyclerView @JvmOverloads constructor(
    context: Context,                                // 1. Context (Required)
    attrs: AttributeSet? = null,                     // 2. AttributeSet (Optional, for XML)
    defStyleAttr: Int = 0                            // 3. Default Style Attribute (Optional)
) :
    BaseRecyclerView(context, attrs, defStyleAttr) {

    /**
     * This is the same list the adapter holds after setItems. setViewData clears it and refills
     * it.
     */
    private val jobModels: ArrayList<JobDetailViewModel> = arrayListOf()
    lateinit var adapter: BulkJobsAdapter
    private var onItemSelectListener: OnItemSelectListener? = null
    /**
     * Holds the last clicked row so it can be collapsed when a different row is clicked.
     */
    private var selectedModel: JobDetailViewModel? = null
    private fun notifyItemSelectListener() {
        // The listener gets the full model list, not only the row that changed.
        onItemSelectListener?.onSelectionChanged(jobModels)
    }

    /**
     * Only models whose isVisible is true are included. A model with a null job still produces a
     * DTO, with jobId and link left at their defaults.
     */
    fun getAllSelectedJobForApplyRequest(): ArrayList<ExternalJobDto> {
        return jobModels.filter { it.isVisible }.map {
            ExternalJobDto().apply {
                it.jobViewModel.job?.let { job ->
                    jobId = job.id
                    link = job.url
                }
            }
        } as ArrayList<ExternalJobDto>
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The adapter is lateinit and created here, so calling setViewData before inflation
        // finishes throws UninitializedPropertyAccessException.
        adapter = BulkJobsAdapter(context)
        setAdapter(adapter)
        // Assigned before the first layout pass, when holders are created and pick up this
        // listener.
        adapter.clickListener = object : ItemClickListener<JobDetailViewModel> {
            override fun onItemSelected(position: Int, model: JobDetailViewModel?) {
                // Collapse the previously selected job when another one is selected
                selectedModel?.let {
                    // For example, if row 2 is expanded and row 5 is clicked, row 2 gets
                    // showDescription false and is redrawn. Clicking row 2 again skips this,
                    // because the positions match.
                    if (it.position != position && it.showDescription) {
                        it.showDescription = false
                        adapter.notifyItemChanged(it.position)
                    }

                }
                selectedModel = model
                adapter.notifyItemChanged(position)
            }

            override fun onItemChanged(
                position: Int,
                model: JobDetailViewModel?
            ) {
                notifyItemSelectListener()
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemSelectListener) {
        onItemSelectListener = listener
    }

    fun setViewData(jobs: List<Job>) {
        jobModels.clear()
        jobs.forEachIndexed { index, job ->
            jobModels.add(
                JobDetailViewModel().apply {
                    jobViewModel = JobViewModel().apply {
                        this.job = job
                    }
                    // The stored index matches the adapter position because the list order is
                    // kept. The collapse logic relies on this when it calls
                    // notifyItemChanged(it.position).
                    this.position = index
                })
        }
        adapter.setItems(jobModels)
    }


    interface OnItemSelectListener {
        fun onSelectionChanged(selectedJobs: ArrayList<JobDetailViewModel>)
    }

}
