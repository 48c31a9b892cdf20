/*
 * Binds a summary chat item, made of a prompt row, a summary text, an image and a skip button,
 * each shown or hidden from fields of SummaryViewModel. Clicks on the image and the button are
 * wired once in init and forwarded to ProfileAssessmentListener. Binding also notifies the
 * listener directly for some models.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.View
import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.SummaryViewModel
import com.valvarex.hunted.databinding.JulieChatbotSendViewLayoutBinding

class SummaryViewHolder(
    private val binding: JulieChatbotSendViewLayoutBinding,
    context: Context?,
    private val listener: ProfileAssessmentListener
) :
    BaseRecyclerAdapter.BaseViewHolder<AdapterItemInterface<*>>(context, binding.root) {

    private var currentModel: SummaryViewModel? = null

    init {
        binding.imageView.setOnClickListener(::onSelectClick)
        binding.button.setOnClickListener(::onSkipClick)
    }

    private fun onSelectClick(view: View): Unit {
        // Reads the model from the tag set in bindItem, so the image must have been bound before
        // it is clicked.
        listener.onComponentUpdated(view.tag as SummaryViewModel)
    }

    private fun onSkipClick(view: View): Unit {
        listener.onRefreshRequested()
    }

    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        val model: SummaryViewModel = item as SummaryViewModel
        currentModel = model
        model.position = position
        val binding: JulieChatbotSendViewLayoutBinding = binding
        binding.questionItemBinding.root.visibility = model.loopVisibility
        binding.questionItemBinding.questionText.text = model.promptText
        // Storing the model as the tag is what lets the shared click handler know which item was
        // clicked.
        binding.imageView.tag = model
        binding.textView.text = model.summaryText
        binding.textView.visibility = model.summaryVisibility
        binding.imageView.visibility = model.emptyVisibility
        // Binding notifies the listener when the model has no answers or is already selected, so
        // rebinding such an item repeats the update.
        if(model.answerCount == 0) {
            listener.onComponentUpdated(model)
        }else if(model.isSelected) {
            listener.onComponentUpdated(model)
        }
        binding.button.visibility = if(model.isSkipVisible) View.VISIBLE else View.GONE

    }
}
