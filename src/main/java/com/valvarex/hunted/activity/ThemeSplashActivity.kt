/*
 * Acts as a watchdog screen: each resume schedules a launch of SplashActivity on the main looper
 * after 2000 ms, and each pause cancels it. The relaunch therefore happens only if this activity
 * stays in front for two seconds. Each relaunch also records a runtime exception in Crashlytics.
 * An intent whose finishActivity extra is true closes the activity, both on creation and on a new
 * intent.
 */
package com.valvarex.hunted.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.util.Logger

class ThemeSplashActivity : BaseActivity() {
    private val relaunchRunnable =
        Runnable {
            relaunchSplash()
        }
    private val handler =
        Handler(Looper.getMainLooper())

    override fun getScreenName(): String =
        "splash"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finishIfRequested()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.logError("ThemeSplashActivity activity on destroy called")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        finishIfRequested()
    }

    override fun onPause() {
        super.onPause()
        Logger.logError(
            "ThemeSplashActivity activity on pause called"
        )
        // Removing the pending runnable means that leaving the screen within two seconds stops the
        // relaunch.
        try {
            handler.removeCallbacks(
                relaunchRunnable
            )
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        resetState()
        Logger.logError("ThemeSplashActivity activity on resume called")
        handler.postDelayed(relaunchRunnable, 2000)
    }

    private fun finishIfRequested() {
        resetState()
        // A missing extra defaults to false, and a null intent also fails the check, so the
        // activity stays open.
        if (intent?.getBooleanExtra("finishActivity", false) == true) finish()
    }

    private fun resetState() {
    }

    private fun relaunchSplash() {
        Logger.logError("ThemeSplashActivity splash activity re initiated as aap crashes runtime")
        FirebaseCrashlyticsManager.logException(
            RuntimeException(
                "Splash activity re initiated as aap crashes runtime"
            )
        )
        // Portrait is requested on every API level except Android O (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        startActivity(
            Intent(
                hostActivity,
                SplashActivity::class.java
            )
        )
    }
}
