/*
 * A clickable text span that runs the given callback when tapped and draws its text underlined in
 * a fixed colour.
 */
package com.valvarex.hunted.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

public class ColoredClickableSpan(
    private val callback: ()->Unit,
    private val color: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback()
    }

    /**
     * The fixed colour replaces the default link colour.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        ds.color = color
    }
}
