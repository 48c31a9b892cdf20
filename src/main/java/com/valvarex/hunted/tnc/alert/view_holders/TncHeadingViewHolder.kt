/*
 * Binds a TncHeader to the heading text view of a heading row in the terms alert list.
 */
package com.valvarex.hunted.tnc.alert.view_holders

import android.content.Context
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.databinding.TncAlertHeadingItemLayoutBinding
import com.valvarex.hunted.tnc.alert.TncHeader

internal class TncHeadingViewHolder(
    context: Context,
    private val binding: TncAlertHeadingItemLayoutBinding
) : BaseRecyclerAdapter.BaseViewHolder<TncHeader>(context, binding.root) {

    override fun bindItem(header: TncHeader?, position: Int) {
        // A null header throws NullPointerException here, so the adapter must pass a non-null item
        // for this row.
        binding.headingText.text = header!!.text
    }

}
