/*
 * Drives GetLocation for a caller and caches the first location it delivers, answering later
 * getLocation calls from that cache. The isFetching flag lets only one fetch run at a time. A
 * failed fetch is retried once, one second later, through this main-looper Handler. Each result,
 * or a null when giving up, is written to encrypted preferences on a background coroutine.
 */
package com.valvarex.hunted.location

import android.app.Activity
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs on the main looper, so handleMessage and the delayed retry run on the main thread.
 */
class LocationHandler(
    val activity: Activity,
    val receiverListener: LocationReceiverListener
) : Handler(Looper.getMainLooper()) {

    /**
     * Once set, getLocation returns it without a new fetch until clearLocationPrefs() resets it.
     */
    private var lastLocation: Location? = null
    private var isFetching = false

    /**
     * Creating GetLocation starts its settings check immediately, while this handler is being
     * constructed.
     */
    private val gpsFetcher = GetLocation(activity, object : GetLocation.LocationResultCallback {
        override fun onLocationReceived(location: Location?) {
            if (activity.isFinishing) return
            saveLocationPreference(location)
            // Removes any updates GetLocation started, even if its own stop has already run.
            stopLocationUpdates()
            lastLocation = location
            receiverListener.onLocationReceived(location)
            isFetching = false
        }

        override fun onFailure() {
            if (activity.isFinishing) return
            // retryCount starts at 2, so the first failure leaves 1 and schedules a retry after
            // 1000 ms. The second failure leaves 0, so the cached coordinates are cleared and
            // onRetrying is reported.
            if (--retryCount > 0) {
                isFetching = false
                sendEmptyMessageDelayed(1000, 1000)
            } else {
                stopLocationUpdates()
                saveLocationPreference(null)
                receiverListener.onRetrying()
            }
        }
    })

    private var retryCount = 2

    /**
     * Overwrites both stored coordinates with the same fixed string and resets the cache and flag,
     * so the next getLocation fetches again.
     */
    suspend fun clearLocationPrefs() {
        var encryptedPrefs = AndroidHelper.getSecurePreferences()
        encryptedPrefs.putEncryptedString("currentLattitude", "0.0d")
        encryptedPrefs = AndroidHelper.getSecurePreferences()
        encryptedPrefs.putEncryptedString("currentLongtitude", "0.0d")
        lastLocation = null
        isFetching = false
    }

    fun getLocation(
        activity: Activity
    ) {
        Logger.logDebug("getLocation function called.. $isFetching")
        // A cached location is answered immediately, even while a fetch is running.
        if (lastLocation != null) {
            receiverListener.onLocationReceived(lastLocation)
            return
        }
        // Missing Play services or a denied permission ends the fetch here and reports
        // onPlayServicesMissing.
        if (!Utils.isPlayServicesAvailable(activity) || PermissionManager.getInstance()!!
                .isLocationPermissionDenied(activity)
        ) {
            isFetching = false
            saveLocationPreference(null)
            receiverListener.onPlayServicesMissing()
            return
        }
        Logger.logDebug("Is location handler is fetching location.. $isFetching")
        // Ignores the call while a fetch is in flight; the pending result reaches the listener
        // anyway.
        if (isFetching) {
            return
        }
        isFetching = true
        gpsFetcher.requestLocation()
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Message 1000 is the retry scheduled in onFailure. isFetching is cleared so getLocation
        // does not drop the call.
        if (msg.what == 1000) {
            isFetching = false
            getLocation(activity)
        }
    }

    private fun stopLocationUpdates() {
        gpsFetcher.stopLocationUpdates()
    }

    fun saveLocationPreference(lastKnownLocation: Location?) {
        // GlobalScope is not tied to the activity, so the write can finish after the activity is
        // gone. Failures go to Crashlytics instead of the caller.
        GlobalScope.launch(Dispatchers.IO) {
            if (lastKnownLocation == null) {
                clearLocationPrefs()
                return@launch
            }
            try {
                val lattitudeString = lastKnownLocation.latitude.toString() + ""
                val longitudeString = lastKnownLocation.longitude.toString() + ""
                var encryptedPrefs = AndroidHelper.getSecurePreferences()
                encryptedPrefs.putEncryptedString("currentLattitude", lattitudeString)
                encryptedPrefs = AndroidHelper.getSecurePreferences()
                encryptedPrefs.putEncryptedString("currentLongtitude", longitudeString)
            } catch (ex: Exception) {
                FirebaseCrashlyticsManager.logException(ex)
            }
        }
    }

}
