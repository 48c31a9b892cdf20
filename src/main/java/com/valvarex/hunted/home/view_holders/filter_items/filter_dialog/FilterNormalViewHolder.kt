/*
 * Shows one plain filter option and reports taps to the listener. bindItem stores the model in the
 * root view's tag, and the click handler set once in init reads it back, so a tap reports
 * whichever item the holder last bound. The selected flag drives the activated state, text color
 * and icon tint together.
 */
package com.valvarex.hunted.home.view_holders.filter_items.filter_dialog

import androidx.core.content.ContextCompat
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.FiltersNormalLayoutBinding
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.view_holders.filter_items.FilterItemModel
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType

class FilterNormalViewHolder(
    private val binding: FiltersNormalLayoutBinding,
    private val listener: ItemClickListener<Job>
) : BaseRecyclerAdapter.BaseViewHolder<FilterItemModel>(binding.root.context, binding.root) {

    init {
        binding.root.setOnClickListener {
            val model = it.tag as FilterItemModel
            listener.onFilterSelected(model)
        }
    }

    override fun bindItem(item: FilterItemModel?, pos: Int) = with(binding) {
        root.text = item!!.filterName
        root.isActivated = item.isSelected

        // One color resource feeds both the text color and the icon tint, so the label and the
        // icon switch together.
        val activeColor = if (item.isSelected) R.color.filter_selected else R.color.filter_unselected
        root.setTextColor(ContextCompat.getColor(context, activeColor))

        root.iconTint = ContextCompat.getColorStateList(context, activeColor)

        root.tag = item

        applyTypeface()
    }

    private fun applyTypeface() {
        binding.root.typeface = AppFontHelper.getTypeface(FontType.regular)
    }
}
