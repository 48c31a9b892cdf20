/*
 * Builds job view models tagged with the smart application source and sends the analytics events
 * for the smart apply flow. The two button trackers pass a job view model, usually one made by
 * buildJobViewModel, to JobRelatedAnalyticsHelper.sendButtonClickEvent. The other trackers build
 * an AnalyticsBuilder event and hand it to MixPanelEventManager.sendEvents. Every event uses
 * eventSource as its source.
 */
package com.valvarex.hunted.home.applications.smart_apply.helpers

import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.home.view_models.JobViewModel

object SmartApplyEventHelper {

    /**
     * The getter returns the same constant on each read, and it is also used as the screen_name
     * property in the toggle and response events.
     */
    val eventSource: String get() = "smart_application"

    @JvmStatic
    fun buildJobViewModel(
        job: Job,
        position: Int,
        eventSourceScreenAction: String = "item_clicked"
    ): JobViewModel {
        // eventSourceScreenAction defaults to "item_clicked" unless the caller passes another
        // action.
        return JobViewModel().apply {
            eventSourceScreen = eventSource
            this.eventSourceScreenAction = eventSourceScreenAction
            this.job = job
            selectedPosition = position
        }
    }

    @JvmStatic
    fun trackApplicationDone(jobViewModel: JobViewModel) {
        JobRelatedAnalyticsHelper.sendButtonClickEvent(
            jobViewModel, eventSource, "application_done"
        )
    }

    @JvmStatic
    fun trackApplyButtonClicked(jobViewModel: JobViewModel) {
        JobRelatedAnalyticsHelper.sendButtonClickEvent(
            jobViewModel, eventSource, "apply_button_clicked"
        )
    }

    @JvmStatic
    fun trackSmartApplyToggle(data: String) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create("smart_apply_toggle", "api_call", eventSource)
                .addProperty("screen_name", eventSource)
                .addProperty("choice_answer", data)
        )
    }

    @JvmStatic
    fun trackTncShown(screenName: String) {
        // Unlike the toggle and response events, screen_name here comes from the caller instead of
        // eventSource.
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create("tnc_shown", "click", eventSource)
                .addProperty("screen_name", screenName)
        )
    }

    @JvmStatic
    fun trackSmartApplyResponse(list: List<Any?>?) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create("smart_apply_response", "api_call", eventSource)
                .addProperty("screen_name", eventSource)
                .addProperty("count", (list?.size ?: 0).toString())
        )
    }
}
