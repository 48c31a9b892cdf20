/*
 * Builds job alert analytics events and sends them through MixPanelEventManager. Each method
 * creates an AnalyticsBuilder with the screen name from getEventName, adds one string property,
 * then sends it.
 */
package com.valvarex.hunted.jobalert

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.jobalert.alert_list.JobAlertDataModel
import com.valvarex.hunted.networking.ResponseWrapper

object JobAlertsEventHelper {
    /**
     * Runs after the row has flipped alertEnable, so "true" means the alert was just turned on.
     */
    @JvmStatic
    fun trackAlertToggle(jobAlert: JobAlertDataModel.JobAlert) {
        val analyticsBuilder = AnalyticsBuilder.create(
            eventName = "job_alert_toggle",
            action = "toggle",
            screenName = getEventName()
        )
        analyticsBuilder.addProperty("toggle", jobAlert.alertEnable.toString())
        MixPanelEventManager.sendEvents(analyticsBuilder)
    }

    /**
     * Casts the payload to JobAlertDataModel and needs a non-null list. A list of 3 alerts sends
     * ItemCount "3".
     */
    @JvmStatic
    fun trackAlertCount(jobAlertsResponse: ResponseWrapper.Success<*>) {
        val analyticsBuilder = AnalyticsBuilder.create(
            eventName = "job_alert_total_alert_count",
            action = "by_list",
            screenName = getEventName()
        )
        analyticsBuilder.addProperty(
            "ItemCount",
            (jobAlertsResponse.data as JobAlertDataModel).data!!.size.toString()
        )
        MixPanelEventManager.sendEvents(analyticsBuilder)
    }

    @JvmStatic
    fun getEventName(): String {
        return "job_alert"
    }
}
