/*
 * A parcelable saved-job id paired with an expiry timestamp that defaults to three days after
 * creation.
 */
package com.valvarex.hunted.workers.saved_job

import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalSavedJob(
    val jobId: String?,
    val currentTime: Long = Calendar.getInstance().timeInMillis + 86400000 * 3 //24*60*60*1000*3 means 3 days
): Parcelable
