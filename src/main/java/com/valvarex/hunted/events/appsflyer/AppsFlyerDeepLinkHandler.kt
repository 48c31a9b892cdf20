package com.valvarex.hunted.events.appsflyer

import android.content.Intent
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.splash.SplashViewModel
import org.json.JSONObject

/**
 * Waits for AppsFlyer's deep link answer (direct or deferred) on the splash screen.
 */
class AppsFlyerDeepLinkHandler(
    private val activity: BaseActivity,
    private val intent: Intent?,
    private val splashViewModel: SplashViewModel
) {
    /**
     * The callback gets the link's click event, or null when AppsFlyer found no link. For a link
     * opened from an AppsFlyer URL the intent is handed to the SDK to resolve.
     */
    fun initiateDeeplinkListener(isAttributionLink: Boolean, onResponse: (JSONObject?) -> Unit) {
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.subscribeForDeepLink { result ->
            onResponse(if (result.status == DeepLinkResult.Status.FOUND) result.deepLink?.clickEvent else null)
        }
        if (isAttributionLink && intent != null) {
            appsFlyer.performOnDeepLinking(intent, activity)
        }
    }
}
