/*
 * Parcelable update request: command type, country code and phone number.
 */
package com.valvarex.hunted.onboarding.get_number

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdatePhoneNumberModel(
    val commandType: String,
    val code: String,
    val phoneNumber: String
) : Parcelable
