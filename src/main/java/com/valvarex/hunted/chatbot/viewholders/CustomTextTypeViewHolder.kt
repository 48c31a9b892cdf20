/*
 * Shows one plain text row: bindItem copies the CustomTextViewModel's text into the question view
 * and sets the avatar's visibility.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context

import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.chatbot.models.CustomTextViewModel
import com.valvarex.hunted.databinding.JulieQuestionItemLayoutBinding

class CustomTextTypeViewHolder(
    private val binding: JulieQuestionItemLayoutBinding,
    context: Context
) :
    BaseRecyclerAdapter.BaseViewHolder<AdapterItemInterface<*>>(context, binding.root) {
    override fun bindItem(
        item: AdapterItemInterface<*>,
        position: Int
    ) {
        val responseModel = item as CustomTextViewModel
        binding.questionText.text = responseModel.text
        // defaultIndex goes straight to setVisibility, so it must hold View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        binding.avatar.visibility = responseModel.defaultIndex
    }

}
