/*
 * Builds and sends the change-email analytics events, each tagged with the "change_email" screen
 * name. trackChangeEmailStart reports a sign-up done with a change_email flag, then sends the
 * start event and the done event in that order.
 */
package com.valvarex.hunted.onboarding.change_email

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.events.mixpanel.OnBoardingAnalyticsEventHelper
import org.json.JSONObject

object ChangeEmailAnalyticsEvent {
    private const val CHANGE_EMAIL_SCREEN_NAME = "change_email"
    private const val CHANGE_EMAIL_START_EVENT = "change_email_start"
    private const val CHANGE_EMAIL_DONE_EVENT = "change_email_done"

    @JvmStatic
    fun buildEvent(eventName: String?, action: String?): AnalyticsBuilder {
        return AnalyticsBuilder().apply {
            withScreenName(getEventName())
            withAction(action)
            withEventName(eventName)
        }
    }

    @JvmStatic
    fun trackChangeEmailStart() {
        val jsonObject = JSONObject()
        // A failed put is swallowed, so tracking still goes ahead with an empty object.
        try {
            jsonObject.put("change_email", true)
        } catch (e: Exception) {
        }
        OnBoardingAnalyticsEventHelper.trackSignUpDone(jsonObject)
        MixPanelEventManager.sendEvents(buildEvent(CHANGE_EMAIL_START_EVENT, "open"))
        MixPanelEventManager.sendEvents(buildEvent(CHANGE_EMAIL_DONE_EVENT, "button_clicked"))
    }

    @JvmStatic
    fun getEventName(): String {
        return CHANGE_EMAIL_SCREEN_NAME
    }
}
