/*
 * Sends analytics events for the applications screen to Mixpanel, either as a job-based JSON
 * payload or through AnalyticsBuilder. @JvmStatic lets Java callers reach each method without
 * going through the object instance.
 */
package com.valvarex.hunted.home.applications

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.home.applications.model.JobApplication

object ApplicationPageEventHelper {
    @JvmStatic
    fun trackSmartApplyFeedback(
        application: JobApplication,
        feedbackType: String,
        screenName: String,
    ) {
        // Throws NullPointerException when the application has no job; otherwise the base job JSON
        // is extended with the answer, the screen and a fixed action before it is sent.
        val job = application.job!!
        val jobJson = JobRelatedAnalyticsHelper.buildBaseJobJson(job)
        jobJson.put("choice_answer", feedbackType)
        jobJson.put("screen_name", screenName)
        jobJson.put("action", "button_clicked")
        MixPanelEventManager.sendReportToMixPanelAccount("smart_apply_feedback", jobJson)
    }

    @JvmStatic
    fun trackSmartApplyToggleOff(screenName: String) {
        // The screen name goes both into the builder and into an explicit screen_name property,
        // and the answer is always recorded as OFF.
        val analyticsBuilder = AnalyticsBuilder.create("smart_apply_toggle", "api_call", screenName)
        analyticsBuilder.addProperty("choice_answer", "OFF")
        analyticsBuilder.addProperty("screen_name", screenName)
        MixPanelEventManager.sendEvents(analyticsBuilder)
    }

    @JvmStatic
    fun trackEvent(eventName: String) {
        // The screen is fixed as my_jobs, so only the event name varies between calls.
        val analyticsBuilder =
            AnalyticsBuilder.create(eventName, "api_call", "my_jobs")
        MixPanelEventManager.sendEvents(analyticsBuilder)
    }
}
