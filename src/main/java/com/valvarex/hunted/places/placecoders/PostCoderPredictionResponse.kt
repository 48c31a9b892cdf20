/*
 * Gson fills this wrapper from the search response's data text; predictionList stays null when
 * there is no "predictions" key.
 */
package com.valvarex.hunted.places.placecoders

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel

class PostCoderPredictionResponse : BaseModel() {
    @field:SerializedName("predictions")
    var predictionList: List<PostCoderPrediction>? = null
        private set
}
