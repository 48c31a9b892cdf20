/*
 * Parcelable wrapper around a private list of Questions entries.
 */
package com.valvarex.hunted.chatbot.julie_help_center

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class FrequentQuestionModel(
    private val data: ArrayList<Questions>
) : Parcelable
