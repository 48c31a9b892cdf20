/*
 * Parcelable question entry with a header, a message that may be empty, and tip strings.
 */
package com.valvarex.hunted.chatbot.julie_help_center

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Questions(
    val header: String,
    val message: String,
    val tips: ArrayList<String>,
) : Parcelable
