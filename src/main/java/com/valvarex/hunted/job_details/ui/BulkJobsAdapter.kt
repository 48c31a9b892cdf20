/*
 * Adapter that shows every row with the same holder built from bulk_job_item_layout. The click
 * listener is read only when a holder is created, so holders made before clickListener is assigned
 * keep a null listener.
 */
package com.valvarex.hunted.job_details.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.job_details.JobDetailViewModel

class BulkJobsAdapter(
    context: Context
) : BaseRecyclerAdapter<JobDetailViewModel>(context) {

    var clickListener: ItemClickListener<JobDetailViewModel>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return JobViewHolder(
            context, inflater.inflate(
                R.layout.bulk_job_item_layout,
                parent, false
            )
        ).apply {
            setItemClickListener(clickListener)
        }
    }


    /**
     * A single view type means every row reuses the same pool of JobViewHolder instances.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
