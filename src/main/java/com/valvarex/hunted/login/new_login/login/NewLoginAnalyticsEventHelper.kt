/*
 * Sends a Mixpanel event with the number of EU and UK permissions left unchecked, sourced as
 * "login", and sends nothing when the count is zero or below.
 */
package com.valvarex.hunted.login.new_login.login

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object NewLoginAnalyticsEventHelper {
    fun trackUncheckCount(uncheckCount:Int){
        if (uncheckCount>0) {
            MixPanelEventManager.sendEvents(AnalyticsBuilder.create("UncheckEUAndUKPermission", "selection", getEventSource()).addProperty("UncheckCount",uncheckCount.toString()))

        }

    }

    @JvmStatic
    fun getEventSource(): String {
        return  "login"
    }
}
