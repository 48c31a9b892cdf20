/*
 * Parcelable option with display text, country, code, flag URL, value and tag. Object.clone makes
 * a shallow copy of the fields, so a caller can reassign flagUrl or value on the copy without
 * changing the original.
 */
package com.valvarex.hunted.chatbot.api_model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OptionModel(
        val text: String?,
        var flagUrl: String?,
        val code: String?,
        val country: String?,
        var value: String?,
        val tag:String?
) : Parcelable, Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    val textValue: String?
        get() = text

    val countryValue: String?
        get() = country

    val codeValue: String?
        get() = code

    val flagUrlValue: String?
        get() = flagUrl

}
