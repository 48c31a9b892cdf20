/*
 * Wraps a Job in a response that also carries whatever BaseModel provides.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

/**
 * Gson fills job from the JSON "data" key; an empty Job() is the default.
 */
@Parcelize
data class JobResponse(
    @SerializedName("data")
    var job: Job = Job()
) : BaseModel(), Parcelable
