/*
 * Gson reads the response's "data" object into a map from each string key to a list of provider
 * scripts.
 */
package com.valvarex.hunted.tnc.alert.model

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class TncApiResponse(
    @SerializedName(
        "data"
    ) var tncConfigKeyValues: Map<String, List<TncProviderScript>>
) : BaseModel()
