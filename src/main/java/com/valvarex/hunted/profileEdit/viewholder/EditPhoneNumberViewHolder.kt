/*
 * Binds a phone number card that shows the header, the first entry's data and its action label.
 * Tapping the label passes the stored model to listener.onContentPreview, so the model must
 * already be bound.
 */
package com.valvarex.hunted.profileEdit.viewholder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.EditPhoneNumberLayoutBinding
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType

class EditPhoneNumberViewHolder(
    private val binding: EditPhoneNumberLayoutBinding,
    context: Context,
    private val listener: ProfileEditionListener
) : BaseRecyclerAdapter.BaseViewHolder<ContentModel>(context, binding.root) {
    /**
     * Set in bindItem and read with !! in the click handler.
     */
    private var content: ContentModel? = null

    init {

        binding.firstText.setOnClickListener { onEditClicked(it) }
    }


    private fun onEditClicked(it: View) {
        listener.onContentPreview(content!!)
    }


    override fun bindItem(item: ContentModel, position: Int) {
        this.content = item
        binding.secondText.typeface =
            AppFontHelper.getTypeface(FontType.semiBold)
        binding.firstText.typeface =
            AppFontHelper.getTypeface(FontType.semiBold)
        binding.secondText.text = content!!.header
        // Number and label both come from content[0], so the list must not be empty.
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
