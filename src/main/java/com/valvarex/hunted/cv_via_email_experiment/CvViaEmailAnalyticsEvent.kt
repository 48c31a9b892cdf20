/*
 * Sends Mixpanel analytics events for the CV-via-email flow. Each track method calls
 * AnalyticsBuilder.create with its own event name, the string "button_clicked" and the value of
 * getSourceName. Some methods add one property before the result goes to
 * MixPanelEventManager.sendEvents. @JvmStatic lets Java callers use these as static methods. No
 * state is shared, so the calls need no particular order.
 */
package com.valvarex.hunted.cv_via_email_experiment

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object CvViaEmailAnalyticsEvent {
    @JvmStatic
    fun trackCvReadyAction(action : String){
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "email_via_cv_is_cv_ready",
                "button_clicked",
                getSourceName()
            )
                .addProperty("auto", action)
        )

    }
    @JvmStatic
    fun trackPopUpShown(){
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "email_via_cv_pop_up_shown",
                "button_clicked",
                getSourceName()
            )
        )
    }

    @JvmStatic
    fun trackResendEmail(){
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "email_via_cv_resend_email",
                "button_clicked",
                getSourceName()
            )
        )
    }

    @JvmStatic
    fun trackPopUpActionClicked(action: String){

        // The property key repeats the "button_clicked" string, and the tapped action becomes its
        // value.
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "email_via_cv_pop_up_shown_action",
                "button_clicked",
                getSourceName()
            )
                .addProperty("button_clicked",action)
        )
    }


    @JvmStatic
    fun getSourceName(): String {
        return "cvViaEmail"
    }
}
