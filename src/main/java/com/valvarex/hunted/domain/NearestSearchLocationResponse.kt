/*
 * Maps a response whose "data" JSON field holds a LocationSearchDto onto a property declared
 * non-null.
 */
package com.valvarex.hunted.domain

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.places.location_search.LocationSearchDto

data class NearestSearchLocationResponse(
    @SerializedName("data") val searchDto: LocationSearchDto
) : BaseModel()
