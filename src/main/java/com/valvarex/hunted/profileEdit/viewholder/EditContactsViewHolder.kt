/*
 * Shows a contact entry: the header as title, the first sub-section's data in the email field and
 * its action label in the name field, with title and name set in semi-bold. Unlike the address row
 * it registers no click handler, so taps on the label reach no listener here.
 */
package com.valvarex.hunted.profileEdit.viewholder

import android.content.Context
import androidx.core.content.ContextCompat
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.EditContactLayoutBinding
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel
import com.valvarex.hunted.profileEdit.model.SubSectionModel
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType

class EditContactsViewHolder(
    private val binding: EditContactLayoutBinding,
    context: Context?,
    private val listener: ProfileEditionListener
) : BaseRecyclerAdapter.BaseViewHolder<ContentModel>(context, binding.root) {
    private var content: ContentModel? = null

    override fun bindItem(
        item: ContentModel,
        position: Int
    ) {
        content = item
        binding.titleText.setTypeface(
            AppFontHelper.getTypeface(FontType.semiBold)
        )
        binding.nameText.setTypeface(
            AppFontHelper.getTypeface(FontType.semiBold)
        )
        binding.titleText.setText(content!!.header)

        // Both fields read the first content entry, which must be a SubSectionModel or the cast
        // throws.
        binding.emailText.text = (content!!.content.get(0) as SubSectionModel).data

        binding.nameText.text = (content!!.content.get(0) as SubSectionModel).actionLabel
        // Colour follows the label prefix: "+ADD phone" matches ignoring case and gets m, and any
        // other label gets a.
        if (binding.nameText.text
                .toString().startsWith("+Add", ignoreCase = true)
        ) binding.nameText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.m
            )
        ) else binding.nameText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.a
            )
        )
    }
}
