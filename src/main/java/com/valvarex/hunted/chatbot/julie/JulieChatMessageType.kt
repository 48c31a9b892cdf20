/*
 * Lists chat message types; INITIATE_CHAT is the only constant defined.
 */
package com.valvarex.hunted.chatbot.julie

enum class JulieChatMessageType {
    INITIATE_CHAT
}
