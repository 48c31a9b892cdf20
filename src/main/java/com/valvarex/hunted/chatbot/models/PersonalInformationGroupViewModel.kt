/*
 * Looks up the name, surname, address and phone entries of a personal information group by tag. It
 * also takes the number and country code from the phone entry's own sub-components. postCode turns
 * the address answer into a summary by parsing it as PostCoder JSON.
 */
package com.valvarex.hunted.chatbot.models

import android.text.TextUtils
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.places.placecoders.PostCoder
import com.valvarex.hunted.util.Utils

class PersonalInformationGroupViewModel : AbstractComponentViewModel() {

    fun getComponent(tag: String): SubComponent? = subComponents!![tag] as SubComponent?

    private val nameKey: String = "NAME"

    private val surnameKey: String = "SURNAME"

    val nameComponent: SubComponent? get() = getComponent(tag = nameKey)

    val surnameComponent: SubComponent? get() = getComponent(tag = surnameKey)

    val addressComponent: SubComponent? get() = getComponent(tag = "ADDRESS")

    val phoneComponent: SubComponent? get() = getComponent(tag = "PHONE_NUMBER")

    /**
     * Takes the first nested entry tagged "PHONE_NUMBER"; the result is null if the phone entry,
     * its list or a match is missing.
     */
    val phoneNumberComponent: SubComponent? get() = (this.phoneComponent?.subComponents)?.filter {
        it.tag == "PHONE_NUMBER"
    }?.firstOrNull()

    val countryCodeComponent: SubComponent? get() = phoneComponent?.subComponents?.filter {
        it.tag == "COUNTRY_CODE"
    }?.firstOrNull()

    /**
     * A missing or empty address gives an empty string; if JSON parsing fails, the raw answer text
     * is returned unchanged.
     */
    val postCode: String? get() = if (TextUtils.isEmpty(addressComponent?.answerText)) "" else {
        try {
            (Utils.fromJson(addressComponent?.answerText, PostCoder::class.java) as PostCoder).getSummary()
        } catch (e: Exception) {
            addressComponent?.answerText
        }
    }

    override fun getItemType() = ChatItemType.PERSONAL_INFORMATION_GROUP
}
