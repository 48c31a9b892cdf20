/*
 * Chooses and stores the app region, UK or US. configuration returns UsaConfiguration only when
 * the stored country is exactly "US", otherwise UkConfiguration. The setters write the country to
 * DataStoreSingleton, to an encrypted guest preference in the background, and to
 * JobSeekerViewModel.
 */
package com.valvarex.hunted.app_configuration

import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.data_store.DataStoreSingleton
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ConfigurationManager {
    /**
     * Falls back to AndroidHelper.defaultCountry when the view model has no country.
     */
    @JvmStatic
    val region: String
        get() = JobSeekerViewModel.getApplicationCountry() ?: AndroidHelper.defaultCountry

    /**
     * Builds a new object on each read; this check is case-sensitive, unlike resetAppRegion.
     */
    @JvmStatic
    val configuration: AppConfigHelper
        get() = if ("US" == DataStoreSingleton.getSelectedCountry()) UsaConfiguration() else UkConfiguration()

    @JvmStatic
    suspend fun initializeAppRegionConfiguration() {
        val loadJobSeeker = JobSeekerSingleton.loadJobSeeker()
        // A loaded job seeker keeps its region; only without one is the stored country re-applied.
        if (loadJobSeeker != null) {
            Logger.logDebug("5555 jobseeker is  present  do nothing ")
        } else {
            resetAppRegion()
            Logger.logDebug("5555 jobseeker is not present reset the us or uk ")
        }
    }

    @JvmStatic
    suspend fun resetAppRegion() {
        // Any value other than US, ignoring case, falls to UK.
        if (DataStoreSingleton.getSelectedCountry().equals("US", ignoreCase = true)) {
            setUsRegion()
        } else {
            setUkRegion()
        }
    }

    @JvmStatic
    fun setUkRegion() {
        Logger.logDebug("5555 reset to uk")
        DataStoreSingleton.setSelectedCountry("UK")
        // The encrypted write runs on GlobalScope's IO dispatcher and is not awaited, so it may
        // finish after this returns.
        GlobalScope.launch(Dispatchers.IO) { AndroidHelper.getGuestExperimentPreferences().putEncryptedString("applicationRegionSonicjobs", "UK") }
        JobSeekerViewModel.setApplicationCountry("UK")
    }

    @JvmStatic
    fun setUsRegion() {
        Logger.logDebug("5555 reset to us")
        DataStoreSingleton.setSelectedCountry("US")
        GlobalScope.launch(Dispatchers.IO) { AndroidHelper.getGuestExperimentPreferences().putEncryptedString("applicationRegionSonicjobs", "US") }
        JobSeekerViewModel.setApplicationCountry("US")
    }
}
