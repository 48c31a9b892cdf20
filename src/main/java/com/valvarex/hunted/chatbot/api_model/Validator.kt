/*
 * Parcelable pair of a regex and a message, whose clone is the field-for-field copy made by
 * Object.clone.
 */
package com.valvarex.hunted.chatbot.api_model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Validator(
    val regex: String? = null,
    val message: String? = null
) : Parcelable, Cloneable {
    public override fun clone(): Any {
        return super.clone()
    }
}
