/*
 * Exposes the component's text, disclaimer and legals as primary, secondary and extra data; each
 * is null while no component is set.
 */
package com.valvarex.hunted.chatbot.models

import com.valvarex.hunted.chatbot.constants.ChatItemType

class ContinueApplicationViewModel : AbstractComponentViewModel() {

    val primaryText: String?
        get() = component?.text

    val secondaryText: String?
        get() = component?.disclaimer

    val extraData: Map<*, *>?
        get() = component?.legals

    override fun getItemType(): ChatItemType =
        ChatItemType.CONTINUE_APPLICATION
}
