/*
 * Turns the phrase "T&Cs and Privacy Policy" inside a TextView's current text into a link that
 * opens the terms alert dialog.
 */
package com.valvarex.hunted.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.valvarex.hunted.tnc.alert.TncAlertDialogHelper

object AppLinkHelper {
    @JvmStatic
    fun linkTermsAndPolicy(context: Context, textView: TextView) {
        val spannableString = SpannableString(textView.text)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                TncAlertDialogHelper.showAlertDialog(
                    context,
                    "smart_application"
                )
            }
        }
        // indexOf returns -1 when the phrase is absent or differs in case, and setSpan then
        // throws. The text must already contain this exact phrase.
        val firstIndex = spannableString.toString().indexOf("T&Cs and Privacy Policy")
        spannableString.setSpan(
            clickableSpan, firstIndex,
            firstIndex + "T&Cs and Privacy Policy".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the ClickableSpan receives no taps. BufferType.SPANNABLE
        // keeps the span on the stored text.
        textView.setMovementMethod(LinkMovementMethod.getInstance())
        textView.setClickable(true)
    }
}
