/*
 * Response model that maps the JSON "data" field onto one job listing's content, left null when
 * absent.
 */
package com.valvarex.hunted.domain

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SavedJobResponse(
    @SerializedName("data")
    var jobContent: SearchJobResponse.JobListContent? = null
): BaseModel(), Serializable
