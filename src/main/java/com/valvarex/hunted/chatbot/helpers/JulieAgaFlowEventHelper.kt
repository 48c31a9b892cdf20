/*
 * Sends a Mixpanel click event for the given screen, recording which email provider was chosen.
 */
package com.valvarex.hunted.chatbot.helpers

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object JulieAgaFlowEventHelper {

    @JvmStatic
    fun trackAgaEmailProvider(provider: String, email: String, screenName: String) {
        val builder = AnalyticsBuilder.createClickEvent(
            "aga_email_provider",
            screenName
        )
        builder.addProperty(
            "provider",
            provider
        )
        MixPanelEventManager.sendEvents(builder)
    }
}
