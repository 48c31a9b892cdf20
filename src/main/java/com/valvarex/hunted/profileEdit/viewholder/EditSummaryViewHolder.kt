/*
 * Shows a summary section: a header, the text of the first sub-section and an action label.
 * Tapping the label reports the bound model through listener.onContentClicked. bindItem must run
 * before a tap, since the handler dereferences the stored model.
 */
package com.valvarex.hunted.profileEdit.viewholder

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.EditSummaryLayoutBinding
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel
import com.valvarex.hunted.profileEdit.model.SubSectionModel
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType

class EditSummaryViewHolder(binding: EditSummaryLayoutBinding, mContext: Context?, private val listener: ProfileEditionListener) : BaseRecyclerAdapter.BaseViewHolder<ContentModel>(mContext, binding.root) {
    private val binding: EditSummaryLayoutBinding
    private var model: ContentModel? = null

    init {
        this.binding = binding
        // The handler reads the model current at tap time, so one listener set in init serves
        // every bind of this recycled holder.
        binding.secondText.setOnClickListener { v -> listener.onContentClicked(model!!) }
    }

    override fun bindItem(`object`: ContentModel, position: Int) {
        model = `object`
        // Only the first entry is used, so content must hold at least one element or get(0)
        // throws.
        val sub: SubSectionModel = `object`.content.get(0)
        val headerText: TextView = binding.firstText
        headerText.setTypeface(AppFontHelper.getTypeface(FontType.semiBold))
        binding.secondText.setTypeface(AppFontHelper.getTypeface(FontType.semiBold))
        headerText.setText(model!!.header)
        binding.thirdText.setText(sub.data)
        // The label comes from the data. The colour below follows it: "+Add" in any case gives
        // R.color.m, and any other text gives R.color.a.
        binding.secondText.setText(sub.actionLabel)
        val secondText: BaseTextView = binding.secondText
        secondText.setTextColor(if (secondText.getText().toString().equals("+Add", true)) ContextCompat.getColor(context, R.color.m) else ContextCompat.getColor(context, R.color.a))
    }
}
