package com.valvarex.hunted.places.placecoders

import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.places.location_search.LocationSearchDto

/**
 * The place closest to a map point, from the JSON "location" object.
 */
class PostCodeResponseModel(val location: LocationSearchDto) : BaseModel()
