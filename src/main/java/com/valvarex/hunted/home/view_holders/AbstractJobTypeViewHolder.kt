/*
 * Base holder for job list rows: subclasses extend bind, which wires a row tap to the listener
 * with the given position and job.
 */
package com.valvarex.hunted.home.view_holders

import com.valvarex.hunted.domain.Job
import android.content.Context
import android.view.View
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.view_models.JobCardViewModel

abstract class AbstractJobTypeViewHolder(
    itemView: View,
    context: Context?,
    protected val mListener: ItemClickListener<Job>
) : BaseRecyclerAdapter.BaseViewHolder<JobCardViewModel>(context, itemView) {

    open fun bind(jobCardViewModel: JobCardViewModel, jobSeeker: JobSeeker?, adapterPosition: Int) {
        // The position is captured when bind runs, so a tap reports that value rather than the
        // holder's current position.
        itemView.setOnClickListener { mListener.onItemSelected(adapterPosition, jobCardViewModel.job) }
    }

    /**
     * Left empty, so rows are filled only through bind.
     */
    override fun bindItem(abstractJobTypeModel: JobCardViewModel, position: Int) {

    }
}
