/*
 * Sends click analytics for the no-login screens through MixPanelEventManager. Each function
 * builds one click event with AnalyticsBuilder.createClickEvent, using the caller's screen name.
 * Three functions use fixed event names, while the last one derives its event name from the screen
 * name.
 */
package com.valvarex.hunted.login.no_login

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object NoLoginEventHelper {
    fun trackLoginClicked(screenName: String) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.createClickEvent(
                eventName = "login_clicked",
                screenName = screenName
            )
        )
    }

    fun trackSearchJobsClicked(screenName: String) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.createClickEvent(
                eventName = "search_jobs_clicked",
                screenName = screenName
            )
        )


    }

    fun trackSearchJobsClickedOnLoginScreen(screenName: String) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.createClickEvent(
                eventName = "search_jobs_clicked_on_login_screen",
                screenName = screenName
            )
        )

    }
    /**
     * The event name is built from the screen name; for example, "no_login" becomes
     * "no_login_screen_open".
     */
    fun trackScreenOpen(screenName: String){
        MixPanelEventManager.sendEvents(AnalyticsBuilder.createClickEvent(eventName = screenName+"_screen_open", screenName))
    }
}
