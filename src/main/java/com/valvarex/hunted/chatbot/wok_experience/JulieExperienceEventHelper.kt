/*
 * Sends screen-open analytics events to Mixpanel. Both functions send the same event: the screen
 * name with a "_screen_open" suffix, the action "open" and the screen name.
 */
package com.valvarex.hunted.chatbot.wok_experience

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object JulieExperienceEventHelper {

    @JvmStatic
    fun trackScreenOpen(screenName: String) {
        MixPanelEventManager.sendEvents(AnalyticsBuilder.create("${screenName}_screen_open", "open", screenName))
    }

    @JvmStatic
    fun trackScreenOpenEvent(screenName: String) {
        val event = "${screenName}_screen_open"
        MixPanelEventManager.sendEvents(AnalyticsBuilder.create(event, "open", screenName))
    }

}
