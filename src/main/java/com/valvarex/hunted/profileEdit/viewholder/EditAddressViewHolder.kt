/*
 * Shows one address entry from a ContentModel: the header, the first sub-section's data, and its
 * action label, which also works as a delete control. Tapping the label sends the currently bound
 * item to onDeleteContent, and each bind restyles and recolours the label for its item.
 */
package com.valvarex.hunted.profileEdit.viewholder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.EditHomeAddressLayoutBinding
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel
import com.valvarex.hunted.profileEdit.model.SubSectionModel
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType

class EditAddressViewHolder(
    private val binding: EditHomeAddressLayoutBinding,
    context: Context?,
    private val listener: ProfileEditionListener
) : BaseRecyclerAdapter.BaseViewHolder<ContentModel>(context, binding.root) {
    private var content: ContentModel? = null

    init {
        // Registered once and reads content at tap time, so it reports whichever item was bound
        // last, or null before any bind.
        binding.secondText.setOnClickListener(View.OnClickListener { view: View? ->
            listener.onDeleteContent(
                content
            )
        })
    }

    override fun bindItem(
        item: ContentModel,
        position: Int
    ) {
        content = item
        binding.firstText.setTypeface(
            AppFontHelper.getTypeface(FontType.semiBold)
        )
        binding.secondText.setTypeface(
            AppFontHelper.getTypeface(FontType.semiBold)
        )
        binding.firstText.setText(content!!.header)

        // Expects the first entry of content to be a SubSectionModel; otherwise the cast throws.
        binding.thirdText.text = (content!!.content.get(0) as SubSectionModel).data

        binding.secondText.text = (content!!.content.get(0) as SubSectionModel).actionLabel
        // Labels starting with "+Add" in any case, for example "+add address", get colour m;
        // anything else, such as "Edit", gets colour a.
        if (binding.secondText.text
                .toString().startsWith("+Add", ignoreCase = true)
        ) binding.secondText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.m
            )
        ) else binding.secondText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.a
            )
        )
    }
}
