/*
 * Immutable Parcelable app descriptor whose app type, OS and version fields default to fixed
 * strings.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ApplicationInformationModel(
    val appType : String = "JOBSEEKER",
    val os : String ="ANDROID",
    val version : String = "1.3.92"
) : Parcelable {
}
