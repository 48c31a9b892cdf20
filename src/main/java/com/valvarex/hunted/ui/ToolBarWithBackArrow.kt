/*
 * A Toolbar that binds a back button and title view once inflation ends and forwards back clicks
 * to a caller's lambda. setTitleView works like the title layout's setTitle, measuring after
 * layout. It reserves only 1.5 times the button's end position. When the title overflows, it adds
 * left padding and keeps the gravity unchanged.
 */
package com.valvarex.hunted.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.valvarex.hunted.databinding.ToolbarWithBackArrowBinding
import com.valvarex.hunted.util.Utils

class ToolBarWithBackArrow @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : Toolbar(context, attrs, defStyle) {

	/**
	 * Set in onFinishInflate; calling either method earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var binding: ToolbarWithBackArrowBinding

	fun setOnBackButtonClickListener(onBackButtonClick: () -> Unit) {
		binding.button.setOnClickListener { onBackButtonClick.invoke() }
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		binding = ToolbarWithBackArrowBinding.bind(this)
	}

	fun setTitleView(title: String) {
		val titleView: AppCompatTextView = binding.textView
		titleView.apply {
			visibility = View.VISIBLE
			text = title
			post {
				val bounds = Rect()
				val textPaint = paint
				textPaint.getTextBounds(
					title,
					0,
					title.length,
					bounds
				)
				val backButtonLocation = IntArray(2)
				binding.button.getLocationOnScreen(backButtonLocation)
				// A gone button is treated as starting at screen position zero.
				if (binding.button.visibility == View.GONE) {
					backButtonLocation[0] = 0
					backButtonLocation[1] = 0
				}
				val backButtonEndX =
					backButtonLocation[0] + binding.button.measuredWidth + ((binding.button.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
				// Example: a button end of 150 px and 12 dp = 36 px at density 3 give 225 + 36 =
				// 261.0, a Double.
				val reservedWidth = backButtonEndX * 1.5 + Utils.dpToPxInt(12)
				val textViewWidth = bounds.right - bounds.left + ((binding.textView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) +
						((binding.textView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
				// Shift the title past the back arrow when it would not fit otherwise
				if ((reservedWidth + textViewWidth) >= Utils.getScreenWidth(context)) {
					// Example: 150 − 24 = 126 px of left padding, so the text starts 8 dp before
					// the button's end.
					binding.textView.setPadding(
						backButtonEndX - Utils.dpToPxInt(8),
						0,
						paddingRight,
						0
					)
				}
			}
		}
	}
}
