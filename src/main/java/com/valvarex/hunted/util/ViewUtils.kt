/*
 * Converts density-independent sizes to pixels, tints and sizes drawables, and builds styled text
 * from HTML or from one highlighted substring. Each member works alone from its arguments and
 * keeps no state between calls.
 */
package com.valvarex.hunted.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object ViewUtils {

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Scales by densityDpi over the 160 dpi baseline and truncates toward zero: 10 dp at 480
        // dpi gives 10 * 3 = 30 px, and 1.5 dp at 240 dpi gives 2.25, which becomes 2.
        return (dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
    }

    @JvmStatic
    fun tintDrawable(context: Context, color: Int, drawable: Drawable?): Drawable {
        // The drawable must be non-null here, and callers should use the returned wrapper rather
        // than the original.
        val wrappedDrawable = DrawableCompat.wrap(drawable!!)
        // color is read as a color resource id, not a packed ARGB value.
        DrawableCompat.setTint(wrappedDrawable, context.resources.getColor(color))
        return wrappedDrawable
    }

    fun parseHtml(txt: String?): Spanned {
        // Newlines become br tags because HTML parsing would otherwise fold them into spaces; a
        // null input gives an empty Spanned.
        val text = txt?.replace("\n", " <br/> ") ?: ""
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
    }

    fun highlightText(data: String, spanText: String, span: CharacterStyle?): CharSequence {
        // Only the first occurrence gets the span; when spanText is absent the plain string comes
        // back unchanged.
        if (!data.contains(spanText))
            return data
        val convertedText = SpannableStringBuilder()
        convertedText.append(data)
        convertedText.setSpan(
            span,
            data.indexOf(spanText),
            data.indexOf(spanText) + spanText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return convertedText
    }


    fun TextView.setEndDrawable(@DrawableRes drawableRes: Int, sizeDp: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableRes)
        val size = Utils.dpToPxInt(sizeDp)
        // setCompoundDrawables draws with the drawable's own bounds, so a square of sizeDp
        // converted by Utils.dpToPxInt must be set first.
        drawable?.setBounds(0, 0, size, size)
        setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * The color state list is resolved from AndroidHelper.appContext, not from the view's context.
     */
    fun setBackgroundTint(view: View, colorId: Int) =
        view.setBackgroundTintList(
            ContextCompat.getColorStateList(
                AndroidHelper.appContext,
                colorId
            )
        )
}
