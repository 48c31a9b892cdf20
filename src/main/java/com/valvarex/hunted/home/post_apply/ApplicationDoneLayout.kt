/*
 * A ConstraintLayout shown once an application is done. On inflation it binds its views and sets
 * the first button to the semi-bold secondary typeface. It fills the message with the user's name
 * and picks the title depending on whether the job seeker's lastLoginFrom is "NEW_USER". The
 * caller wires the second button through setContinueSearchListener, which needs the binding and so
 * must run after onFinishInflate.
 */
package com.valvarex.hunted.home.post_apply

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ApplicationDoneLayoutBinding
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.BasicExtension
import com.valvarex.hunted.util.FontType
import com.valvarex.hunted.util.JobSeekerSingleton

class ApplicationDoneLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {
    private lateinit var binding: ApplicationDoneLayoutBinding
    /**
     * Uses the binding, so it must be called only after inflation; a second call replaces the
     * earlier listener.
     */
    fun setContinueSearchListener(onContinueSearchViewClick: () -> Unit) {
        binding.secondButton.setOnClickListener {
            onContinueSearchViewClick()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ApplicationDoneLayoutBinding.bind(this)
        applySemiBoldFont()
        // Uses firstName when present, otherwise userName; if neither resolves, the !! throws a
        // NullPointerException during inflation.
        val userName = JobSeekerSingleton.getJobSeeker()?.firstName
            ?: JobSeekerSingleton.getJobSeeker()?.userName!!
        val spannableStringBuilder = SpannableStringBuilder()

        // The name is inserted into the HTML-formatted string resource through BasicExtension.
        spannableStringBuilder.append(BasicExtension.getFormattedHtml(R.string.h4, userName))
        binding.messageView.text = spannableStringBuilder

        // A "NEW_USER" gets a different title aligned to the start; everyone else keeps the
        // gravity set in the layout.
        if (JobSeekerSingleton.getJobSeeker()?.lastLoginFrom == "NEW_USER") {
            binding.titleView.text = context.getString(R.string.w0)
            binding.titleView.gravity = Gravity.START
        } else {
            binding.titleView.text = context.getString(R.string.F)
        }
    }

    private fun applySemiBoldFont() {
        binding.firstButton.typeface = AppFontHelper.getSecondaryTypeface(FontType.semiBold)
    }
}
