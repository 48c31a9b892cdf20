/*
 * Adapts a list of FilterModel groups to a RecyclerView, choosing a holder for each group from its
 * widgetType. getItemViewType maps the type to 0, 1 or 2, and onCreateViewHolder builds the holder
 * for that number. bindItem casts the holder back using the same widgetType test, so the three
 * mappings must stay in step or a cast fails.
 */
package com.valvarex.hunted.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.adapter.CommonBaseAdapter
import com.valvarex.hunted.databinding.FilterEmploymentViewHolderBinding
import com.valvarex.hunted.databinding.FilterSortingViewHolderBinding

class FilterAdapter constructor(context: Context?, list: ArrayList<FilterModel>) :
    CommonBaseAdapter<FilterModel>(context, list) {
    var filterModels: ArrayList<FilterModel>
        private set

    init {
        // filterModels is the same list object that was passed in, not a copy, so changes the
        // caller makes to that list are seen here.
        filterModels = list
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        val filterModel = filterModels[position]
        val filterType = filterModel.widgetType?.uppercase()
        when (filterType) {
            FilterWidget.SINGLE_SELECT_CHECKBOX.toString() -> {
                (viewHolder as EmploymentHolder).bind(filterModel)
            }
            FilterWidget.RADIO.toString() -> {
                (viewHolder as RadioFiltersViewHolder).bind(filterModel)
            }
            else -> {
                (viewHolder as DefaultFilterHolder).bind(filterModel)
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        val item = filterModels[position]
        // Matching ignores case on the data side: a widgetType of "radio" uppercases to "RADIO"
        // and gives type 1. A null or unknown widgetType gives 2, the default holder.
        val filterType = item.widgetType?.uppercase()
        return when (filterType) {
            FilterWidget.SINGLE_SELECT_CHECKBOX.toString() -> 0
            FilterWidget.RADIO.toString() -> 1
            else -> {
                2
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            0 -> {
                val binding =
                    FilterEmploymentViewHolderBinding.inflate(layoutInflater, parent, false)
                EmploymentHolder(binding)
            }
            1 -> {
                val binding =
                    FilterSortingViewHolderBinding.inflate(layoutInflater, parent, false)
                RadioFiltersViewHolder(binding)
            }

            else -> {
                val binding =
                    FilterEmploymentViewHolderBinding.inflate(layoutInflater, parent, false)
                DefaultFilterHolder(binding)
            }
        }
    }

}
