/*
 * Sends analytics button-click events for the smart apply detail screen. Each event tags the given
 * job with the same screen name, which matches the activity's getScreenName, plus a fixed action
 * label.
 */
package com.valvarex.hunted.home.applications.smart_apply.smart_apply_detail_page.helpers

import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper
import com.valvarex.hunted.home.view_models.JobViewModel

object SmartApplyDetailPageEventHelper {

    /**
     * This is a getter, so the string is returned on each read and not stored in a field.
     */
    @JvmStatic
    val screenName: String
        get() = "smart_apply_detail_page"

    @JvmStatic
    fun logApplicationDone(jobViewModel: JobViewModel) {
        JobRelatedAnalyticsHelper.sendButtonClickEvent(
            jobViewModel, screenName, "application_done"
        )
    }

    @JvmStatic
    fun logApplyButtonClicked(jobViewModel: JobViewModel) {
        JobRelatedAnalyticsHelper.sendButtonClickEvent(
            jobViewModel, screenName, "apply_button_clicked"
        )
    }

    @JvmStatic
    fun logDiscardJob(jobViewModel: JobViewModel) {
        JobRelatedAnalyticsHelper.sendButtonClickEvent(
            jobViewModel, screenName, "discard_job"
        )
    }
}
