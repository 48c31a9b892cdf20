/*
 * Binds a filter group into a RecyclerView row. It sets the heading text and shows it only when
 * showHeading is true, then rebuilds contentLayout with one inflated checkbox row per
 * FilterListItem. Tapping a row flips its checkbox and writes the new state straight back into
 * that item's selected field, with no rule linking one option to another.
 */
package com.valvarex.hunted.filter

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.databinding.FilterEmploymentViewHolderBinding
import com.valvarex.hunted.filter.hepers.FilterHelper

class DefaultFilterHolder(private val binding: FilterEmploymentViewHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(filterModel: FilterModel) {
        with(binding) {
            titleText.text = filterModel.text
            titleText.visibility = if (filterModel.showHeading == true) View.VISIBLE else View.GONE
            with(contentLayout) {
                // Rows are recycled, so the old option views must be cleared first, or a rebound
                // holder would stack its new rows under the previous group's rows.
                removeAllViews()
                filterModel.filters.forEach {
                    val view =
                        LayoutInflater.from(HunterApplication.getAppContext()).inflate(R.layout.filter_checkbox_iteml_ayout, null, false)
                    val checkBox = view.findViewById<AppCompatCheckBox>(R.id.checkbox)!!
                    // The checkbox does not take taps itself; the row's listener is the one place
                    // its state changes, which keeps it in step with the item.
                    checkBox.isClickable = false
                    val textView = view.findViewById<TextView>(R.id.title)!!
                    val relativeLayout = view.findViewById<RelativeLayout>(R.id.itemParentLayout)!!
                    applyTypeface(textView)
                    textView.text = it.text
                    // An unset selection counts as unchecked.
                    checkBox.isChecked = it.selected == true
                    relativeLayout.setOnClickListener { _ ->
                        toggleCheckBox(checkBox, it,)
                    }
                    addView(view)
                }
            }
        }
    }

    private fun toggleCheckBox(
        checkBox: AppCompatCheckBox,
        item: FilterListItem,
    ) {
        checkBox.isChecked = !checkBox.isChecked
        item.selected = checkBox.isChecked

    }

    private fun applyTypeface(view: TextView) {
        view.typeface = FilterHelper.getRegularFont()
    }
}
