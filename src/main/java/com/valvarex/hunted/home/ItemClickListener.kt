/*
 * Generic listener for item events on models of type T. Only onItemChanged lacks a default body,
 * so every implementer must override it.
 */
package com.valvarex.hunted.home

import com.valvarex.hunted.home.view_holders.filter_items.FilterItemModel

interface ItemClickListener<T> {
    fun onItemClicked(position: Int, dataModel: T?) {}
    fun onRefresh() {}
    fun onItemAction(position: Int, dataModel: T?, action: String?) {}
    fun onItemChanged(position: Int, dataModel: T?)
    fun onItemSelected(position: Int, dataModel: T?) {}
    fun onFilterSelected(filterItemModel: FilterItemModel) {}
}
