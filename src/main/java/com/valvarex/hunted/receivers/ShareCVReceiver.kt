/*
 * Reports which share target the user picked for a CV. The chosen component extra becomes a
 * property of a "cv_shared" event on the "share_cv" screen, which is sent through
 * MixPanelEventManager.
 */
package com.valvarex.hunted.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

class ShareCVReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            val extras = intent.extras
            // Kotlin's toString on null yields "null", so a missing extra is still sent as that
            // text.
            val value = extras?.get(Intent.EXTRA_CHOSEN_COMPONENT).toString()
            val analyticsBuilder = AnalyticsBuilder().apply {
                withScreenName("share_cv")
                withEventName("cv_shared")
                addProperty("cv_shared_option_selected", value)
            }
            MixPanelEventManager.sendEvents(analyticsBuilder)
        } catch (e: Exception) {
            return
        }

    }
}
