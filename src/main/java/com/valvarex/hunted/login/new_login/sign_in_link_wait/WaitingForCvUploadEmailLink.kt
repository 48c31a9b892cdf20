/*
 * Supplies the cv-upload texts for the wait screen. Each text is read from the app context on
 * every access rather than cached.
 */
package com.valvarex.hunted.login.new_login.sign_in_link_wait

import com.valvarex.hunted.R
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.BasicExtension

class WaitingForCvUploadEmailLink : EmailWaitActivityListener {
    /**
     * Inserts ConfigurationManager's cvString into the description resource, so the text follows
     * the current configuration each time it is read.
     */
    override val description: CharSequence
        get() {
            return AndroidHelper.appContext.getString(
                R.string.cv_upload_link_description,
                ConfigurationManager.configuration.cvString
            )
        }

    override val type: String
        get() = WaitScreenFactory.cvUploadLinkType

    override val title: String
        get() = AndroidHelper.appContext.getString(R.string.cv_upload_link_on_way)

    override val didNotReceiveEmailText: String
        get() = AndroidHelper.appContext.getString(R.string.cv_upload_did_not_receive_email)

    override val openMailAppText: String
        get() = AndroidHelper.appContext.getString(R.string.cv_upload_open_mail_app)

    /**
     * Builds the message through BasicExtension.getFormattedHtml with the email as argument,
     * whereas the sign-in variant uses plain getString.
     */
    override fun getEmailMessage(email: String): CharSequence {
        return BasicExtension.getFormattedHtml(R.string.cv_upload_email_sent_to, email)
    }

}
