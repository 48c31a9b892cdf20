/*
 * Parcelable holder of email, password, device type and verification code; Gson maps userEmail and
 * userPassword to the JSON keys email and password.
 */
package com.valvarex.hunted.login.new_login.account_details

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserPasswordModel (
    @SerializedName("email")
    var userEmail : String? = null,
    @SerializedName("password")
    var userPassword : String? = null,
    var deviceType : String? = null,
    @SerializedName("verificationCode")
    var verificationCode : String? = null
) : Parcelable
