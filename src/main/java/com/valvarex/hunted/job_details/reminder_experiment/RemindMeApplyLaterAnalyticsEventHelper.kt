/*
 * Sends job-detail reminder analytics through MixPanelEventManager: each function builds an event
 * for the "job_detail" screen with a "selection" type, attaches the job id (and, when a reminder
 * is set, the chosen option's name), then sends it.
 */
package com.valvarex.hunted.job_details.reminder_experiment

import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object RemindMeApplyLaterAnalyticsEventHelper {

    @JvmStatic
    fun logReminderSet(jobId: String, reminderName: String?) {
        val analyticsEventBuilder = MixPanelEventManager.createAnalyticsBuilder("job_detail", "reminder_set", "selection")
        analyticsEventBuilder.addProperty("name", reminderName)
        analyticsEventBuilder.addProperty("jobId", jobId)
        MixPanelEventManager.sendEvents(analyticsEventBuilder)
    }

    @JvmStatic
    fun logReminderCancelled(jobId: String) {
        val analyticsEventBuilder = MixPanelEventManager.createAnalyticsBuilder("job_detail", "reminder_cancelled", "selection")
        analyticsEventBuilder.addProperty("jobId", jobId)
        MixPanelEventManager.sendEvents(analyticsEventBuilder)
    }

}
