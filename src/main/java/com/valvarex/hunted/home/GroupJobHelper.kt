package com.valvarex.hunted.home

import com.valvarex.hunted.domain.AgentType
import com.valvarex.hunted.domain.SearchApiPostRequestModel
import com.valvarex.hunted.util.JobSeekerSingleton

object GroupJobHelper {

    /**
     * Builds the search request from JobSeeker data and sets it on the view model.
     * Returns the request model, or null if JobSeeker is not available.
     */
    @JvmStatic
    fun buildSearchRequest(
        jobSearchViewModel: JobSearchViewModel,
    ): SearchApiPostRequestModel? {
        val jobSeeker = JobSeekerSingleton.getJobSeeker()
        // Without a job seeker nothing is built and the view model is left untouched.
        if (jobSeeker != null) {
            // scopeId stays null; the job seeker's scope is sent as roleId instead.
            val searchRequestModel = SearchApiPostRequestModel(
                groupId = null,
                micro = jobSeeker.microRole,
                scope = jobSeeker.scope,
                agent = AgentType.USER,
                jobGroupLocation = JobSeekerSingleton.getLocationSearchDto()!!
            )
            jobSearchViewModel.searchRequest.value = searchRequestModel
            return searchRequestModel
        }
        return null
    }
}
