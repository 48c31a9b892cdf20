/*
 * Callbacks that ask the host to close the view or hand it the submitted responsibility lines.
 */
package com.valvarex.hunted.chatbot.wok_experience

interface OpenAiFragmentListener {
    fun onCloseRequested()
    fun onResponsibilitiesSubmitted(responsibilities: List<String>)
}
