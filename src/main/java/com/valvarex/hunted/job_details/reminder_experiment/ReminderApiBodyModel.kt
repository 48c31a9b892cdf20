/*
 * Request body for saving a reminder: the job, the hour and minute offsets, and the option's label
 * text.
 */
package com.valvarex.hunted.job_details.reminder_experiment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReminderApiBodyModel(
    val jobId: String,
    val hoursToIncrease: Int,
    val minutesToIncrease: Int,
    val scheduleTimeInText: String?,
) : Parcelable
