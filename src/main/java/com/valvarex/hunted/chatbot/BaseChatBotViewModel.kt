package com.valvarex.hunted.chatbot

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable, and the class can be placed in a Bundle or Intent.
 */
@Parcelize
data class BaseChatBotViewModel(
    var title: String? = null,
    var subHeading: String? = null
) : Parcelable
