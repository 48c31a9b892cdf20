/*
 * Holds the password step's state across rebinds: the typed password, whether Next and send-code
 * stay enabled, and the error shown when the item is bound again.
 */
package com.valvarex.hunted.chatbot.no_login_flow.existing_account

import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel

class JuliePasswordComponentModel : AbstractComponentViewModel() {
    var email: String? = null
    var password: String? = null
    var isNextEnabled: Boolean = true
    var isSendCodeEnabled: Boolean = true
    var errorMessage: String? = null

    override fun getItemType(): ChatItemType {
        return ChatItemType.NO_LOGIN_PASSWORD_COMPONENT
    }
}
