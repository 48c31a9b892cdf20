/*
 * Groups the home screen's lifecycle work. Constructing it registers three observers on the
 * activity's lifecycle: a location permission observer that refreshes the home fragment, this
 * object itself, and a CV-by-email observer. While the activity is resumed, it schedules removal
 * of expired saved jobs when the stored expiry time falls within a day. On destroy, it tears down
 * the permission observer and flushes Mixpanel.
 */
package com.valvarex.hunted.home.handlers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.home.HomeActivity
import com.valvarex.hunted.location.LocationPermissionObserver
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.workers.saved_job.SavedJobHelper
import java.util.Calendar
import kotlinx.coroutines.launch

class HomePageObservers(private val activity: HomeActivity) : DefaultLifecycleObserver {

    private val handler = Handler(Looper.getMainLooper())
    var permissionObserver: LocationPermissionObserver? = null
        private set

    init {
        permissionObserver = LocationPermissionObserver(activity) {
            activity.refreshHomeFragment()
        }
        activity.lifecycle.addObserver(permissionObserver!!)
        activity.lifecycle.addObserver(this)
        activity.lifecycle.addObserver(CvUploadByEmailObserver(activity))
    }

    private fun onExpiryTimer() {
        activity.lifecycleScope.launch {
            SavedJobHelper.removeExpiredJobs()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Example: an expiry two hours ahead gives 7,200,000 ms, which is at most 86,400,000 ms
        // (one day), so removal is posted for two hours later. An expiry already past gives a
        // negative delay, and Handler runs that as soon as possible.
        SavedJobHelper.expiryTime.value?.let {
            var differenceVal = it - Calendar.getInstance().timeInMillis
            // schedule only when the expiry falls within the next day
            if (differenceVal <= 86400000L) {
                Logger.logDebug("Expiry Job task as start...")
                handler.postDelayed({ onExpiryTimer() }, it - (Calendar.getInstance().timeInMillis))
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Clearing on pause means the expiry timer only counts down while the activity is resumed,
        // and the next onResume posts it again.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        permissionObserver?.onDestroy(activity)
        MixPanelEventManager.mixpanel.flush()
    }
}
