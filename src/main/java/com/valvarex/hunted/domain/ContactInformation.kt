/*
 * Pairs a phone number with a user name; both may be null.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactInformation(var phoneNumber : String? = null, var userName : String? = null) : Parcelable
