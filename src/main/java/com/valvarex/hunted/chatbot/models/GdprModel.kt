/*
 * Shows the GDPR step as a single choice chat item.
 */
package com.valvarex.hunted.chatbot.models

import com.valvarex.hunted.chatbot.constants.ChatItemType

class GdprModel : AbstractComponentViewModel() {
    override fun getItemType(): ChatItemType = ChatItemType.SINGLE_CHOICE

}
