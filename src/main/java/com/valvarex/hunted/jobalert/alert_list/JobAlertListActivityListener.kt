/*
 * Receives an alert after its row has flipped alertEnable.
 */
package com.valvarex.hunted.jobalert.alert_list

interface JobAlertListActivityListener {
    fun onAlertToggled(jobAlert: JobAlertDataModel.JobAlert)
}
