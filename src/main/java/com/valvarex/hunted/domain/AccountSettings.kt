/*
 * Parcelable settings with one nullable vibration flag that defaults to true; toString prints it
 * as AccountSettings{appViabration=...}.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountSettings(
    var appViabration: Boolean? = true
) : Parcelable {

    override fun toString(): String {
        return "AccountSettings{appViabration=" + appViabration + "}"
    }
}
