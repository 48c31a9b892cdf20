package com.valvarex.hunted.profileEdit.viewholder

import android.content.Context
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.databinding.BlankLayoutBinding
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel

class DefaultTypeViewHolder(
    private val binding: BlankLayoutBinding,
    context: Context?,
    private val listener: ProfileEditionListener?
) : BaseRecyclerAdapter.BaseViewHolder<ContentModel>(context, binding.root) {
    /**
     * Binding is a no-op. The blank layout is shown as is, and the item and listener are never
     * read.
     */
    override fun bindItem(
        item: ContentModel,
        position: Int
    ) {
    }
}
