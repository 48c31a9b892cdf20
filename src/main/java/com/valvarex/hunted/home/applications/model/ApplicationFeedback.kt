/*
 * Parcelable record tying one feedback string to a job seeker id and a job id.
 */
package com.valvarex.hunted.home.applications.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApplicationFeedback(
    private val jobSeekerId : String,
    private val jobId : String,
    private val applicationFeedback : String
) : Parcelable
