/*
 * Shows one button for a PreviewViewModel and reports that model to the listener when tapped. The
 * model travels through the button's tag set in bindItem, so each tap sends the model from the
 * latest bind.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.text.TextUtils
import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.PreviewViewModel
import com.valvarex.hunted.databinding.JuliePreviewItemLayoutBinding

class PreviewViewHolder(
    private val binding: JuliePreviewItemLayoutBinding,
    context : Context?,
    private val listener: ProfileAssessmentListener
) : BaseRecyclerAdapter.BaseViewHolder<AdapterItemInterface<*>>(context, binding.root) {

    init {
        binding.button.setOnClickListener{
            listener.onComponentUpdated(it.tag as PreviewViewModel)
        }
    }
    // Bind the item to the view.
    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        val model = item as PreviewViewModel
        binding.button.tag = model
        // TextUtils.isEmpty treats null and "" alike, so either one shows "Try Again".
        binding.button.text = if (!TextUtils.isEmpty(model.previewText)) model.previewText else "Try Again"
    }

}
