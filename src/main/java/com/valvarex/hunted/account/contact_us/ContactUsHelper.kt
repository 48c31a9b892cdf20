/*
 * Builds an ACTION_SENDTO mailto intent from a ContactUsDataModel and opens it through a chooser.
 * The subject and a fixed template body are set both as extras and in the URI query.
 */
package com.valvarex.hunted.account.contact_us

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valvarex.hunted.util.AndroidIntent

object ContactUsHelper {

    fun sendEmail(activity: Context, model: ContactUsDataModel) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            putExtra(Intent.EXTRA_SUBJECT, model.subject)
            putExtra(Intent.EXTRA_TITLE, model.subject)
            putExtra(Intent.EXTRA_TEXT, emailBody())
            putExtra(Intent.EXTRA_MIME_TYPES, "text/plain")
            val emailTo = model.emailTo
            val esubject = model.subject
            // Only the body is URI-encoded, so its newlines survive in the query string; the
            // address and subject are concatenated as given.
            data = Uri.parse("mailto:" + emailTo + "?subject=" + esubject + "&body="+ Uri.encode(
                emailBody()
            ))
        }
        activity.startActivity(
            Intent.createChooser(
                emailIntent, AndroidIntent.getChooserTitle()
            )
        )
    }

    /**
     * The same template is used for EXTRA_TEXT and for the mailto body.
     */
    private fun emailBody(): String {
        return "Dear Alex,\n\nI need help on ....(issue/problem)\n I am using ...(device).\nThe best email/number to reach me is....."
    }

}
