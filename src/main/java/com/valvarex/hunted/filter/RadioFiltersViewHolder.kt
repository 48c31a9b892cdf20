/*
 * Shows one FilterModel as a group of radio buttons in a RecyclerView row and writes the user's
 * choice back into that model's options. bind clears the group and sets the heading. It then
 * inflates one button for each option, with the button's id set to the option's index. A click
 * calls onRadioClick, which changes the passed model directly, so whoever owns that list sees the
 * new selection.
 */
package com.valvarex.hunted.filter

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.databinding.FilterSortingViewHolderBinding
import com.valvarex.hunted.filter.hepers.FilterHelper

class RadioFiltersViewHolder(private val binding: FilterSortingViewHolderBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

    fun bind(filterModel: FilterModel) {
        val sortingRadioGroup = binding.sortOptions
        // A recycled holder still has the buttons from its last bind; without this, options from
        // different filters would pile up.
        sortingRadioGroup.removeAllViews()
        binding.titleText.setText(filterModel.text)
        binding.titleText.visibility = if (filterModel.showHeading == true) View.VISIBLE else View.GONE

        for ((index, child) in filterModel.filters.withIndex()) {
            val newRadioView = LayoutInflater.from(HunterApplication.getAppContext()).inflate(R.layout.d2, null, false)
            val text = newRadioView.findViewById<RadioButton>(R.id.m9)!!.apply {
                // The index is the link onRadioClick uses to match the checked button to its
                // option.
                id = index
                setText(child.text)
                // An unset selection counts as unchecked.
                isChecked = child.selected == true
                applyTypeface(this)
                setOnClickListener { v -> onRadioClick(filterModel, sortingRadioGroup, v) }
            }

            sortingRadioGroup.addView(text)
        }
    }

    private fun onRadioClick(filterModel: FilterModel, radioGroup: RadioGroup, view: View) {
        for ((i, filter) in filterModel.filters.withIndex()) {
            // Every option is overwritten. With three options and the checked id 2, only
            // filters[2] ends up selected; the id -1 (nothing checked) clears all.
            filter.selected = i == radioGroup.getCheckedRadioButtonId()
        }
    }

    private fun applyTypeface(textView: TextView) {
        val regularTypeface = FilterHelper.getRegularFont()
        textView.setTypeface(regularTypeface)
    }

}
