/*
 * Holds mutable onboarding choices, all null by default, made Parcelable by the kotlinx parcelize
 * plugin.
 */
package com.valvarex.hunted.onboarding

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OnBoardingUserSelection(
    var jobChangeReason: String? = null,
    var microRole: String? = null,
    var macroRole: String? = null,
) : Parcelable
