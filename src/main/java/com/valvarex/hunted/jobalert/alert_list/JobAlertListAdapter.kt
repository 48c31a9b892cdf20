/*
 * Shows job alerts in rows inflated from job_alert_list_item. Each holder gets the activity's
 * listener, and the activity's data source observer replaces items.
 */
package com.valvarex.hunted.jobalert.alert_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.R
import com.valvarex.hunted.adapter.CommonBaseAdapter

class JobAlertListAdapter(context: Context,
                          items: ArrayList<JobAlertDataModel.JobAlert>,
                            listener:JobAlertListActivityListener): CommonBaseAdapter<JobAlertDataModel.JobAlert>(
    context,
    items
) {
    private val listener:JobAlertListActivityListener = listener

    override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int) {
        // Binds nothing when the list is empty; otherwise the row shows the alert at position.
        if (!items!!.isEmpty())
            (holder as JobAlertRecyclerViewHolder).bind(items!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.job_alert_list_item, parent, false)
        return JobAlertRecyclerViewHolder(view,this@JobAlertListAdapter.listener)
    }
}
