/*
 * Shows the written-feedback step: a text field and a submit button, found after inflation, plus a
 * confetti stream. Tapping submit hands the typed text to the AppRatingListener, which must be set
 * through setAppRatingListener before any click.
 */
package com.valvarex.hunted.rate_us

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import com.valvarex.hunted.R
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class AppRatingFeedbackLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(context, attrs, defStyle), View.OnClickListener {
    private var feedbackInput: EditText? = null
    private var submitButton: Button? = null
    private var listener: AppRatingListener? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        feedbackInput = findViewById(R.id.T2)
        submitButton = findViewById(R.id.D0)
        submitButton?.setOnClickListener(this)
        // Deferred with post so the confetti starts after this inflation pass has finished.
        post { showConfetti() }
    }

    private fun showConfetti() {
        // The search starts from the hierarchy root, so the KonfettiView need not sit inside this
        // layout. The x range from -50 to screen width plus 50, at y -50, spreads emission just
        // above the whole top edge.
        rootView.findViewById<KonfettiView>(R.id.Cd)!!.build().addColors(
            Color.YELLOW,
            Color.GREEN,
            Color.MAGENTA,
            Color.RED,
            Color.WHITE
        ).setDirection(0.0, 360.0).setSpeed(10f, 50f).setFadeOutEnabled(true).setTimeToLive(10000000000L)
            .addShapes(
                Shape.Square,
                Shape.Circle
            ).addSizes(Size(12, 5f)).setPosition(-50f, resources.displayMetrics.widthPixels + 50f, -50f, -50f).streamFor(500, 500000L)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both the listener and the input must already exist, or these dereferences throw.
            R.id.D0 -> listener!!.onFeedbackSubmitted(feedbackInput!!.text.toString())
            else -> Unit
        }
    }

    fun show() {
        visibility = VISIBLE
    }

    fun setAppRatingListener(listener: AppRatingListener?) {
        this.listener = listener
    }
}
