/*
 * Wraps Android location checks behind a lazily created shared instance from getInstance. Callers
 * can check whether location services are switched off and whether both location permissions are
 * denied. They can also start a runtime request for coarse and fine location, whose result goes to
 * the calling activity rather than back here.
 */
package com.valvarex.hunted.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionManager {
    /**
     * Both permissions go into one request so the system dialog asks for them together.
     */
    private val locationPermissions: Array<String> = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    companion object {
        private var instance: PermissionManager? = null

        // Creates the instance on the first call and returns that same object on every later call
        // in the process.
        fun getInstance(): PermissionManager? {
            if (instance == null) {
                instance = PermissionManager()
            }

            return instance
        }
    }

    private fun hasAllLocationPermissions(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true only when both the GPS and network providers are off. For example, GPS off with
     * network on gives !(false || true) = false.
     */
    fun isLocationDisabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled =
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled =
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return !(gpsEnabled || networkEnabled)
    }

    /**
     * True only when fine and coarse location are both denied. A null context fails on the !! with
     * a NullPointerException.
     */
    fun isLocationPermissionDenied(context: Context?): Boolean {
        return ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_DENIED
    }

    fun hasLocationPermissions(context: Context?): Boolean {
        return hasAllLocationPermissions(context!!)
    }

    fun requestLocationPermissions(activity: Activity?) {
        // 1214 is the request code for the location permission request
        ActivityCompat.requestPermissions(
            activity!!,
            locationPermissions,
            1214
        )
    }
}
