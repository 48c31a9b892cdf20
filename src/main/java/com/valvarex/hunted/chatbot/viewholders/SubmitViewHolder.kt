/*
 * Binds the submit button of the chat flow. The model is kept on the button's tag, and a click
 * either sends the model's message through onTypeChosen while the model is submitting, or
 * otherwise reports the model through onComponentUpdated.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.text.TextUtils

import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.SubmitViewModel
import com.valvarex.hunted.databinding.JulieSubmitItemLayoutBinding

class SubmitViewHolder(
    private val binding: JulieSubmitItemLayoutBinding,
    context: Context?,
    listener: ProfileAssessmentListener
) : BaseRecyclerAdapter.BaseViewHolder<AdapterItemInterface<*>>(context, binding.root) {

    init {
        // The tag is read at click time, so a reused holder acts on its current item.
        binding.submitButton.setOnClickListener {
            val submitViewModel: SubmitViewModel = it.tag as SubmitViewModel
            // While submitting, a null message becomes an empty string and onComponentUpdated is
            // skipped.
            if (submitViewModel.isSubmitting) {
                listener.onTypeChosen(
                    submitViewModel.message ?: ""
                )
                return@setOnClickListener
            }
            listener.onComponentUpdated(
                it.tag as SubmitViewModel
            )
        }
    }

    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        val submitModel: SubmitViewModel = item as SubmitViewModel
        binding.submitButton.tag = submitModel
        // Null or empty buttonText falls back to a fixed label.
        binding.submitButton.text =
            if (!TextUtils.isEmpty(submitModel.buttonText)) submitModel.buttonText else "Ask backend ?"

    }

}
