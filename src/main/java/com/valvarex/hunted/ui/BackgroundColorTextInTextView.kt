/*
 * Paints a coloured rectangle behind every laid-out line of text and then draws the text over it,
 * so each line gets its own background block.
 */
package com.valvarex.hunted.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R

class BackgroundColorTextInTextView : BaseTextView {

    protected constructor() : super(null, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)


    override fun draw(canvas: Canvas) {
        // Before a layout exists there are no lines to measure, so only the normal drawing runs.
        layout?: run {
            super.draw(canvas)
            return
        }
        val texViewLineCount: Int = layout.lineCount
        val rect = Rect()
        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.r)
        var currentLineIndex: Int = 0;

        while(currentLineIndex < texViewLineCount){
            rect.top = layout.getLineTop(currentLineIndex)
            rect.left = layout.getLineLeft(currentLineIndex).toInt()
            // extend the background past the right edge of the line
            rect.right = layout.getLineRight(currentLineIndex).toInt() + 20
            currentLineIndex++
            rect.bottom =  layout.getLineBottom(currentLineIndex-1)-
                (if(currentLineIndex == texViewLineCount) 0 else layout.spacingAdd.toInt())
            canvas.drawRect(rect, paint)
        }
        // The rectangles are drawn before super.draw, which keeps the text on top of them.
        super.draw(canvas)
    }
}
