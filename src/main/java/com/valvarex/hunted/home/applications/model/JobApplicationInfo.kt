/*
 * Holds the applications list read from the JSON key content, plus a nullable next value.
 */
package com.valvarex.hunted.home.applications.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobApplicationInfo(
    @SerializedName("content")
    var applications: List<JobApplication>,
    @SerializedName("next")
    var next: Int?
): Parcelable
