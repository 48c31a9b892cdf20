/*
 * Decides whether the job alert prompt's settings should be cached for a signed-in, non-guest job
 * seeker, and later reads them back to show the prompt. The fetch method first attaches an
 * observer, bound to the activity, to a fresh LiveData and then hands that LiveData to
 * JobAlertApiManager to fill. On success the observer saves the screen config, or null, to
 * DataStore; any other response goes to the activity's error handler. The companion methods read
 * the saved config, compare its position with a range, and open JobAlertActivity from the home
 * screen.
 */
package com.valvarex.hunted.jobalert.pop_up

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.home.HomeActivity
import com.valvarex.hunted.home.find_job.HomeFragment
import com.valvarex.hunted.jobalert.JobAlertApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import kotlinx.coroutines.launch

class JobAlertInformationHandler(val activity: HomeActivity) :
    DefaultLifecycleObserver {

    fun fetchIfNeedToShowJobAlertForThisSearchRequest() {
        val jobSeeker = JobSeekerSingleton.getJobSeeker()
        // Guests stop here, but a null job seeker still goes on to fetch.
        if (jobSeeker != null && jobSeeker.isGuestJobSeeker()) {
            return
        }

        val modelData = MutableLiveData<ResponseWrapper<*>>()
        // Because the observer is bound to the activity's lifecycle, the result is only handled
        // while the activity is active.
        modelData.observe(activity) { response ->
            if (response is ResponseWrapper.Success) {
                val screenConfig = (response.data as JobAlertScreenContentModel).data
                if (screenConfig?.isAlertEnable == true) {
                    screenConfig.let { storeJobAlertResponse(it) }
                } else {
                    // A missing config and a disabled alert both reach this branch and save null.
                    storeJobAlertResponse(null)
                }
            } else {
                activity.handleResponseError(response, false)
            }
        }

        JobAlertApiManager.fetchJobAlertStatus(modelData)
    }

    private fun storeJobAlertResponse(screenConfig: JobAlertScreenContentModel.ScreenConfig?) {
        // The save runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            DataStoreKeysHelper.saveJobAlertResponse(screenConfig)
        }
    }

    companion object {

        suspend fun loadScreenConfig(): JobAlertScreenContentModel.ScreenConfig? {
            return DataStoreKeysHelper.getSavedJobAlertResponse()
        }

        // True only when the saved position lies outside the range start..end
        suspend fun shouldShowJobAlertScreen(start: Int, end: Int): Boolean {
            // With no saved config the answer is false; for example, with position 5, the range
            // 0..3 gives true (3 < 5) and the range 2..7 gives false.
            val screenConfig = loadScreenConfig() ?: return false
            val position = screenConfig.position
            return end < position || start > position
        }

        fun launchJobAlertActivity(activity: AppCompatActivity) {
            // Any other activity, or any other current fragment, does nothing.
            if (activity is HomeActivity && activity.getCurrentFragment() is HomeFragment) {
                activity.startActivity(Intent(activity, JobAlertActivity::class.java))
            }
        }
    }
}
