/*
 * Shows a missing-field message built from the first entry of the bound ContentModel, with no
 * click handling.
 */
package com.valvarex.hunted.profileEdit.viewholder

import android.content.Context
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.databinding.MissingFieldInCvErrorViewBinding
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel
import com.valvarex.hunted.profileEdit.model.SubSectionModel

class ErrorMessageViewHolder(binding: MissingFieldInCvErrorViewBinding, mContext: Context?, private val listener: ProfileEditionListener) : BaseRecyclerAdapter.BaseViewHolder<ContentModel>(mContext, binding.getRoot()) {
    private val binding: MissingFieldInCvErrorViewBinding
    private var model: ContentModel? = null

    init {
        this.binding = binding
    }

    override fun bindItem(`object`: ContentModel, position: Int) {
        this.model = `object`
        // content must be non-empty, because get(0) throws on an empty list.
        val sub: SubSectionModel = `object`.content.get(0)
        // sectionTitle goes to the message view and data goes to the title view.
        binding.messageTextView.setText(sub.sectionTitle)
        binding.titleTextView.setText(sub.data)
    }
}
