/*
 * Animates one progress value from 0 to 1 over durationMs, repeating without end, and draws two
 * circles from it on each frame. startAnimation owns the animator, and each update stores the
 * progress and invalidates. draw turns the progress into radius and alpha, and setAlpha changes
 * the alpha each circle fades from.
 */
package com.valvarex.hunted.home.find_job

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.animation.Interpolator

/**
 * Draws circles that grow from the centre and fade out, in the given color; one wave lasts
 * durationMs and the animation repeats until stopped.
 */
class WaveDrawable(color: Int, private val durationMs: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private var baseAlpha = 255
    private var progress = 0f
    private var interpolator: Interpolator? = null
    private var animator: ValueAnimator? = null

    fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    fun startAnimation() {
        // Cancels any running animator first, so only one ever drives progress; it also resets
        // baseAlpha to full, dropping any value set earlier through setAlpha.
        stopAnimation()
        baseAlpha = 255
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs.toLong()
            repeatCount = ValueAnimator.INFINITE
            // An interpolator set after the start only takes effect on the next startAnimation.
            this@WaveDrawable.interpolator?.let { interpolator = it }
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidateSelf()
            }
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    fun isAnimating(): Boolean = animator?.isRunning == true

    override fun draw(canvas: Canvas) {
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        // Two waves half a cycle apart.
        for (offset in floatArrayOf(0f, 0.5f)) {
            // With progress 0.7, the first circle has fraction 0.7, 0.7 of the maximum radius and
            // alpha 76; the second has fraction 0.2 and alpha 204.
            val fraction = (progress + offset) % 1f
            paint.alpha = (baseAlpha * (1f - fraction)).toInt()
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius * fraction, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        baseAlpha = alpha
        invalidateSelf()
    }

    override fun getAlpha(): Int = baseAlpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
