/*
 * Holds no state of its own and offers two operations. saveOnBoardingSelections reads the current
 * job seeker from the singleton and posts its move reason, micro role, scope and search location
 * as onboarding selections. fetchNearestLocation resolves a device Location through the API inside
 * viewModelScope and passes the result to the caller's callback.
 */
package com.valvarex.hunted.onboarding.job_role_and_location

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvarex.hunted.domain.NearestSearchLocationResponse
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.onboarding.OnBoardingApiManager
import com.valvarex.hunted.onboarding.OnBoardingSelectionPostDto
import com.valvarex.hunted.util.JobSeekerSingleton
import kotlinx.coroutines.launch

class JobRoleAndLocationViewModel : ViewModel()
{

    fun saveOnBoardingSelections()
    {
        // This throws if no job seeker is set, so it must only be called once one exists.
        val jobSeeker = JobSeekerSingleton.getJobSeeker()!!
        val moveBetweenJobsReason = jobSeeker.moveBetweenJobsReason
        val jobSeekerSelectMicroRole = jobSeeker.getJobSeekerMicroRole()
        val seekerMacroRole = jobSeeker.scope
        // This is null if preferences or searchCriteria are missing, and the DTO receives that
        // null.
        val searchLocation = jobSeeker.preferences?.searchCriteria?.searchLocation
        val onBoardingSelectionPostDto = OnBoardingSelectionPostDto(
            moveBetweenJobsReason,
            jobSeekerSelectMicroRole,
            seekerMacroRole,
            searchLocation,
        )
        OnBoardingApiManager.postOnBoardingSelection(onBoardingSelectionPostDto)
    }


    fun fetchNearestLocation(
        location: Location,
        onResponse:(NearestSearchLocationResponse)->Unit
    )
    {

        // viewModelScope is cancelled when the ViewModel is cleared, so onResponse is not invoked
        // after that point. By default, the coroutine and the callback run on the main dispatcher.
        viewModelScope.launch {

            val apiResponse = GenericApiManager.getLocationByLatAndLng(location)

            onResponse(apiResponse)
        }

    }
}
