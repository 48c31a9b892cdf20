package com.valvarex.hunted.sharecv

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object ShareCvAnalyticsEventHelper {

    /**
     * Every event in this helper reports this same source value.
     */
    val SOURCE: String
        get() = "share_cv"

    @JvmStatic
    fun trackUseThisCvClicked() {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.buildEvent(
                "useThisCV", "button_clicked", SOURCE,
            )
        )
    }

    @JvmStatic
    fun trackReplaceCvClicked() {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.buildEvent(
                "replace_cv_clicked",
                "button_clicked", SOURCE,
            )
        )
    }

    @JvmStatic
    fun trackCvDownloaded() {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.buildEvent(
                "cv_downloaded",
                "api_call", SOURCE,
            )
        )
    }

    /**
     * errorMessage may be null and is passed through unchanged; note the message comes before the
     * type in the builder call.
     */
    @JvmStatic
    fun trackError(
        errorType: String,
        errorMessage: String?,
    ) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.buildErrorEvent(errorMessage, errorType, SOURCE)
        )
    }
}
