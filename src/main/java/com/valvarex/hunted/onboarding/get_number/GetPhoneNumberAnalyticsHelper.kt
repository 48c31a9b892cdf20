/*
 * Sends the onboarding phone-number button events to Mixpanel, each built by AnalyticsBuilder from
 * its own event name, the "button_clicked" action and the shared screen name.
 */
package com.valvarex.hunted.onboarding.get_number

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object GetPhoneNumberAnalyticsHelper {

    /**
     * Single source for the screen name passed into both events below.
     */
    @JvmStatic
    fun screenName(): String = "on_boarding_phone_number"

    @JvmStatic
    fun trackDone() {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "on_boarding_phone_number_done",
                "button_clicked",
                screenName(),
            )
        )
    }

    @JvmStatic
    fun trackSkipped() {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "on_boarding_phone_number_skipped",
                "button_clicked",
                screenName(),
            )
        )
    }
}
