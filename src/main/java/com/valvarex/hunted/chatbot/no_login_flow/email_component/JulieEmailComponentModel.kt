package com.valvarex.hunted.chatbot.no_login_flow.email_component

import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel

/**
 * Email question row in the no-login chat; the view holder keeps email and error here so they
 * survive view recycling.
 */
class JulieEmailComponentModel : AbstractComponentViewModel() {
    var email: String? = null
    var emailError: String? = null

    init {
        // bind and the text watcher read editable to decide whether the field and submit button
        // accept input; the email can be typed from the start.
        editable = true
    }

    override fun getItemType(): ChatItemType = ChatItemType.NO_LOGIN_EMAIL_COMPONENT
}
