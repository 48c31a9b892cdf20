/*
 * Shows the parent component's text as a preview chat item.
 */
package com.valvarex.hunted.chatbot.models

import com.valvarex.hunted.chatbot.constants.ChatItemType

class PreviewViewModel : AbstractComponentViewModel() {
    val previewText: String? get() = component!!.text

    override fun getItemType() = ChatItemType.PREVIEW
}
