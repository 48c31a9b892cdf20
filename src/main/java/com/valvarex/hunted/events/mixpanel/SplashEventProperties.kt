/*
 * Holds property key strings for a timestamp, a profile id and a count.
 */
package com.valvarex.hunted.events.mixpanel

object SplashEventProperties {
    const val TIME_STAMP: String = "timestamp"
    const val PROFILE_ID: String = "ProfileID"
    const val CLICK_COUNT: String = "count"
}
