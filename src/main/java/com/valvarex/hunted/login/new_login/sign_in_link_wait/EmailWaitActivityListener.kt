/*
 * Supplies the texts that customise the shared email-wait screen for one kind of link.
 */
package com.valvarex.hunted.login.new_login.sign_in_link_wait

interface EmailWaitActivityListener {
    val description: CharSequence
    val type: String
    val title : String
    val openMailAppText : String
    val didNotReceiveEmailText : String
    fun getEmailMessage(email : String) : CharSequence
}
