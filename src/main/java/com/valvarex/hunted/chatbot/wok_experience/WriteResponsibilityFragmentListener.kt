/*
 * Actions the write fragment implements: cancel, open the custom list, or return the chosen items.
 */
package com.valvarex.hunted.chatbot.wok_experience

interface WriteResponsibilityFragmentListener {
    fun onCancel()
    fun navigateToCustomResponsibilities()
    fun onResponsibilitiesSelected(listOfResponsibility: List<String>)
}
