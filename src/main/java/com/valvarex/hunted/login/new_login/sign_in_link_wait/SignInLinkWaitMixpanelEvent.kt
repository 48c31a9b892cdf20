/*
 * Sends analytics events for the link-wait screen through MixPanelEventManager. Each event is
 * built from a fixed event name, button_clicked and the screenName below; the email argument is
 * not used.
 */
package com.valvarex.hunted.login.new_login.sign_in_link_wait

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object SignInLinkWaitMixpanelEvent {
    @JvmStatic
    fun trackMailAppOpened(email:String){
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder
                .create("default_mail_app_opened_clicked",
                    "button_clicked", screenName)
        )
    }

    @JvmStatic
    fun trackOpenMailClientClicked(email:String){
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder
                .create("open_default_mail_client_clicked",
                    "button_clicked", screenName)
        )
    }

    /**
     * Matches the activity's getScreenName value, so the events and the screen report the same
     * name.
     */
    @JvmStatic
    val screenName: String get() = "sign_in_instruction"
}
