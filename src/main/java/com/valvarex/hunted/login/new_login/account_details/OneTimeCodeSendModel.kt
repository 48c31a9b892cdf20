/*
 * Parcelable email and code pair; both fields are nullable and default to null, so it can be built
 * empty.
 */
package com.valvarex.hunted.login.new_login.account_details

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OneTimeCodeSendModel (
    @SerializedName("email")
    var email : String? = null,
    var code : String? = null
) : Parcelable
