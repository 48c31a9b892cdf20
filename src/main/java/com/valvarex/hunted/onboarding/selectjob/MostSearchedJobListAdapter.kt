/*
 * Feeds the grouped job suggestions to a RecyclerView and picks a row layout from each group's
 * viewType string. getItemViewType turns the string into a number. onCreateViewHolder inflates the
 * matching holder and hands it the selection callback. bindItem then casts the holder back using
 * the same string and passes it the group's items. All three mappings must agree, or the cast in
 * bindItem fails.
 */
package com.valvarex.hunted.onboarding.selectjob

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.R
import com.valvarex.hunted.adapter.CommonBaseAdapter
import com.valvarex.hunted.onboarding.selectjob.view.BottomHolder
import com.valvarex.hunted.onboarding.selectjob.view.DefaultHolder
import com.valvarex.hunted.onboarding.selectjob.view.PartitionOnCenterHolder
import com.valvarex.hunted.onboarding.selectjob.view.PartitionOnLeftHolder
import com.valvarex.hunted.onboarding.selectjob.view.PartitionOnRightHolder

class MostSearchedJobListAdapter(
    context: Context?,
    val listOfSuggestedJobs: ArrayList<MostSearchedJobModel.JobTitleModel>,
    private val onJobRoleSelected: (MostSearchedJobModel.MostSearchedJobItem) -> Unit
) :
    CommonBaseAdapter<MostSearchedJobModel.JobTitleModel>(context, listOfSuggestedJobs) {

    override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int) {
        val jobId = listOfSuggestedJobs[position]
        // Unknown types have no branch here, so a DefaultHolder row is left unbound.
        when (jobId.viewType) {
            "RIGHT_GRID" -> (holder as PartitionOnRightHolder).bind(jobId.microMacro)
            "CENTER_GRID" -> (holder as PartitionOnCenterHolder).bind(jobId.microMacro)
            "LEFT_GRID" -> (holder as PartitionOnLeftHolder).bind(jobId.microMacro)
            "BOTTOM_DEFAULT" -> (holder as BottomHolder).bind(jobId.microMacro)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)

        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.partition_on_right, parent, false)
                PartitionOnRightHolder(view, onJobRoleSelected)
            }
            1 -> {
                val view = inflater.inflate(R.layout.partition_on_left, parent, false)
                PartitionOnLeftHolder(view, onJobRoleSelected)
            }
            2 -> {
                val view = inflater.inflate(R.layout.partition_on_center, parent, false)
                PartitionOnCenterHolder(view, onJobRoleSelected)
            }
            3 -> {
                val view = inflater.inflate(R.layout.bottom_all_jobs, parent, false)
                BottomHolder(view, onJobRoleSelected)
            }
            else -> {
                // The fallback holder takes no callback, so rows of unknown type cannot report a
                // selection.
                val view = inflater.inflate(R.layout.default_list_view, parent, false) // default/fallback
                DefaultHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Matching is exact and case-sensitive. For example, "CENTER_GRID" gives 2, which inflates
        // partition_on_center, while "center_grid" gives 4 and the default row.
        return when (listOfSuggestedJobs[position].viewType) {
            "RIGHT_GRID" -> 0
            "LEFT_GRID" -> 1
            "CENTER_GRID" -> 2
            "BOTTOM_DEFAULT" -> 3
            else -> 4
        }
    }
}
