package com.valvarex.hunted.chatbot.models

import com.valvarex.hunted.chatbot.constants.ChatItemType

class CustomTextViewModel : AbstractComponentViewModel() {
    /**
     * Always shows the first sub-component's text. Throws if the list is missing or empty.
     */
    val text: CharSequence?
        get() = getComponent()?.getComponents()!![defaultIndex].getText()

    val defaultIndex: Int
        get() = 0

    override val itemType: ChatItemType
        get() = ChatItemType.CUSTOM_QUESTION_TEXT
}
