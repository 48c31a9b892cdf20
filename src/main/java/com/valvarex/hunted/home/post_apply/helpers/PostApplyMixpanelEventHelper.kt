/*
 * Sends click analytics for the post-apply screens: every method builds a click event from its own
 * fixed event name plus the caller's screen name through AnalyticsBuilder, then passes it straight
 * to MixPanelEventManager. Nothing is stored between calls, so the methods can run in any order
 * and as often as needed.
 */
package com.valvarex.hunted.home.post_apply.helpers

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object PostApplyMixpanelEventHelper {

    @JvmStatic
    fun trackReadMore(screenName: String) {
        val props = AnalyticsBuilder.createClickEvent("application_done_read_more", screenName)
        MixPanelEventManager.sendEvents(props)
    }

    @JvmStatic
    fun trackApplyToAll(screenName: String) {
        val props = AnalyticsBuilder.createClickEvent("application_done_apply_to_all", screenName)
        MixPanelEventManager.sendEvents(props)
    }

    @JvmStatic
    fun trackContinue(screenName: String) {
        val props = AnalyticsBuilder.createClickEvent("application_done_continue", screenName)
        MixPanelEventManager.sendEvents(props)
    }

    @JvmStatic
    fun trackSkip(screenName: String) {
        val props = AnalyticsBuilder.createClickEvent("application_done_skip", screenName)
        MixPanelEventManager.sendEvents(props)
    }

    @JvmStatic
    fun trackSmartApply(screenName: String) {
        val props = AnalyticsBuilder.createClickEvent("application_done_smart_apply", screenName)
        MixPanelEventManager.sendEvents(props)
    }

    @JvmStatic
    fun trackViewApplications(screenName: String) {
        // Fired from the keep-track card's action button, before that card starts the home screen.
        val props = AnalyticsBuilder.createClickEvent("application_done_view_applications", screenName)
        MixPanelEventManager.sendEvents(props)
    }
}
