/*
 * Parcelable payload that holds a single, non-null skill string.
 */
package com.valvarex.hunted.chatbot.wok_experience

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkillResponseModel(
        val skill: String,
):Parcelable
