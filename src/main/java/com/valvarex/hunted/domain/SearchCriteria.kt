/*
 * Parcelable search criteria that pairs an optional location with an optional mutable list of
 * chosen job titles.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.job_title.JobTitleAutoCompleteResponse
import com.valvarex.hunted.places.location_search.LocationSearchDto
import kotlinx.parcelize.Parcelize

/**
 * jobRoleSelectionList has no SerializedName, so Gson uses the property name itself as its JSON
 * key.
 */
@Parcelize
data class SearchCriteria(
    @SerializedName("searchLocation")
    var searchLocation: LocationSearchDto? = null,
    var jobRoleSelectionList: MutableList<JobTitleAutoCompleteResponse.JobTitleItem>? = null
) : Parcelable
