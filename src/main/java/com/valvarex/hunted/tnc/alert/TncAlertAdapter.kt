/*
 * Shows a mixed list of provider headings and terms entries, with a different row layout for each
 * kind. getItemViewType picks the layout for each item, and onCreateViewHolder inflates it. Only
 * the partner rows get the click callback.
 */
package com.valvarex.hunted.tnc.alert

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.databinding.TncAlertHeadingItemLayoutBinding
import com.valvarex.hunted.databinding.TncAlertItemLayoutBinding
import com.valvarex.hunted.tnc.alert.view_holders.TnCPartnersViewHolder
import com.valvarex.hunted.tnc.alert.view_holders.TncHeadingViewHolder

class TncAlertAdapter(context: Context, private val onItemClick : (TncInfo, TncType) -> Unit) : BaseRecyclerAdapter<TncInterface>(context) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 inflates a clickable partner row, and any other value inflates a plain
        // heading row.
        return if (viewType == 0) {
            val binding = TncAlertItemLayoutBinding.inflate(inflater, parent, false)
            TnCPartnersViewHolder(context, binding, onItemClick)
        } else {
            val binding = TncAlertHeadingItemLayoutBinding.inflate(inflater, parent, false)
            TncHeadingViewHolder(context, binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, the items [TncHeader, TncInfo] give the types 1 and 0.
        return when(items[position]) {
            is TncHeader -> 1
            else -> 0

        }
    }

}
