/*
 * Sends login-screen click events to Mixpanel, each tagged with a country_name property.
 * trackCountrySelected reports the chosen country on the signup_or_login screen. trackEvent takes
 * any event and screen name and attaches the country currently stored in DataStoreSingleton.
 */
package com.valvarex.hunted.login

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.util.data_store.DataStoreSingleton

object LoginAnalyticsEventHelper {
    @JvmStatic
    fun trackCountrySelected(country: String) {
        val analyticsBuilder = AnalyticsBuilder.createClickEvent(
            "country_selected",
            signupOrLoginScreen
        )
        analyticsBuilder.addProperty("country_name", country)
        MixPanelEventManager.sendEvents(analyticsBuilder)
    }

    @JvmStatic
    fun trackEvent(eventName: String, screenName: String) {
        val analyticsBuilder = AnalyticsBuilder.createClickEvent(
            eventName,
            screenName
        )
        analyticsBuilder.addProperty("country_name", DataStoreSingleton.getSelectedCountry())
        MixPanelEventManager.sendEvents(
            analyticsBuilder
        )
    }

    val signupOrLoginScreen: String
        get() = "signup_or_login"
}
