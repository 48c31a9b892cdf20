/*
 * Actions the password component reports to the listener by name.
 */
package com.valvarex.hunted.chatbot.no_login_flow.existing_account

enum class PasswordComponentAction {
    NEXT,
    SEND_ONE_TIME_CODE
}
