package com.valvarex.hunted.util

import android.text.TextUtils
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.places.location_search.LocationSearchDto

object OldCodeFix {

    /**
     * Sets default microRole and scope values for JobSeeker if they are empty
     * 
     * @param jobSeeker The JobSeeker object to set defaults for
     */
    @JvmStatic
    fun setDefaults(jobSeeker: JobSeeker?) {
        // A null seeker is ignored. The seeker is changed in place: a null or empty microRole
        // becomes "All jobs" and scope becomes "Other", while non-empty values are kept.
        jobSeeker?.let {
            // Set default microRole if empty
            if (TextUtils.isEmpty(it.microRole)) {
                it.microRole = "All jobs"
            }
            // Set default scope if empty
            if (TextUtils.isEmpty(it.scope)) {
                it.scope = "Other"
            }
        }
    }

    /**
     * Default search location taken from the app configuration
     * 
     * @return LocationSearchDto from the configuration
     */
    @JvmStatic
    val defaultLocation: LocationSearchDto?
        get() = ConfigurationManager.configuration.locationSearch


}
