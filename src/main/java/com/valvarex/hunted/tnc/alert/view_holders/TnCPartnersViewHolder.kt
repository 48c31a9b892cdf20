/*
 * Shows one TncInfo as a tappable button labelled with its title. A tap gets the item back from
 * the button tag, picks a TncType from the label, and passes both to the onItemClick callback
 * supplied by the adapter.
 */
package com.valvarex.hunted.tnc.alert.view_holders

import android.content.Context
import android.view.View
import android.widget.TextView
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.databinding.TncAlertItemLayoutBinding
import com.valvarex.hunted.tnc.alert.TncInfo
import com.valvarex.hunted.tnc.alert.TncType
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType

internal class TnCPartnersViewHolder(
    context: Context,
    private val binding: TncAlertItemLayoutBinding,
    private val onItemClick: (TncInfo, TncType) -> Unit
) : BaseRecyclerAdapter.BaseViewHolder<TncInfo>(context, binding.root) {

    init {
        binding.button.setTypeface(AppFontHelper.getTypeface(FontType.semiBold))
        binding.button.setOnClickListener { handleItemClick(it) }
    }
    override fun bindItem(info: TncInfo?, position: Int) {
        binding.button.text = info?.data?.title
        // The tag carries the bound item to handleItemClick. Each rebind replaces it, so a
        // recycled holder reports the item it currently shows.
        binding.button.tag = info
    }

    private fun handleItemClick(v: View){
        // This is a case-sensitive substring match: the label "Read terms" yields
        // TERM_AND_CONDITION, while "Terms" or any other label yields PRIVACY_POLICY.
        val type = if ((v as TextView).text.toString().contains(KEY_TERMS))
            TncType.TERM_AND_CONDITION
        else
            TncType.PRIVACY_POLICY

        onItemClick(v.tag as TncInfo, type)

    }
    companion object{
        const val KEY_TERMS = "terms"
    }
}
