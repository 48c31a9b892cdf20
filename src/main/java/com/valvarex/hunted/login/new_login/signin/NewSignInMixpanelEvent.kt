/*
 * Builds sign-in analytics events and hands each one to MixPanelEventManager. Every function
 * creates an AnalyticsBuilder with a fixed event name. When the caller passes a null screen name,
 * the function uses getDefaultScreenName instead. The two button-click trackers also attach the
 * sign-in type as the "Type" property.
 */
package com.valvarex.hunted.login.new_login.signin

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object NewSignInMixpanelEvent {

    @JvmStatic
    fun getDefaultScreenName() = "login"

    @JvmStatic
    fun trackSocialLoginButtonClicked(type: SignInType, screenName: String?) {
        val builder = AnalyticsBuilder.create(
            eventName = "sign_in_using_social_login_button_clicked",
            action = "button_clicked",
            screenName = screenName ?: getDefaultScreenName()
        )
        // The property holds the enum constant name (EMAIL, GOOGLE or FACEBOOK), so renaming a
        // constant changes the recorded value.
        builder.addProperty("Type", type.name)
        MixPanelEventManager.sendEvents(builder)
    }

    @JvmStatic
    fun trackSignInButtonClicked(type: SignInType, screenName: String? = null) {
        val builder = AnalyticsBuilder.create(
            eventName = "signin_button_clicked",
            action = "button_clicked",
            screenName = screenName ?: getDefaultScreenName()
        )
        builder.addProperty("Type", type.name)
        MixPanelEventManager.sendEvents(builder)
    }

    @JvmStatic
    fun sendExperimentApiFailedEvent(screenName: String? = null) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                eventName = "Experiment api failed",
                action = "EXPERIMENT_API_FAILED",
                screenName = screenName ?: getDefaultScreenName()
            )
        )
    }
    @JvmStatic
    fun sendDirectOnBoardingEvent(screenName: String?) {
        // This uses the click-event factory, so unlike the events above no action string is
        // passed.
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.createClickEvent(
                eventName = "direct_on_boarding",
                screenName = screenName ?: getDefaultScreenName()
            )
        )
    }

}
