/*
 * Binds a filter group like the default holder, but keeps at least one option selected across
 * option types. Each row's click listener gets the row's checkbox, its FilterListItem, the content
 * layout and the whole FilterModel. toggleCheckBox then reads the other rows' checkboxes by their
 * position in that layout. That lookup relies on bind adding one child per filter in list order,
 * so child index i matches filters[i].
 */
package com.valvarex.hunted.filter

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.databinding.FilterEmploymentViewHolderBinding
import com.valvarex.hunted.filter.hepers.FilterHelper

class EmploymentHolder(private val binding: FilterEmploymentViewHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(filterModel: FilterModel) {
        with(binding) {
            titleText.text = filterModel.text
            titleText.visibility = if (filterModel.showHeading == true) View.VISIBLE else View.GONE
            with(contentLayout) {
                removeAllViews()
                filterModel.filters.forEach {
                    val view =
                        LayoutInflater.from(HunterApplication.getAppContext()).inflate(R.layout.filter_checkbox_iteml_ayout, null, false)
                    val checkBox = view.findViewById<AppCompatCheckBox>(R.id.checkbox)!!
                    checkBox.isClickable = false
                    val textView = view.findViewById<TextView>(R.id.title)!!
                    val relativeLayout = view.findViewById<RelativeLayout>(R.id.itemParentLayout)!!
                    applyTypeface(textView)
                    textView.text = it.text
                    checkBox.isChecked = it.selected == true
                    relativeLayout.setOnClickListener { _ ->
                        toggleCheckBox(checkBox, it, this@with, filterModel)
                    }
                    addView(view)
                }
            }
        }
    }

    /**
     * Flips the tapped option. Only when that turns it off does it count the checked boxes in the
     * layout, and the tapped box is already unchecked by then, so it is not counted.
     */
    private fun toggleCheckBox(
        checkBox: AppCompatCheckBox,
        item: FilterListItem,
        linearLayout: LinearLayoutCompat,
        filterModel: FilterModel,
    ) {
        checkBox.isChecked = !checkBox.isChecked
        item.selected = checkBox.isChecked
        val childCount = linearLayout.childCount
        if (item.selected == false) {
            val checkStatus = ArrayList<Boolean>()
            for (i in 0 until childCount) {
                val childView = linearLayout.getChildAt(i)
                val checkBox = childView.findViewById<View>(R.id.checkbox) as AppCompatCheckBox
                if (checkBox.isChecked) checkStatus.add(true)
            }
            // Nothing left checked: check every option of another type
            if (checkStatus.isEmpty()) {
                // Example: options A1 and A2 of type A plus B1 of type B, with only A1 checked.
                // Unchecking A1 leaves none checked, so B1 is checked and its item marked
                // selected, while A1 and A2 stay off. Options of the tapped item's own type are
                // never rechecked here.
                filterModel.filters.forEachIndexed { index, filterListItem ->
                    if (item.optionType != filterListItem.optionType) {
                        val childView = linearLayout.getChildAt(index)
                        val checkBox2 = childView.findViewById<View>(R.id.checkbox) as AppCompatCheckBox
                        checkBox2.isChecked = true
                        filterListItem.selected = checkBox2.isChecked
                    }
                }
            }
        }
    }

    private fun applyTypeface(view: TextView) {
        view.typeface = FilterHelper.getRegularFont()
    }
}
