/*
 * Draws five stars as paths and keeps the rating in count, whose setter clamps it to 0–5 and
 * redraws. Touch maps the finger's x to a whole star count and reports it with fromUser true, only
 * when it changed. Setting count directly notifies no one.
 */
package com.valvarex.hunted.rate_us

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A row of five stars; touching or dragging across it sets count to the whole number of stars up
 * to the finger.
 */
class RatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: RatingBar?, rating: Float, fromUser: Boolean)
    }

    private val starCount = 5
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var listener: OnRatingChangeListener? = null

    var count: Float = 0f
        set(value) {
            // For example, 7 becomes 5 and -1 becomes 0.
            field = value.coerceIn(0f, starCount.toFloat())
            invalidate()
        }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 40 dp per star: at density 2 that is 80 px, so the preferred size is 400 by 80 px unless
        // the parent's constraints say otherwise.
        val starSize = (40 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(starSize * starCount, widthMeasureSpec),
            resolveSize(starSize, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = width.toFloat() / starCount
        val radius = min(cell, height.toFloat()) * 0.45f
        for (i in 0 until starCount) {
            // Star i is filled when i < count, so a count of 2.5 fills three stars.
            paint.color = if (i < count) Color.rgb(255, 193, 7) else Color.LTGRAY
            starPath(cell * i + cell / 2, height / 2f, radius)
            canvas.drawPath(path, paint)
        }
    }

    private fun starPath(cx: Float, cy: Float, outer: Float) {
        path.reset()
        // Ten points alternate between the outer radius and 0.45 of it, 36 degrees apart, starting
        // at -90 degrees so the first tip points straight up.
        for (point in 0 until 10) {
            val r = if (point % 2 == 0) outer else outer * 0.45f
            val angle = Math.PI / 5 * point - Math.PI / 2
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (point == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // With width 500 each star is 100 px wide. x = 250 gives ceil(2.5) = 3, x = 0
                // gives 0 and is raised to 1, and an x past the right edge is lowered to 5.
                val rating = ceil(event.x / (width.toFloat() / starCount)).coerceIn(1f, starCount.toFloat())
                if (rating != count) {
                    count = rating
                    listener?.onRatingChange(this, rating, true)
                }
                if (event.action == MotionEvent.ACTION_UP) performClick()
                // Consuming ACTION_DOWN is what lets the view receive the moves and the up that
                // follow.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()
}
