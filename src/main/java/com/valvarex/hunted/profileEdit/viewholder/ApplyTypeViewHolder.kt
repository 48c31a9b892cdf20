/*
 * Holds a blank-layout binding as a recycler view holder for content items; bindItem reads nothing
 * from the item, so every row shows just the layout as inflated.
 */
package com.valvarex.hunted.profileEdit.viewholder

import android.content.Context
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.databinding.BlankLayoutBinding
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel

class ApplyTypeViewHolder(
    private val binding: BlankLayoutBinding,
    context: Context?,
    private val listener: ProfileEditionListener?
) :
    BaseRecyclerAdapter.BaseViewHolder<ContentModel>(context, binding.root) {
    override fun bindItem(
        item: ContentModel,
        position: Int
    ) {

    }

}
