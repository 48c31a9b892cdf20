/*
 * Holds one one-time-code chat item's state: message, typed code, error text, enabled flags and
 * the user's last chosen action.
 */
package com.valvarex.hunted.chatbot.no_login_flow.one_time_code

import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel

class JulieOneTimeCodeComponentModel: AbstractComponentViewModel() {
    var message: String? = null
    var enteredCode: String? = null
    var inputEnabled: Boolean = true
    var errorMessage: String? = null
    var resendEnabled: Boolean = true
    /**
     * The view holder writes "next" or "resend_otp" here before passing the model to the listener.
     */
    var action: String = ""
    override fun getItemType(): ChatItemType {
        return ChatItemType.NO_LOGIN_ONE_TIME_CODE_COMPONENT
    }
}
