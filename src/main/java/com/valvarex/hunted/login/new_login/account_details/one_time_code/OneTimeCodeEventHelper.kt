/*
 * Builds click events through AnalyticsBuilder and sends each one to MixPanelEventManager, keeping
 * the one-time code screen's event names in one place.
 */
package com.valvarex.hunted.login.new_login.account_details.one_time_code

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object OneTimeCodeEventHelper {

    @JvmStatic
    fun logScreenOpen(screenName : String) {
        screenName.run {
            // The event name is the screen name plus a suffix. For example, "otp_login" gives
            // "otp_login_screen_open", and the screen name is also passed as the second argument.
            AnalyticsBuilder.createClickEvent("${this}_screen_open", this)
                .also(MixPanelEventManager::sendEvents)
        }
    }

    fun getScreenName() : String {
        return "otp_login"
    }

    fun logGenerateClick(screenName : String) {
        AnalyticsBuilder.createClickEvent("otp_generate_button_clicked", screenName)
            .also(MixPanelEventManager::sendEvents)
    }

    fun logNextClick() {
        AnalyticsBuilder.createClickEvent("otp_next_button_clicked", getScreenName())
            .also(MixPanelEventManager::sendEvents)
    }

    fun logResendClick() {
        AnalyticsBuilder.createClickEvent("otp_resend_button_clicked", getScreenName())
            .also(MixPanelEventManager::sendEvents)
    }

}
