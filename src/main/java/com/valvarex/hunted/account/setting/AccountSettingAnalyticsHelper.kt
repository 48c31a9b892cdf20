/*
 * Holds the screen name set by the account settings screen and uses it to send a log_out click
 * event through the Mixpanel manager.
 */
package com.valvarex.hunted.account.setting

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object AccountSettingAnalyticsHelper {

    /**
     * Reading this before setScreenName has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screenName: String

    fun setScreenName(name: String) {
        screenName = name
    }

    fun getScreenName(): String {
        return screenName
    }

    fun logLogOutEvent() {
        val builder = AnalyticsBuilder.createClickEvent("log_out", getScreenName())
        MixPanelEventManager.sendEvents(builder)
    }

}
