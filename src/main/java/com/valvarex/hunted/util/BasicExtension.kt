/*
 * Text helpers. One title-cases words, one fills a styled string resource with HTML-escaped
 * arguments while keeping its styling, and one attaches a coloured clickable span to a keyword
 * inside a SpannableString.
 */
package com.valvarex.hunted.util

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ClickableSpan

import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat

import com.valvarex.hunted.util.AndroidHelper.appContext

import java.io.Serializable
import java.util.Locale

object BasicExtension : Serializable {

    @JvmStatic
    fun String.toCamelCase(): String {
        val sb = StringBuilder()
        var prev = ' '
        for (c in this.lowercase(Locale.ROOT)) {
            sb.append(if (prev == ' ') c.toString().uppercase(Locale.ROOT) else c)
            prev = c
        }
        return sb.toString()
    }


    // Escapes string arguments, formats them into the HTML of the styled string resource
    // and parses the result back into styled text.
    @JvmStatic
    fun getFormattedHtml(htmlStringRes: Int, vararg args: Any?): CharSequence {
        // Values that are not strings pass through unchanged, so numeric format specifiers still
        // receive numbers.
        val encodedArgs = Array(args.size) {
            if (args[it] is String) {
                TextUtils.htmlEncode(args[it] as String)
            } else {
                args[it]
            }
        }
        return HtmlCompat.toHtml(
            SpannedString(appContext.getText(htmlStringRes)),
            HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
        ).let { html ->
            // Drops whatever follows the last closing tag
            val tag = html.substringBeforeLast('>') + ">"
            // The format specifiers in the resource text are filled here, after the styling has
            // become HTML tags.
            val formattedHtml = String.format(tag, *encodedArgs)
            // The trailing newline that fromHtml leaves after the last paragraph is removed.
            HtmlCompat.fromHtml(formattedHtml, HtmlCompat.FROM_HTML_MODE_COMPACT).removeSuffix("\n")
        }
    }

    /**
     * Only the first occurrence of key gets the span, so key has to appear in the text for the
     * range to be valid.
     */
    fun SpannableString.createClickableSpan(@ColorInt color: Int, key: String, onClick: () -> Unit): ClickableSpan {
        val clickableSpan = ColoredClickableSpan(onClick, color)
        setSpan(clickableSpan,indexOf(key), indexOf(key) + key.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return clickableSpan
    }
}
