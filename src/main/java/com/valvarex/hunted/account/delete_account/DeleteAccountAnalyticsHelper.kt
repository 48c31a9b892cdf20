/*
 * Sends one Mixpanel event, "account_deleted", with action "button_clicked" and screen
 * "delete_account". It is called only after a successful deletion.
 */
package com.valvarex.hunted.account.delete_account

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object DeleteAccountAnalyticsHelper {
    @JvmStatic
    fun trackAccountDeleted() {
        AnalyticsBuilder.create(
            "account_deleted",
            "button_clicked",
            getScreenName()
        ).run {
            MixPanelEventManager.sendEvents(this)
        }
    }

    private fun getScreenName(): String {
        return "delete_account"
    }
}
