/*
 * Converts radii between the value kept on the job seeker and the value shown on screen, and
 * builds the job seeker saved from a map selection. The conversion depends on the selected
 * country: "US" keeps values as they are, and other countries scale by 0.621371 in opposite
 * directions, so toStoredDistance and toDisplayDistance undo each other. buildJobSeeker changes
 * the shared JobSeekerSingleton object in place rather than making a copy.
 */
package com.valvarex.hunted.map_picker

import com.valvarex.hunted.R
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.onboarding.OnBoardingUserSelection
import com.valvarex.hunted.places.location_search.LocationSearchDto
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import com.valvarex.hunted.util.data_store.DataStoreSingleton
import kotlin.math.roundToInt

object MapActivityHelper {
    @JvmStatic
    fun getDefaultRadius(): Int {
        var maxRadius = JobSeekerSingleton.getJobSeeker()?.maxRadius ?: 0.0
        // A missing radius, or one of 1 or less after truncation, falls back to
        // MapsConstants.defaultRadius. For example, outside the US a stored 16.09 rounds to 16,
        // displays as 9.94, and returns 10.
        if (maxRadius.toInt() <= 1) {
            maxRadius = MapsConstants.defaultRadius.toDouble()
        }
        return toDisplayDistance(
            maxRadius.roundToInt()
        ).roundToInt()
    }

    @JvmStatic
    fun buildJobSeeker(
        locationSearchDto: LocationSearchDto,
        userSelectionObject: OnBoardingUserSelection?,
        currentMaxRadius: Double
    ): JobSeeker {
        DataStoreKeysHelper.setJobSeekerLocation(locationSearchDto)
        // Requires a job seeker already in the singleton; !! throws if there is none. Without a
        // user selection, the reason becomes "Other", the micro role keeps its current value, and
        // scope is left unchanged.
        return JobSeekerSingleton.getJobSeeker()!!.apply {
            eligibilityToWork = true
            phoneNumber = ""
            maxRadius =
                toStoredDistance(currentMaxRadius)
            preferences?.searchCriteria?.searchLocation =
                locationSearchDto
            moveBetweenJobsReason =
                userSelectionObject?.jobChangeReason ?: "Other"
            microRole = userSelectionObject?.microRole ?: getJobSeekerMicroRole()
            scope = userSelectionObject?.macroRole ?: scope
        }
    }

    fun getRadiusUnitPluralRes(): Int {
        return if (DataStoreSingleton.getSelectedCountry() == "US") {
            R.plurals.d
        } else R.plurals.e
    }

    private fun toStoredDistance(distance: Double): Double {
        // Outside the US a display value of 10 becomes about 16.09 when stored, which
        // toDisplayDistance maps back to about 10.
        return if (DataStoreSingleton.getSelectedCountry() != "US") {
            distance / 0.621371
        } else distance
    }

    fun toDisplayDistance(storedDistance: Int): Double {
        return if (DataStoreSingleton.getSelectedCountry() == "US") {
            storedDistance.toDouble()
        } else storedDistance * 0.621371
    }

}
