/*
 * A self-reposting Runnable advances activeDot every 300 ms while autoPlay is on, and onDraw
 * brightens that dot. Attaching reposts the tick and detaching removes it.
 */
package com.valvarex.hunted.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Three dots that light up one after another while Julie is "typing".
 */
class LoadingDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private var activeDot = 0
    private var autoPlay = false
    private val tick = object : Runnable {
        override fun run() {
            activeDot = (activeDot + 1) % DOTS
            invalidate()
            // autoPlay is read at run time, so switching it off stops the cycle after the current
            // tick.
            if (autoPlay) postDelayed(this, FRAME_MS)
        }
    }

    fun setAutoPlay(play: Boolean) {
        // Returning on no change keeps a repeated call from restarting the timer; removing first
        // leaves at most one tick queued.
        if (play == autoPlay) return
        autoPlay = play
        removeCallbacks(tick)
        if (play) postDelayed(tick, FRAME_MS)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With width 90 and height 40, the radius is min(20, 10) = 10 and the step is 30, so the
        // centres are at 15, 45 and 75.
        val radius = minOf(height / 2f, width / (DOTS * 3f))
        val step = width / DOTS.toFloat()
        for (i in 0 until DOTS) {
            paint.alpha = if (i == activeDot) 255 else 90
            canvas.drawCircle(step * i + step / 2, height / 2f, radius, paint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(tick)
        if (autoPlay) postDelayed(tick, FRAME_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val DOTS = 3
        const val FRAME_MS = 300L
    }
}
