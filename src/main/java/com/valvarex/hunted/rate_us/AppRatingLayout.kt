/*
 * Drives the star-rating step. Each rating change updates a level-list emoji image, and tapping
 * the submit view passes the rounded rating bar count to the AppRatingListener.
 */
package com.valvarex.hunted.rate_us

import android.content.Context
import android.graphics.drawable.LevelListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.valvarex.hunted.R
import kotlin.math.roundToInt

class AppRatingLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :
    RelativeLayout(context, attrs, defStyle), View.OnClickListener {
    private var emojiView: ImageView? = null
    private var ratingBar: RatingBar? = null
    private var submitView: View? = null
    private var listener: AppRatingListener? = null
    override fun onFinishInflate() {

        super.onFinishInflate()
        emojiView = findViewById(R.id.s3)
        ratingBar = findViewById(R.id.t9)
        submitView = findViewById(R.id.C0)
        submitView!!.setOnClickListener(this)
        // Sets the emoji once at start so it matches the bar before any change.
        setEmojiDrawable(ratingBar!!.count.roundToInt())
        ratingBar?.setOnRatingChangeListener { ratingBar, rating, fromUser -> setEmojiDrawable(ratingBar!!.count.roundToInt()) }

    }

    private fun setEmojiDrawable(rating: Int) {
        val listDrawable = emojiView!!.drawable as LevelListDrawable
        // The drawable's level selects which emoji shows; a count of 3.6 rounds to level 4.
        listDrawable.level = rating
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The listener must be set before this tap, or the dereference throws.
            R.id.C0 -> listener!!.onRatingChanged(ratingBar!!.count.roundToInt())
            else -> Unit
        }
    }

    fun hide() {
        visibility = GONE
    }

    fun setAppRatingListener(listener: AppRatingListener?) {
        this.listener = listener
    }
}
