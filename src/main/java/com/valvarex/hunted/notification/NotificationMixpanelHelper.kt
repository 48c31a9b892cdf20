/*
 * Sends Mixpanel events for instant match notifications: trackApply reports an apply button click
 * carrying the jobId property, and trackOpen reports a notification tap with no properties; both
 * build the event through AnalyticsBuilder and pass it to MixPanelEventManager.
 */
package com.valvarex.hunted.notification

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object NotificationMixpanelHelper {

    @JvmStatic
    fun trackApply(jobId: String) {
        val analytics = AnalyticsBuilder.Companion.create(
            "instant_match_rn_apply",
            "button_clicked",
            "notification"
        )

        analytics.addProperty("jobId", jobId)

        MixPanelEventManager.sendEvents(analytics)

    }

    @JvmStatic
    fun trackOpen() {
        val analytics = AnalyticsBuilder.Companion.create(
            "instant_match_rn_open",
            "notification_clicked",
            "notification"
        )
        MixPanelEventManager.sendEvents(analytics)
    }

}
