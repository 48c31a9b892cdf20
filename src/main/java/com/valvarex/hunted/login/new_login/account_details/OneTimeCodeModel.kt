/*
 * Parcelable holder of a one-time-code target, its medium and device type; Gson reads deviceType
 * under its own field name.
 */
package com.valvarex.hunted.login.new_login.account_details

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OneTimeCodeModel (
    @SerializedName("targetId")
    var targetId : String? = null,
    var deviceType : String? = null,
    @SerializedName("targetMedium")
    var targetMedium : String? = null
): Parcelable
