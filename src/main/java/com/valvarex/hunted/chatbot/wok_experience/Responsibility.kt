/*
 * Parcelable holder for an optional list of responsibility strings and a private model string.
 */
package com.valvarex.hunted.chatbot.wok_experience

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Responsibility(
    val responsibilities: ArrayList<String>?,
    private val model: String
): Parcelable
