/*
 * Shows the text of the first sub-component (defaultIndex 0); throws when the component has no
 * sub-component list.
 */
package com.valvarex.hunted.chatbot.models

import com.valvarex.hunted.chatbot.constants.ChatItemType

class CustomTextViewModel : AbstractComponentViewModel() {
    val text: CharSequence?
        get() = component?.components!![defaultIndex].text

    val defaultIndex: Int
        get() = 0

    override fun getItemType(): ChatItemType =
        ChatItemType.CUSTOM_QUESTION_TEXT
}
