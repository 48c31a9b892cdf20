/*
 * Passes the app's Firebase messaging token to other services and logs analytics events to
 * Firebase Analytics. sendTokenToBackendServer fetches the token asynchronously and hands it to
 * AppsFlyer uninstall tracking first. Then, for a non-guest job seeker, it forwards the token to
 * Mixpanel and, if the token is new, stores it encrypted and enqueues RegistrationIntentService
 * work. sendEvents turns an AnalyticsBuilder into a Bundle on a coroutine, merges it with Mixpanel
 * super properties and logs it under the builder's event name.
 */
package com.valvarex.hunted.events

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.chat.RegistrationIntentService
import com.valvarex.hunted.events.appsflyer.AppsFlyerSetupManager
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.events.mixpanel.UserAttributionHelper
import com.valvarex.hunted.interfaces.FireBaseTokenReceiveListener
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object FireBaseEventHelper {
    /**
     * Only success is handled, so if fetching the token fails the listener is never called.
     */
    private fun getFireBaseToken(listener: FireBaseTokenReceiveListener) {
        FirebaseMessaging.getInstance()
            .token
            .addOnSuccessListener { token ->
                listener.onTokenReceive(token)
            }
    }

    @JvmStatic
    fun sendTokenToBackendServer(context: Context) {
        FireBaseEventHelper.getFireBaseToken(object : FireBaseTokenReceiveListener {
            override fun onTokenReceive(token: String?) {
                // The AppsFlyer update comes before the finishing and guest checks, so it runs
                // even when everything after it is skipped.
                AppsFlyerSetupManager.updateUninstallToken(token)
                // A finishing Activity would be the context used to enqueue the work, so the rest
                // is skipped.
                if (context is Activity && context.isFinishing) {
                    return
                }
                val jobSeeker = JobSeekerSingleton.getJobSeeker()
                if (jobSeeker != null && jobSeeker.isGuestJobSeeker()) {
                    return
                }
                if (jobSeeker != null && token != null) {
                    UserAttributionHelper.sendTokenToMixpanel(listOf(token))
                }
                // Only a token the job seeker doesn't already have is stored and registered. The
                // storage and enqueue run on the Default dispatcher, not on the main thread where
                // Task success listeners run by default.
                if (jobSeeker != null && !jobSeeker.isTokenAlreadyExist(token!!)) {
                    GlobalScope.launch(Dispatchers.Default) {
                        // The token is saved before the work is enqueued. The enqueued Intent is
                        // empty, so the token is not carried in the Intent itself.
                        AndroidHelper.getSecurePreferences().putEncryptedString("FCM_TOKEN", token)
                        RegistrationIntentService.enqueueWork(
                            context,
                            Intent()
                        )
                    }
                }
            }
        })
    }

    fun sendEvents(analyticsBuilder: AnalyticsBuilder) {
        GlobalScope.launch {
            val bundle = Bundle()
            val properties = analyticsBuilder.properties
            if (properties != null) {
                for ((key, value) in properties) {
                    // Keys starting with "$" are left out. For example, {"$os": "a", "plan":
                    // "free"} puts only "plan" into the bundle.
                    if (!key.startsWith("$")) {
                        bundle.putString(key, value)
                    }
                }
                // Mixpanel super properties are merged only when the builder has its own
                // properties. Because they are written afterwards, a super property with the same
                // key replaces the builder's value.
                for (key in MixPanelEventManager.mixpanel.superProperties.keys()) {
                    if (key?.startsWith("$") != true) {
                        bundle.putString(key, MixPanelEventManager.mixpanel.superProperties.getString(key))
                    }
                }
            }
            // Added last, only when the screen name is non-null and non-empty, so it overrides any
            // "screen_name" property.
            if (!TextUtils.isEmpty(analyticsBuilder.screenName)) {
                bundle.putString(
                    "screen_name",
                    analyticsBuilder.screenName
                )
            }
            // eventName must be set before this call. The application context is used, so logging
            // doesn't depend on any Activity.
            FirebaseAnalytics.getInstance(
                HunterApplication.getAppContext()
            ).logEvent(analyticsBuilder.eventName!!, bundle)
        }
    }
}
