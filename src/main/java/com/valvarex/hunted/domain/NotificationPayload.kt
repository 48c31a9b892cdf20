/*
 * Carries job, company and seeker details plus micro role, macro role and geolocation, with those
 * last three renamed from their JSON keys. It is parcelable for passing between components, and
 * getSeekerName gives a name that is never null.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.places.location_search.LocationSearchDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationPayload(
    val jobSalary: String?,
    val jobSeekerName: String?,
    val jobCompanyName: String?,
    val jobLocation: String?,
    val jobCompanyLogo: String?,
    val jobTitle: String?,
    val jobContractType: String?,
    val token: String?,
    @SerializedName("microRole") var micro: String? = null,
    @SerializedName("macroRole") var macro: String?,
    @SerializedName(
        "geoLocation"
    ) var geoLocationDto: LocationSearchDto? = null
) : Parcelable {
    /**
     * TextUtils.isEmpty is true for both null and "", so either case returns "" and the !! is
     * reached only when the name is non-null.
     */
    fun getSeekerName(): String {
        return if (TextUtils.isEmpty(jobSeekerName)) "" else jobSeekerName!!
    }
}
