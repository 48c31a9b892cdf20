/*
 * A ConstraintLayout card that, once inflated, binds its children, fills the message text and
 * exposes a click hook for its action button. onFinishInflate must run before
 * setOnViewMyApplicationClick, because that setter reaches binding, which is lateinit and assigned
 * only there. A click runs the caller's callback first, then opens the home screen for the
 * feedback-loop notification type.
 */
package com.valvarex.hunted.home.post_apply.keep_track

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.PostApplyKeepTrackLayoutBinding
import com.valvarex.hunted.domain.enums.NotificationType
import com.valvarex.hunted.util.BasicExtension
import com.valvarex.hunted.util.BasicFlowIntentHelper

class KeepTrackLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private lateinit var binding: PostApplyKeepTrackLayoutBinding

    /**
     * The caller's callback runs before navigation starts, and the home screen is launched with
     * the clicked view's context.
     */
    private fun handleViewMyApplicationClick(
        onViewMyApplicationClick: () -> Unit,
        view: View
    ) {
        onViewMyApplicationClick()
        BasicFlowIntentHelper.startHomeForNotification(
            view.context,
            NotificationType.FEEDBACKLOOP_NOTIFICATION
        )
    }

    /**
     * Joins the k1 text from BasicExtension.getFormattedHtml and the plain j4 string, with a blank
     * line between them, in one SpannableStringBuilder, so any styling carried by the first part
     * stays in the shown text.
     */
    private fun setupDescription() {
        val spannable = SpannableStringBuilder()
        spannable.apply {
            append(BasicExtension.getFormattedHtml(R.string.k1))
            append("\n\n")
            append(context.getString(R.string.j4))
        }.also {
            binding.messageText.text = it
        }
    }

    fun setOnViewMyApplicationClick(onViewMyApplicationClick: () -> Unit) {
        binding.actionButton.setOnClickListener {
            handleViewMyApplicationClick(onViewMyApplicationClick, it)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind rather than inflate, because the children were already inflated from XML into this
        // view.
        binding = PostApplyKeepTrackLayoutBinding.bind(this)
        setupDescription()
    }
}
