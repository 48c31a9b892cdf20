/*
 * Connects a BaseActivity to LocationHandler, passing any location or failure to the
 * onReceiveGpsLocation lambda. Each failure reported by the handler becomes a null location.
 * fetchUserLocation() either starts a fetch or asks PermissionManager to request permissions. The
 * activity must forward permission results to onRequestPermissionsResult, which starts the fetch
 * after a grant.
 */
package com.valvarex.hunted.location

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.util.Logger

/**
 * The context is cast to BaseActivity, so any other Context throws ClassCastException at
 * construction.
 */
class LocationPermissionObserver(private val context: Context, val onReceiveGpsLocation: (Location?)-> Unit): DefaultLifecycleObserver {
    private val baseActivity : BaseActivity = context as BaseActivity
    private val locationHandler = LocationHandler(baseActivity, object : LocationReceiverListener {
        override fun onPlayServicesMissing() {
            Logger.logDebug("Location error - Play store service not found...")
            onReceiveGpsLocation.invoke(null)
        }

        override fun onRetrying() {
            Logger.logDebug("Location error - Retrying location fetching...")
            onReceiveGpsLocation.invoke(null)
        }

        override fun onLocationReceived(location: Location?) {
            Logger.logDebug("Location error - location received ${location!=null}")
            onReceiveGpsLocation.invoke(location)
        }
    })

    /**
     * A fetch starts only when both PermissionManager checks return false; any true sends the user
     * to the permission request instead.
     */
    fun fetchUserLocation(){
        val permissionManager = PermissionManager.getInstance()!!
        val fineCoarsePermission = permissionManager.hasLocationPermissions(context)
        val hasLocationServicesEnabled = permissionManager.isLocationDisabled(context)

        Logger.logDebug("fetch user location called $fineCoarsePermission  $hasLocationServicesEnabled")
        if(!fineCoarsePermission && !hasLocationServicesEnabled){
            locationHandler.getLocation(baseActivity)
        }
        else {
            permissionManager.requestLocationPermissions(baseActivity)
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        fetchingLocation:()->Unit
    ) {
        // Only request code 1214 is handled; results with other codes are ignored.
        if (requestCode == 1214) {
            // Counts as granted when the first result is granted, or when there are exactly two
            // results and the second is granted. An empty array matches neither branch, so no
            // callback fires.
            if (grantResults.isNotEmpty() &&
                (grantResults[0] == PackageManager.PERMISSION_GRANTED || (
                        grantResults.size == 2 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                // Any exception from writing the secure setting is swallowed, and the flow
                // continues.
                if (!PermissionManager.getInstance()!!.isLocationDisabled(baseActivity)) {
                    try {
                        Settings.Secure.putString(
                            baseActivity.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network,gps"
                        )
                    } catch (e: Exception) {
                    }
                }
                trackPermissionSelection("granted")
                // fetchingLocation runs before the fetch starts, so the caller can react first.
                fetchingLocation()
                locationHandler.getLocation(baseActivity)
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                trackPermissionSelection("denied")
                onReceiveGpsLocation.invoke(null)
            }
        }
    }

    /**
     * Sends a location_permission_selection event whose permission property is "granted" or
     * "denied".
     */
    private fun trackPermissionSelection(type: String) {
        baseActivity.createAnalyticsBuilder("location_permission_selection", "selection").apply {
            addProperty("permission", type)
            MixPanelEventManager.sendEvents(this)
        }
    }
}
