/*
 * Parcelable request body that carries a single private skill string.
 */
package com.valvarex.hunted.chatbot.wok_experience

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkillRequestModel(
        private val skill: String
): Parcelable
