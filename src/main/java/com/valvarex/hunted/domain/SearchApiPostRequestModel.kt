/*
 * Body of a search POST request, which Gson writes under the annotated names, so jobGroupLocation
 * goes out as "locationOfGroup".
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.places.location_search.LocationSearchDto
import kotlinx.parcelize.Parcelize

/**
 * Only groupId and jobGroupLocation must be passed; micro and scope default to empty strings and
 * agent to AgentType.SYSTEM.
 */
@Parcelize
data class SearchApiPostRequestModel(
    @SerializedName("groupId")
    val groupId: String?,

    @SerializedName("micro")
    var micro: String? = "",

    @SerializedName("scope")
    val scope: String? = "",

    @SerializedName("agent")
    val agent: AgentType? = AgentType.SYSTEM,

    @SerializedName("locationOfGroup")
    val jobGroupLocation: LocationSearchDto,
) : Parcelable
