/*
 * One application entry read by Gson, with parcelling generated by Parcelize. Several properties
 * are named apart from their JSON keys, such as job from jobProjection and appliedOn from
 * jobAppliedDescription, so each key must match what the server sends.
 */
package com.valvarex.hunted.home.applications.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.domain.Job
import kotlinx.parcelize.Parcelize

/**
 * The nested job and every string may be null, while expiredApplication, totalCount and smartApply
 * are declared non-null.
 */
@Parcelize
data class JobApplication(
    @SerializedName("jobProjection")
    var job: Job?,
    @SerializedName("jobAppliedDescription")
    var appliedOn: String?,
    @SerializedName("jobExpiredDescription")
    var expiredOn: String?,
    @SerializedName("actionMessage")
    var actionMessage: String?,
    @SerializedName("actionMessageAfterReply")
    var actionMessageAfterReply: String?,
    @SerializedName("applicationType")
    var applicationType: String?,
    @SerializedName("state")
    var state: String?,
    @SerializedName("applicationFeedback")
    var applicationFeedback: String?,
    @SerializedName("header")
    var header: String?,
    @SerializedName("expiredApplication")
    var expiredApplication: Boolean,
    @SerializedName("totalCount")
    var totalCount: Int,
    @SerializedName("smartApply")
    var smartApply: Boolean,
): Parcelable
