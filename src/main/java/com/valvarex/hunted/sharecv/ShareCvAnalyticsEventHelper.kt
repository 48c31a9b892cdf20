/*
 * Sends the share-CV screen's analytics events. Each method builds one event through
 * AnalyticsBuilder with the source "share_cv" and passes it straight to MixPanelEventManager,
 * keeping no state between calls.
 */
package com.valvarex.hunted.sharecv

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object ShareCvAnalyticsEventHelper {

    /**
     * A getter that returns the same literal on every read.
     */
    val SOURCE: String
        get() = "share_cv"

    @JvmStatic
    fun trackUseThisCvClicked() {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "useThisCV", "button_clicked", SOURCE,
            )
        )
    }

    @JvmStatic
    fun trackReplaceCvClicked() {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "replace_cv_clicked",
                "button_clicked", SOURCE,
            )
        )
    }

    @JvmStatic
    fun trackCvDownloaded() {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "cv_downloaded",
                "api_call", SOURCE,
            )
        )
    }

    @JvmStatic
    fun trackError(
        errorType: String,
        errorMessage: String?,
    ) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.createErrorEvent(errorMessage, errorType, SOURCE)
        )
    }
}
