/*
 * Shows a filter that stands for a group of options and reports taps to the listener. bindItem
 * stores the model in the root view's tag, and the click handler set in init reads it back. Its
 * highlight comes from comparing each option's selection with its default, not from a single
 * selected flag.
 */
package com.valvarex.hunted.home.view_holders.filter_items.filter_dialog

import android.content.Context
import androidx.core.content.ContextCompat
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.FiltersSpinnerLayoutBinding
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.view_holders.filter_items.FilterItemModel
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType

class FilterSpinnerItemViewHolder(
    private val ctx: Context,
    private val binding: FiltersSpinnerLayoutBinding,
    private val listener: ItemClickListener<Job>
) : BaseRecyclerAdapter.BaseViewHolder<FilterItemModel>(ctx, binding.root) {

    init {
        binding.root.setOnClickListener {
            val model = it.tag as FilterItemModel
            listener.onFilterSelected(model)
        }
    }

    // Activated when not every filter option is at its default value.
    private fun updateState(model: FilterItemModel) {
        // Example: three options with two at their default gives 2 != 3, so the view is activated.
        // A null filterModel gives null != null and an empty list gives 0 == 0, so both stay
        // inactive.
        val isActivated = model.filterModel?.filters?.count { it.selected == it.defaultOption} != model.filterModel?.filters?.size
        binding.root.isActivated = isActivated

        val activeColor = if (isActivated) R.color.filter_selected else R.color.filter_unselected
        binding.root.setTextColor(ContextCompat.getColor(ctx, activeColor))
        binding.root.iconTint = ContextCompat.getColorStateList(ctx, activeColor)

        applyTypeface()
    }

    override fun bindItem(item: FilterItemModel?, pos: Int) {
        binding.root.text = item!!.filterName
        updateState(item)
        binding.root.tag = item
    }
    private fun applyTypeface() {
        binding.root.typeface = AppFontHelper.getTypeface(FontType.regular)
    }
}
