/*
 * Sends two Mixpanel analytics events for the job alert prompt, each built by AnalyticsBuilder and
 * tagged with the screen name. @JvmStatic lets Java call them without the INSTANCE field.
 */
package com.valvarex.hunted.jobalert.pop_up

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object JobAlertPopupEventHelper {

    @JvmStatic
    fun trackPopupShown(screenName: String) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create("job_alert_popped_up", "open", screenName)
        )
    }

    @JvmStatic
    fun trackAlertToggle(screenName: String, isChecked: Boolean) {
        val builder = AnalyticsBuilder.create("job_alert_set_to", "toggle", screenName)
        // The status is sent as the text "true" or "false".
        builder.addProperty("alert_status", isChecked.toString())
        MixPanelEventManager.sendEvents(builder)
    }
}
