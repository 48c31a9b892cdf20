/*
 * Binds a plain question row: it records the adapter position on the QuestionViewModel, then shows
 * the model's text and applies its visibility to the avatar view.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.chatbot.models.QuestionViewModel
import com.valvarex.hunted.databinding.JulieQuestionItemLayoutBinding

class TextTypeViewHolder(
    private val binding: JulieQuestionItemLayoutBinding,
    context: Context?
) : BaseRecyclerAdapter.BaseViewHolder<AdapterItemInterface<*>>(context, binding.root) {
    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        val model: QuestionViewModel = item as QuestionViewModel
        // The position is written back into the model on every bind, so it follows the item's
        // latest place in the list.
        model.position = position
        val binding: JulieQuestionItemLayoutBinding = binding
        binding.questionText.text = model.getText()
        binding.avatar.visibility = model.visibility
    }
}
