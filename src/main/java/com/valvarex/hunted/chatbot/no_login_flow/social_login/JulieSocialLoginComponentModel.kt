package com.valvarex.hunted.chatbot.no_login_flow.social_login

import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel

/**
 * Chat item offering sign-in with the social account ("GOOGLE" or "FACEBOOK") that the entered
 * email was registered with.
 */
class JulieSocialLoginComponentModel : AbstractComponentViewModel() {
    var socialUserId: String? = null
    var loginProvider: String? = null

    override fun getItemType(): ChatItemType = ChatItemType.NO_LOGIN_SOCIAL_LOGIN_COMPONENT
}
