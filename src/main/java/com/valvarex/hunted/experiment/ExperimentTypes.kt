/*
 * Immutable parcelable holder for the experiment-type and feature-flag string lists, mapped from
 * the JSON keys experimentTypes and featureFlags.
 */
package com.valvarex.hunted.experiment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExperimentTypes(@SerializedName("experimentTypes")
                           val experiments:List<String>,
                           @SerializedName("featureFlags")
                           val featureFlagList : List<String>)
:Parcelable
