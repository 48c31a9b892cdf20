package com.valvarex.hunted.domain

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The SerializedName annotations are Gson's and set the JSON keys; query and macro have none, so
 * they go out under their Kotlin names. Every property has a default, so Kotlin also emits a
 * no-argument constructor and a blank request can be filled in field by field. cpcFloor, sort,
 * noExperience, fullTime, partTime and hqOnly are never null, so they always carry a value. The
 * Gson date settings decide how createdAfter and createdBefore are written.
 */
data class GuestSearchApiRequestModel(
    // Query is the search query
    var query: String? = null,

    var macro: String? = null,

    //a unique, stable identifier for a particular search location
    @SerializedName("location_id")
    var locationId: String? = null,

    // Name of the location used for querying searching
    @SerializedName("location_name")
    var locationName: String? = null,

    // Latitude of the location
    @SerializedName("location_lat")
    var locationLat: Double? = null,

    // Longitude of the location
    @SerializedName("location_long")
    var locationLong: Double? = null,

    @SerializedName("salary_type")
    var salaryType: String? = null,

    @SerializedName("salary_min")
    var salaryMin: Double? = null,

    // CPC Floor is a floor for CPC that you are willing to accept
    @SerializedName("cpc_floor")
    var cpcFloor: Double = 0.0,

    // Sort defines what method to sort jobs by, "FEATURED" by default.
    @SerializedName("sort")
    var sort: String = "FEATURED",

    // NoExperience tells search if the user has no experience
    @SerializedName("no_experience")
    var noExperience: Boolean = false,

    // FullTime & PartTime define whether or not the user is interested in these two types of jobs
    @SerializedName("full_time")
    var fullTime: Boolean = false,

    @SerializedName("part_time")
    var partTime: Boolean = false,

    // DisabledSources lists sources that the user specifically opted out of
    @SerializedName("disabled_sources")
    var disabledSources: String? = null,

    // HQ specifies that the client wants jobs from headquarters only
    @SerializedName("hq_only")
    var hqOnly: Boolean = false,

    // DisabledCompanies is a list of companies whose job ads are not wanted
    @SerializedName("disabled_companies")
    var disabledCompanies: List<String>? = null,

    // Remote specifies whether the job must be a remote only job
    @SerializedName("remote")
    var remote: Boolean? = false,


    // MaxRadius specifies the maximum distance from the
    // input location_lat and location_long
    @SerializedName("max_radius")
    var maxRadius: Double? = null,

    // Source limits the result set by source
    @SerializedName("source")
    var source: List<String>? = null,

    // CreatedAfter specifies that all jobs must be created after this date
    @SerializedName("created_after")
    var createdAfter: Date? = null,

    // CreatedBefore specifies that all jobs must be created before this date
    @SerializedName("created_before")
    var createdBefore: Date? = null
)
