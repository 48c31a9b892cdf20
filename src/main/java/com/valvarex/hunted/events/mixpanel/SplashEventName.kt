/*
 * Holds the event name strings for the splash screen and for app opening.
 */
package com.valvarex.hunted.events.mixpanel

object SplashEventName {
    const val SPLASH: String = "Splash"
    const val SEND_APP_OPENING: String = "app_opening"
}
