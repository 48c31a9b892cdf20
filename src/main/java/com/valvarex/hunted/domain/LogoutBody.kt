/*
 * Wraps a single private device id in a parcelable data class.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LogoutBody(private val deviceId: String) : Parcelable
