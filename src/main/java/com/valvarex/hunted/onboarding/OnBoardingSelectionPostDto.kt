/*
 * Carries the onboarding choices, each nullable, that postOnBoardingSelection in
 * OnBoardingApiManager sends.
 */
package com.valvarex.hunted.onboarding

import com.valvarex.hunted.places.location_search.LocationSearchDto

data class OnBoardingSelectionPostDto(
    val jobSwitchReason: String?,
    val microRole: String?,
    val macroRole: String?,
    val geoLocation: LocationSearchDto?
)
