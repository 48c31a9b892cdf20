/*
 * Parcelable holder for a mutable, nullable list of saved job ids.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SavedJobs(var jobIds: MutableList<String?>? = null): Parcelable
