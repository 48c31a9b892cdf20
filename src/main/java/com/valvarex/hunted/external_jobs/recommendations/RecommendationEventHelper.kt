/*
 * Sends analytics events for the recommendation flow. Apply clicks and the done event go through
 * the shared job-action and builder paths and are tagged with the recommendation source. The stop
 * event is posted as a raw JSON report instead.
 */
package com.valvarex.hunted.external_jobs.recommendations

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.home.view_models.JobViewModel
import org.json.JSONObject

object RecommendationEventHelper {

    fun trackApplyButtonClick(jobViewModel: JobViewModel) {
        JobRelatedAnalyticsHelper.sendJobActionEvent(
            "apply_button_clicked",
            jobViewModel,
            getEventSource(),
            "button_clicked"
        )
    }

    fun trackRecommendationsDone(count: String) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "recommendations_done",
                "button_clicked",
                getEventSource()
            ).addProperty("count", count)
        )
    }

    /**
     * Unlike the done event, this report carries no source and no action type, only the count.
     */
    fun trackRecommendationsStop(count: String) {
        val json = JSONObject().apply {
            put("count", count)
        }
        MixPanelEventManager.sendReportToMixPanelAccount("recommendations_stop", json)
    }

    /**
     * Source tag attached to the apply and done events, but not to the stop report.
     */
    fun getEventSource(): String {
        return "recommendation"
    }
}
