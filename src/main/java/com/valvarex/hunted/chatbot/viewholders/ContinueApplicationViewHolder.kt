/*
 * The button holds its model in its tag, which is set on every bind, so the one click handler
 * created at construction answers whichever item is shown. A tap records the label as the answer,
 * disables the button and calls onComponentDismissed. A later bind enables the button again only
 * while the component is unanswered.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.View

import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.ContinueApplicationViewModel
import com.valvarex.hunted.databinding.JulieSubmitItemLayoutBinding

/**
 * Offers to continue an application: the component text above a button labelled with its
 * disclaimer. A tap answers the component with that label.
 */
class ContinueApplicationViewHolder(
    private val binding: JulieSubmitItemLayoutBinding,
    context: Context?,
    listener: ProfileAssessmentListener
) : BaseRecyclerAdapter.BaseViewHolder<AdapterItemInterface<*>>(context, binding.root) {

    init {
        binding.submitButton.setOnClickListener { v: View ->
            val model = v.tag as ContinueApplicationViewModel
            model.component!!.answer = model.secondaryText
            // The button is disabled at once so that a second tap cannot answer again before the
            // list rebinds.
            v.isEnabled = false
            listener.onComponentDismissed(model)
        }
    }

    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        val model = item as ContinueApplicationViewModel
        model.position = position
        binding.textView.text = model.primaryText
        binding.submitButton.text = model.secondaryText
        binding.submitButton.isEnabled = !model.component!!.isAnswered
        binding.submitButton.tag = model
    }
}
