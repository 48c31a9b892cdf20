/*
 * Parcelable response whose JSON data object is read into an ExperimentTypes.
 */
package com.valvarex.hunted.experiment

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExperimentResponse( @SerializedName("data")
    val experimentTypes: ExperimentTypes): BaseModel()
