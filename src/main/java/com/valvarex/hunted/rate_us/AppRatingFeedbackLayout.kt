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
    /**
     * Children can only be looked up after inflation. The confetti starts here, not when show() is
     * called.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        feedbackInput = findViewById(R.id.T2)
        submitButton = findViewById(R.id.D0)
        submitButton?.setOnClickListener(this)
        showConfetti()
    }

    private fun showConfetti() {
        findViewById<KonfettiView>(R.id.Cd).a().a(
            Color.YELLOW,
            Color.GREEN,
            Color.MAGENTA,
            Color.RED,
            Color.WHITE
        ).g(0.0, 360.0).j(10f, 50f).h(true).k(10000000000L)
            .b(
                Shape.a,
                Shape.b
            ).c(Size(12, 5f)).i(-50f, resources.displayMetrics.widthPixels + 50f, -50f, -50f).n(500, 500000L)
    }

    /**
     * Both the listener and the input must be set before a click, or the !! assertions throw. The
     * text is passed as typed and may be empty.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.D0 -> listener!!.onFeedbackSubmitted(feedbackInput!!.text.toString())
            else -> Unit
        }
    }

    /**
     * The activity calls this after hiding the star step, so the two steps swap places.
     */
    fun show() {
        visibility = VISIBLE
    }

    fun setAppRatingListener(listener: AppRatingListener?) {
        this.listener = listener
    }
}
