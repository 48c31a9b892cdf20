/*
 * Top-level response whose JSON data key Gson maps into CommunityModelData, beside fields
 * inherited from BaseModel.
 */
package com.valvarex.hunted.community.model

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import java.io.Serializable

data class CommunityModel(
    @SerializedName("data")
    val communityModelData: CommunityModelData
) :BaseModel(),Serializable
