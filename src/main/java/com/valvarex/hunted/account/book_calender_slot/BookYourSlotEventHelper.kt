/*
 * Analytics helpers for the booking flow: each sends one click event with a fixed event name and
 * the given screen name through MixPanelEventManager.
 */
package com.valvarex.hunted.account.book_calender_slot

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object BookYourSlotEventHelper{

    fun logScreenShown(screenName:String){
        MixPanelEventManager.sendEvents(AnalyticsBuilder.createClickEvent("custom_insight_screen_shown",screenName))
    }

    fun logScheduleNowClicked(screenName:String){
        MixPanelEventManager.sendEvents(AnalyticsBuilder.createClickEvent("customer_insight_schedule_now_clicked",screenName))
    }

    /**
     * Sent by the booking dialog when its URL callback fires.
     */
    fun logInterviewScheduled(screenName: String){
        MixPanelEventManager.sendEvents(AnalyticsBuilder.createClickEvent("custom_insight_interview_scheduled",screenName))
    }
}
