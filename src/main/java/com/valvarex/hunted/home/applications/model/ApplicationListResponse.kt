/*
 * Wraps the JobApplicationInfo that Gson reads from the JSON key data, and adds BaseModel and
 * Parcelable.
 */
package com.valvarex.hunted.home.applications.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApplicationListResponse(
    @SerializedName("data")
    var applicationInfo: JobApplicationInfo
) : BaseModel(), Parcelable
