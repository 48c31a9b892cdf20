/*
 * Binds one alert to a row: its name as the title and alertEnable as the checkbox state.
 */
package com.valvarex.hunted.jobalert.alert_list

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R

class JobAlertRecyclerViewHolder(
    itemView: View,
    jobAlertListActivityListener: JobAlertListActivityListener
) : RecyclerView.ViewHolder(itemView) {
    private var listener : JobAlertListActivityListener = jobAlertListActivityListener
    private var titleView = itemView.findViewById<BaseTextView>(R.id.display_name)!!
    private var checkBox = itemView.findViewById<AppCompatCheckBox>(R.id.jobAlertCheckbox)!!

    fun bind(jobAlert: JobAlertDataModel.JobAlert) {
        titleView.text = jobAlert.name
        checkBox.isChecked = jobAlert.alertEnable
        // Flips the flag on the shared alert before notifying, so the listener sees the new value.
        // The click listener is reset on every bind, so a recycled row acts on its current alert.
        checkBox.setOnClickListener {
            jobAlert.alertEnable = !jobAlert.alertEnable
            listener.onAlertToggled(jobAlert)
        }
    }
}
