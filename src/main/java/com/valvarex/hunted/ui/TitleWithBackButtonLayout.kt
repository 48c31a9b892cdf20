/*
 * A ConstraintLayout used as a title bar with a back button, binding its children once inflation
 * ends and giving the title a semi-bold typeface. Callers then attach the back-press callback,
 * tint, title text and title colour. setTitle shows the text, then waits a frame to measure it
 * against the space the back button takes. If a centred title would not fit, it switches the title
 * to start alignment with left padding clearing the button.
 */
package com.valvarex.hunted.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.BackArrowToolbarBinding
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType
import com.valvarex.hunted.util.Utils

class TitleWithBackButtonLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

	/**
	 * Assigned only in onFinishInflate, so calling any public method before inflation finishes
	 * throws UninitializedPropertyAccessException.
	 */
	private lateinit var binding: BackArrowToolbarBinding

	fun setOnBackPressListener(onBackPress: () -> Unit) {
		binding.button.setOnClickListener { onBackPress.invoke() }
	}

	fun applyBackArrowColors() {
		binding.button.setIconTintResource(R.color.back_arrow_tint)
		binding.button.setTextColor(ResourcesCompat.getColor(resources, R.color.back_arrow_tint, context.theme))
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		// Binding to this needs the child views to exist already, which is only true once
		// inflation ends.
		binding = BackArrowToolbarBinding.bind(this)
		applyTitleFont()
	}

	fun setTitle(title: String) {
		val titleView: BaseTextView = binding.textView
		titleView.apply {
			visibility = View.VISIBLE
			text = title
			// Deferred until after layout, since screen location and measuredWidth read as zero
			// before the view has been laid out.
			post {
				val bounds = Rect()
				val textPaint = paint
				textPaint.getTextBounds(title, 0, title.length, bounds)
				val backButtonLocation = IntArray(2)
				binding.button.getLocationOnScreen(backButtonLocation)
				// A gone button takes no space, so its screen position is treated as zero.
				if (binding.button.visibility == View.GONE) {
					backButtonLocation[0] = 0
					backButtonLocation[1] = 0
				}
				val backButtonEndX = backButtonLocation[0] + binding.button.measuredWidth +
						((binding.button.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
				val textViewWidth =
					bounds.right - bounds.left + ((binding.textView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) +
							((binding.textView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
				// A centred title needs room for the back arrow on both sides; otherwise align it to the start
				if ((backButtonEndX * 2 + Utils.dpToPxInt(12) + textViewWidth) >= Utils.getScreenWidth(context)) {
					// Example: the button ends at 150 px, 12 dp is 36 px at density 3, and the
					// text plus margins is 500 px. 300 + 36 + 500 = 836, which is below 1080, so
					// the title stays centred. A text of 800 px would left-align it.
					binding.textView.apply {
						gravity = Gravity.START or Gravity.CENTER_VERTICAL
						// The left padding is at least the button's measured width, and the right
						// padding keeps its current value.
						setPadding(
							Utils.dpToPxInt(0).coerceAtLeast(binding.button.measuredWidth), 0, paddingRight, 0
						)
					}
				}
			}

		}
	}

	private fun applyTitleFont() {
		binding.textView.typeface = AppFontHelper.getTypeface(FontType.semiBold)
	}

	fun setTitleColor(color : Int){
		binding.textView.setTextColor(color)
	}
}
