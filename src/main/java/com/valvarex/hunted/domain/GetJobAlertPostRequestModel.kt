/*
 * Parcelable job-alert request body. Gson writes micro and scope as microRole and macroRole, and
 * the location as geoLocationDto. The location has no default, so callers must always pass it.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.places.location_search.LocationSearchDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetJobAlertPostRequestModel(
    var query: String? = "",
    @SerializedName("microRole") val micro: String? = "",
    @SerializedName("macroRole") val scope: String? = "",
    @SerializedName("geoLocationDto")
    val jobSearchLocation: LocationSearchDto,
) : Parcelable
