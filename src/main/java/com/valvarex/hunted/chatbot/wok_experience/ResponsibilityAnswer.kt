/*
 * Parcelable pair of an optional name and description, both defaulting to null.
 */
package com.valvarex.hunted.chatbot.wok_experience

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponsibilityAnswer(
        var name: String? = null,
        var description: String? = null,
):Parcelable{
}
