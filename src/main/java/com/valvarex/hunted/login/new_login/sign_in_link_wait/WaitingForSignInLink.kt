/*
 * Supplies the sign-in link texts for the wait screen. All of them come from string resources,
 * read from the app context on each access.
 */
package com.valvarex.hunted.login.new_login.sign_in_link_wait

import com.valvarex.hunted.R
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.BasicExtension

class WaitingForSignInLink : EmailWaitActivityListener {
    /**
     * The description goes through BasicExtension.getFormattedHtml with no format arguments, while
     * the other texts use plain getString.
     */
    override val description: CharSequence
        get() = BasicExtension.getFormattedHtml(R.string.sign_in_link_description)

    override val type: String
        get() = WaitScreenFactory.signInLinkType

    override val title: String
        get() = AndroidHelper.appContext.getString(R.string.link_on_way)

    override val didNotReceiveEmailText: String
        get() = AndroidHelper.appContext.getString(R.string.did_not_receive_email)

    override val openMailAppText: String
        get() = AndroidHelper.appContext.getString(R.string.open_mail_app)

    override fun getEmailMessage(email: String): CharSequence {
        return AndroidHelper.appContext.getString(R.string.we_sent_email_to,email)
    }
}
