package com.valvarex.hunted.chatbot.models

import com.valvarex.hunted.chatbot.constants.ChatItemType

/**
 * All three values read straight through the component and are null while no component is set.
 */
class ContinueApplicationViewModel : AbstractComponentViewModel() {

    val primaryText: String?
        get() = getComponent()?.getText()

    val secondaryText: String?
        get() = getComponent()?.getDisclaimer()

    val extraData: Map<*, *>?
        get() = getComponent()?.getLegals()

    override val itemType: ChatItemType
        get() = ChatItemType.CONTINUE_APPLICATION
}
