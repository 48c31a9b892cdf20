/*
 * Fetches one device location through the fused location provider and reports it to a
 * LocationResultCallback. Construction starts an asynchronous settings check, which may show a
 * resolution dialog on the activity. requestLocation() first reads the provider's cached last
 * location. If neither that read nor this instance's stored lastLocation has a fix,
 * startLocationUpdates() begins periodic updates. The first update is stored in lastLocation and
 * re-enters requestLocation(), which delivers a location and removes the updates. lastLocation is
 * the shared state between the update callback and onLastLocation().
 */
package com.valvarex.hunted.location

import android.Manifest
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.valvarex.hunted.util.Logger

/**
 * class responsible for fetching current device gps location
 */
class GetLocation(
    val activity: Activity?,
    val resultCallback: LocationResultCallback
) {

    /**
     * activity!! throws a NullPointerException while the object is being built, so a null activity
     * cannot actually be passed in despite the nullable type.
     */
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity!!)
    private val settingsClient: SettingsClient = LocationServices.getSettingsClient(activity!!)

    /**
     * Holds the latest fix from locationCallback and is the fallback in onLastLocation(); nothing
     * here clears it.
     */
    private var lastLocation: Location? = null

    /**
     * Asks for updates every 2000 ms with a minimum of 2000 ms between them. The 1000 ms maximum
     * delay is shorter than the interval, so updates are delivered as they come rather than
     * batched.
     */
    private val locationRequest = LocationRequest
        .Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, LOCATION_UPDATE_INTERVAL)
        .setMinUpdateIntervalMillis(LOCATION_UPDATE_INTERVAL)
        .setMaxUpdateDelayMillis(LOCATION_FASTEST_INTERVAL)
        .build()

    /**
     * Wraps locationRequest; both the constructor's check and startLocationUpdates() test device
     * settings against it.
     */
    private val settingsRequest = LocationSettingsRequest
        .Builder()
        .addLocationRequest(locationRequest)
        .setAlwaysShow(true)
        .build()

    /**
     * Update listener registered in startLocationUpdates() and unregistered in
     * stopLocationUpdates().
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            lastLocation = locationResult.lastLocation
            // A non-null fix makes onLastLocation() take its delivery branch, which hands over a
            // location and stops these updates.
            if (lastLocation != null) requestLocation()
        }
    }

    /**
     * Initializers run in declaration order, so settingsRequest already exists here; the check
     * itself completes later on a listener.
     */
    init {
        checkLocationSettings()
    }

    val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * getResult rethrows a failed check as ApiException and does nothing on success. Only
     * RESOLUTION_REQUIRED leads to a dialog; every other status code is dropped silently.
     */
    private fun onSettingsCheckComplete(it: Task<*>) {
        try {
            it.getResult(ApiException::class.java)
        } catch (exception: ApiException) {
            when (exception.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> // Location settings are not satisfied. But could be fixed by showing the
                    // user a dialog.
                    try {
                        val resolvable = exception as ResolvableApiException
                        // The dialog result is delivered to the activity with request code
                        // LOCATION_PERMISSION_REQUEST.
                        resolvable.startResolutionForResult(activity!!, LOCATION_PERMISSION_REQUEST)
                    } catch (e: IntentSender.SendIntentException) {
                        // Ignore the error.
                    } catch (e: ClassCastException) {
                        // Ignore, should be an impossible error.
                    }
            }
        }
    }

    /**
     * Uses a fresh settings client from the activity, not settingsClient; any exception thrown
     * while starting the check is swallowed.
     */
    private fun checkLocationSettings() {
        try {
            activity?.let {
                val task = LocationServices.getSettingsClient(it)
                    .checkLocationSettings(settingsRequest)
                task.addOnCompleteListener { result ->
                    onSettingsCheckComplete(result)
                }
            }
        } catch (_: Exception) {}
    }

    /**
     * Returns true only when both fine and coarse permission are not granted; callers treat true
     * as "permissions must be requested".
     */
    private fun hasLocationPermission() = ContextCompat.checkSelfPermission(
        activity!!,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
        activity,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) != PackageManager.PERMISSION_GRANTED

    /**
     * The exception is discarded; the callback only learns that the read failed.
     */
    private fun onLastLocationFailure(exception: Exception) {
        resultCallback.onFailure()
    }

    /**
     * onLocationReceived can receive null when a settings failure could not be resolved.
     */
    interface LocationResultCallback {
        fun onLocationReceived(location: Location?)
        fun onFailure()
    }

    /**
     * Checks settings again before subscribing, so updates start only if the device settings
     * satisfy locationRequest.
     */
    private fun startLocationUpdates() {
        val locationTask = settingsClient.checkLocationSettings(settingsRequest)
        locationTask.addOnSuccessListener(
            activity!!
        ) {
            // The success listener is bound to the activity, so this permission check and the
            // subscription below run on the main thread.
            if (hasLocationPermission()) {
                ActivityCompat.requestPermissions(activity, permissions, 1111)
                return@addOnSuccessListener
            } else {
                // Looper.myLooper() here is the main looper, so locationCallback fires on the main
                // thread.
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.myLooper()
                )
            }

        }.addOnFailureListener { exception ->
            Logger.logDebug("Error while fetching location ${exception.message}")
            // When a dialog is started with REQUEST_CHECK_SETTINGS, the return skips the null
            // result. If starting the dialog throws, control falls through and the caller gets
            // null.
            if (exception is ResolvableApiException && exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    exception.startResolutionForResult(
                        activity!!,
                        REQUEST_CHECK_SETTINGS
                    )
                    return@addOnFailureListener
                } catch (_: Exception) {
                }
            }

            resultCallback.onLocationReceived(null)
        }
    }

    /**
     * Without permission it only asks for permissions and returns; the caller must call again
     * after permission is granted.
     */
    fun requestLocation() {
        if (hasLocationPermission()) {
            ActivityCompat.requestPermissions(activity!!, permissions, 1111)
            return
        }
        // The cached location may be null when the provider has no recent fix; that case is
        // handled in onLastLocation().
        val locationResult = fusedLocationClient.lastLocation
        locationResult.addOnSuccessListener { lastLocation: Location? ->
            onLastLocation(lastLocation)
        }.addOnFailureListener { exception: Exception ->
            onLastLocationFailure(
                exception
            )
        }
    }

    /**
     * If both the provider's cached fix and the stored lastLocation are null, updates start.
     * Otherwise the cached fix wins, falling back to the stored one. Example: first call, no
     * cached fix, so updates start; the first update sets this.lastLocation and calls back here,
     * which delivers a location and stops the updates.
     */
    private fun onLastLocation(lastLocation: Location?){
        if (this.lastLocation == null && lastLocation == null) {
            Logger.logDebug("starting location updates....")
            startLocationUpdates()
        } else {
            resultCallback.onLocationReceived(lastLocation ?: this.lastLocation)
            stopLocationUpdates()
        }
    }

    /**
     * Completion is only observed while the activity is started, because the listener is tied to
     * it.
     */
    fun stopLocationUpdates() {
        val removeTask = fusedLocationClient.removeLocationUpdates(locationCallback)
        removeTask.addOnCompleteListener(activity!!) { ignoreTaskResult(it) }
    }

    private fun ignoreTaskResult(task: Task<*>) {
        // nothing to do once the updates are removed
    }

    /**
     * Intervals are in milliseconds; the two request codes identify the settings dialogs' results.
     */
    companion object {
        const val LOCATION_UPDATE_INTERVAL = 2000L
        const val LOCATION_FASTEST_INTERVAL = 1000L

        const val REQUEST_CHECK_SETTINGS = 20001
        const val LOCATION_PERMISSION_REQUEST = 24024
    }
}
