/*
 * Shows a titled row with a button and a link that both point at one ExternalLinkOpenViewModel
 * through their tags. Tapping either stores the tapped view's visible text as the component's
 * answer and reports the model through onComponentUpdated. When isLinkOpenable is true both views
 * are disabled and recoloured; otherwise the defaults captured at construction are restored, so a
 * recycled row never keeps another item's disabled look.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.base.components.interfaces.AdapterItemInterface
import com.base.components.ui.BaseTextView
import com.google.android.material.button.MaterialButton
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.ExternalLinkOpenViewModel
import com.valvarex.hunted.databinding.JulieButtonAndLinkLayoutBinding
import com.valvarex.hunted.util.ViewUtils

class ExternalLinkOpenViewHolder(private val binding: JulieButtonAndLinkLayoutBinding, context: Context, listener: ProfileAssessmentListener) : BaseProfileAccessViewHolder(context,binding.root,listener) {
    private val actionButton: MaterialButton = binding.firstButton
    private val linkView: BaseTextView = binding.linkText
    private val idTextView: BaseTextView = binding.captionText
    /**
     * Captured from the inflated views before any bind so the else branch below can put them back.
     */
    private val defaultButtonTint = actionButton.backgroundTintList
    private val defaultLinkTextColors = linkView.textColors
    private val defaultLinkLinkColors = linkView.linkTextColors

    init {
        actionButton.setOnClickListener {
            onButtonClicked(this, it)
        }
        linkView.setOnClickListener {
            onLinkClicked(this, it)
        }
    }

    private fun onButtonClicked(
        externalLinkOpenViewHolder: ExternalLinkOpenViewHolder,
        view: View
    ) {
        externalLinkOpenViewHolder.handleClick(view)
    }

    private fun onLinkClicked(
        externalLinkOpenViewHolder: ExternalLinkOpenViewHolder,
        view: View
    ) {
        externalLinkOpenViewHolder.handleClick(view)
    }

    private fun handleClick(
        view: View
    ) {
        val externalLinkOpenViewModel = view.tag as ExternalLinkOpenViewModel
        // The button's text is the link URL and the link's text is the underlined alias or the w2
        // string, so which view was tapped decides the stored answer.
        if (view == actionButton) {
            externalLinkOpenViewModel.externalLinkComponent.answer = actionButton.text.toString()
        } else {
            externalLinkOpenViewModel.externalLinkComponent.answer = linkView.text.toString()
        }
        listener.onComponentUpdated(externalLinkOpenViewModel)
    }

    override fun bindItem(aii: AdapterItemInterface<*>?, position: Int) {
        val externalLinkOpenViewModel = aii as ExternalLinkOpenViewModel
        actionButton.text = externalLinkOpenViewModel.linkUrl
        linkView.text = externalLinkOpenViewModel.linkAlias
        idTextView.visibility = View.VISIBLE
        idTextView.text = externalLinkOpenViewModel.linkTitle
        externalLinkOpenViewModel.position = position
        actionButton.tag = externalLinkOpenViewModel
        linkView.tag = externalLinkOpenViewModel
        // Both views are disabled here, so no tap can change the answer while this holds.
        if (externalLinkOpenViewModel.isLinkOpenable) {
            actionButton.isEnabled = false
            // This string stays only when linkAlias is null; otherwise the block at the end
            // replaces it with the underlined alias.
            linkView.text = context.getString(R.string.w2)
            linkView.isEnabled = false
            ViewUtils.setBackgroundTint(actionButton, R.color.i)
            linkView.setTextColor(ContextCompat.getColor(context, R.color.i))
            linkView.setLinkTextColor(ContextCompat.getColor(context, R.color.i))
        } else {
            actionButton.isEnabled = true
            linkView.isEnabled = true
            actionButton.backgroundTintList = defaultButtonTint
            linkView.setTextColor(defaultLinkTextColors)
            linkView.setLinkTextColor(defaultLinkLinkColors)
        }
        // Runs after the enabled state is set, so a non-null alias is always shown underlined
        // across its full length, whatever the branch above wrote.
        externalLinkOpenViewModel.linkAlias?.let {
            linkView.text = SpannableString(it).also { spannable ->
                spannable.setSpan(UnderlineSpan(), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
