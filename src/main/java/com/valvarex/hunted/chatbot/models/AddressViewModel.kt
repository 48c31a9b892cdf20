/*
 * Binds a location chat item: formattedAddress is empty for an empty answer, otherwise the answer
 * parsed as a PostCoder summary, falling back to the raw answer when parsing throws.
 */
package com.valvarex.hunted.chatbot.models

import android.text.TextUtils
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.places.placecoders.PostCoder
import com.valvarex.hunted.util.Utils

class AddressViewModel : AbstractComponentViewModel() {
    val formattedAddress: String?
        get() = if (TextUtils.isEmpty(component?.answer)) "" else try {
            (Utils.fromJson(component?.answer, PostCoder::class.java) as PostCoder).getSummary()
        } catch (e: Exception) {
            component?.answer
        }

    override fun getItemType(): ChatItemType =
        ChatItemType.LOCATION
}
