package com.valvarex.hunted.chatbot.models

import android.text.TextUtils
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.places.placecoders.PostCoder
import com.valvarex.hunted.util.Utils

class AddressViewModel : AbstractComponentViewModel() {
    /**
     * An empty answer shows "". Otherwise the answer is parsed as PostCoder JSON and summarised,
     * and the raw answer is shown if parsing fails.
     */
    val formattedAddress: String?
        get() = if (TextUtils.isEmpty(getComponent()?.getAnswer())) "" else try {
            (Utils.fromJson(getComponent()?.getAnswer(), PostCoder::class.java) as PostCoder).getSummary()
        } catch (e: Exception) {
            getComponent()?.getAnswer()
        }

    override val itemType: ChatItemType
        get() = ChatItemType.LOCATION
}
