/*
 * Sends analytics events for the password screens through MixPanelEventManager. Each function
 * builds a single event with AnalyticsBuilder, tags it with the caller's screen name, and sends it
 * at once; no state is shared between calls. Five functions use createClickEvent with a fixed
 * event name. The email-next response also attaches the provider as a property, and the
 * mail-client event is built with create and an extra "button_clicked" argument.
 */
package com.valvarex.hunted.login.new_login.account_details.password.helpers

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object PasswordMixpanelEventHelper {

    @JvmStatic
    fun trackEmailNextClickResponse(provider: String, email: String, screenName: String) {
        val analyticsBuilder = AnalyticsBuilder.createClickEvent(
            "on_email_next_click_response",
            screenName
        )
        // The property has to be added before sendEvents, because sendEvents receives the finished
        // builder.
        analyticsBuilder.addProperty("provider", provider)
        MixPanelEventManager.sendEvents(analyticsBuilder)

    }

    @JvmStatic
    fun trackSetPasswordClicked(email: String, screenName: String) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.createClickEvent(
                "set_password_clicked",
                screenName
            )
        )
    }

    @JvmStatic
    fun trackResetPasswordClicked(email: String, screenName: String) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.createClickEvent(
                "reset_password_clicked",
                screenName
            )
        )
    }

    @JvmStatic
    fun trackForgetPasswordClicked(email: String, screenName: String) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.createClickEvent(
                "forget_password_clicked",
                screenName
            )
        )
    }

    @JvmStatic
    fun trackExistingAccountPasswordClicked(email: String, screenName: String) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.createClickEvent(
                "existing_account_password_clicked",
                screenName
            )
        )
    }

    @JvmStatic
    fun trackOpenDefaultMailClientClicked(
        screenName: String
    ) {
        // This event is built with create rather than createClickEvent. "button_clicked" is passed
        // as a second argument, between the event name and the screen name.
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "open_default_mail_client_clicked",
                "button_clicked",
                screenName
            )
        )
    }
}
