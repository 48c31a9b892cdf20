/*
 * Adapter for the quick-filter chip row that picks one of two view-holder layouts per item from
 * its rendering-type code. getItemViewType returns the item's filterRenderingType, and
 * onCreateViewHolder compares it with the FilterRenderingType ordinals to build a spinner or
 * normal holder. Both holders get the shared itemClickListener, so it must be assigned before the
 * first holder is created. updateItems swaps in a new list and stores the job.
 */
package com.valvarex.hunted.home.view_holders.filter_items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.adapter.CommonBaseAdapter
import com.valvarex.hunted.databinding.FiltersNormalLayoutBinding
import com.valvarex.hunted.databinding.FiltersSpinnerLayoutBinding
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.view_holders.filter_items.filter_dialog.FilterNormalViewHolder
import com.valvarex.hunted.home.view_holders.filter_items.filter_dialog.FilterSpinnerItemViewHolder
import java.util.ArrayList

class FilterItemsAdapter(
    context: Context,
    list: ArrayList<FilterItemModel>,
) : CommonBaseAdapter<FilterItemModel>(context, list) {

    /**
     * Only written by updateItems.
     */
    private var job: Job? = null
    /**
     * It is lateinit, so reading it in onCreateViewHolder before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemClickListener: ItemClickListener<Job>
    override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int) {
        // On an empty list no item is bound, so the holder keeps whatever it showed before.
        if (itemList!!.size > 0) {
            (holder as BaseRecyclerAdapter.BaseViewHolder<FilterItemModel>).bindItem(
                itemList!![position], position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: BaseRecyclerAdapter.BaseViewHolder<FilterItemModel> =
            if (viewType == FilterRenderingType.Spinner.ordinal) {
                FilterSpinnerItemViewHolder(
                    context!!, FiltersSpinnerLayoutBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    itemClickListener,
                )
            } else {
                FilterNormalViewHolder(
                    FiltersNormalLayoutBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    itemClickListener,
                )
            }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // The raw Int is returned unchecked, so it must match a FilterRenderingType ordinal to get
        // the intended layout.
        return (getItem(position) as FilterItemModel).filterRenderingType
    }

    fun updateItems(job: Job, list: ArrayList<FilterItemModel>) {
        // This only assigns the base-class items property, so whether the view refreshes depends
        // on that property's setter.
        items = list
        this.job = job
    }
}
