/*
 * Custom ConstraintLayout that binds its child views once inflation finishes and then fills them.
 * The primary text gets two paragraphs: formatted HTML from a string resource, then a second
 * resource formatted with the configured, rounded smart-apply fee. The secondary text gets terms
 * and policy links from AppLinkHelper. Callers attach the action button's handler through
 * setOnTurnOnSmartApplyClick, which works only after onFinishInflate has set binding.
 */
package com.valvarex.hunted.home.post_apply.turn_on_smart_apply

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.databinding.PostApplySmartApplyOnLayoutBinding
import com.valvarex.hunted.ui.AppLinkHelper
import com.valvarex.hunted.util.BasicExtension
import kotlin.jvm.JvmOverloads

class PostApplicationTurnOnSmartApplyLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: PostApplySmartApplyOnLayoutBinding

    private fun setupTncText() {
        val text = SpannableStringBuilder()
        text.append(BasicExtension.getFormattedHtml(R.string.you_will_be_paying_and_confirm_that))
        val charge = ConfigurationManager.configuration.getSmartApplyFeesRounded()
        val updatedText = context.getString(R.string.how_it_works_smart_apply, charge)

        // A blank line separates the HTML paragraph from the fee paragraph, and the builder keeps
        // any spans from the first part.
        text.append("\n\n").append(updatedText)
        binding.primaryText.text = text

        val view = binding.primaryText
        AppLinkHelper.linkTermsAndPolicy(view.context, binding.secondaryText)
    }

    fun setOnTurnOnSmartApplyClick(onTurnOnSmartApplyClick: () -> Unit) {
        binding.actionButton.setOnClickListener {
            onTurnOnSmartApplyClick()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PostApplySmartApplyOnLayoutBinding.bind(this)
        setupTncText()
    }
}
