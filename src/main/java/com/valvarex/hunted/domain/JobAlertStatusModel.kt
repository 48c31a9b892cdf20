/*
 * Holds one job alert's settings, whether it is on and its search criteria, passed between screens
 * as a Parcelable.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.places.location_search.LocationSearchDto
import kotlinx.parcelize.Parcelize

/**
 * Gson maps the JSON keys macroRole to scope and geoLocationDto to jobSearchLocation.
 */
@Parcelize
data class JobAlertStatusModel(
    var searchType: String?,
    var alertEnable: Boolean,
    val microRole: String? = "",

    @SerializedName("macroRole")
	val scope: String? = "",

    @SerializedName("geoLocationDto")
	val jobSearchLocation: LocationSearchDto?
) : Parcelable
