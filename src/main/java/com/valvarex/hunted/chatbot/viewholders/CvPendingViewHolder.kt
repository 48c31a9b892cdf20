/*
 * Binds a pending-CV chat row: the title shows the model's pending text, the subtitle's current
 * text is underlined as a link, and taps on that link pass the bound model to the listener as
 * activated while the item is pending.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.interfaces.AdapterItemInterface
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.CvPendingViewModel
import com.valvarex.hunted.databinding.JulieCvPendingItemLayoutBinding

class CvPendingViewHolder(private val binding: JulieCvPendingItemLayoutBinding, context: Context?, private val listener: ProfileAssessmentListener) :
    BaseRecyclerAdapter.BaseViewHolder<AdapterItemInterface<*>>(context, binding.root) {
    private val idTextView: BaseTextView = binding.titleTextView
    private val issueLinkView: BaseTextView = binding.subtitleTextView

    override fun bindItem(aii: AdapterItemInterface<*>?, position: Int) {
        aii as CvPendingViewModel
        idTextView.text = aii.pendingText
        // Wraps whatever text the subtitle already holds, from the layout or an earlier bind, and
        // underlines its full length from 0 to its end.
        issueLinkView.text = SpannableString(issueLinkView.text).also { spannable ->
            spannable.setSpan(UnderlineSpan(), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // A disabled view does not deliver clicks, so when isPending is false the listener set
        // below never runs; each bind replaces that listener so it captures the current model.
        issueLinkView.isEnabled = aii.isPending
        issueLinkView.setOnClickListener {
            onIssueLinkClicked(this, aii, it)
        }
    }

    private fun onIssueLinkClicked(
        cvPendingViewHolder: CvPendingViewHolder,
        aii: CvPendingViewModel,
        view: View
    ) {
        cvPendingViewHolder.listener.onComponentActivated(aii)
    }
}
