/*
 * Wraps a JSON response whose "data" field holds an optional JobSeeker, parcelable for passing
 * between components.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobSeekerResponse(
    @SerializedName("data") var jobSeeker: JobSeeker? = null
) : BaseModel(), Parcelable
