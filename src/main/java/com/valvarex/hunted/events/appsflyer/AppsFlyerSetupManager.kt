/*
 * Called with the Application: init registers the dev key with no conversion listener, and start
 * then begins tracking, so init must run first.
 */
package com.valvarex.hunted.events.appsflyer

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.valvarex.hunted.util.AndroidHelper

object AppsFlyerSetupManager {
    private const val DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"

    @JvmStatic
    fun initialize(application: Application) {
        AppsFlyerLib.getInstance().init(DEV_KEY, null, application)
        AppsFlyerLib.getInstance().start(application)
    }

    /**
     * Lets AppsFlyer measure uninstalls through the FCM token.
     */
    @JvmStatic
    fun updateUninstallToken(token: String?) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(AndroidHelper.appContext, token)
    }
}
