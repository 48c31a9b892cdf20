/*
 * Binds a job type card that shows the header, the first content entry's data and its action
 * label. Clicking the label passes the stored model to listener.onAddContent, so bindItem must
 * have set it first.
 */
package com.valvarex.hunted.profileEdit.viewholder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.EditJobtypeLayoutBinding
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType

class EditJobTypeViewHolder(
    private val binding: EditJobtypeLayoutBinding,
    context: Context,
    private val listener: ProfileEditionListener
) : BaseRecyclerAdapter.BaseViewHolder<ContentModel>(context, binding.root) {
    /**
     * Assigned in bindItem and dereferenced with !! by the click handler.
     */
    private var content: ContentModel? = null

    init {
        binding.firstText.setOnClickListener { onAddClicked(it) }
    }


    private fun onAddClicked(it: View) {
        listener.onAddContent(content!!)
    }


    override fun bindItem(item: ContentModel, position: Int) {
        this.content = item
        binding.secondText.typeface =
            AppFontHelper.getTypeface(FontType.semiBold)
        binding.firstText.typeface =
            AppFontHelper.getTypeface(FontType.semiBold)
        binding.secondText.text = content!!.header
        // Only the first content entry is read, so the list must hold at least one entry.
        binding.thirdText.text = content!!.content[0].data
        binding.firstText.text = content!!.content[0].actionLabel
        // A label equal to "+Add", ignoring case, gets the add color, and any other label gets the
        // edit color.
        binding.firstText.setTextColor(
            if (binding.firstText.text.toString()
                    .equals("+Add", true)
            ) ContextCompat.getColor(context, R.color.add_action_text) else ContextCompat.getColor(
                context,
                R.color.edit_action_text
            )
        )
    }

}
