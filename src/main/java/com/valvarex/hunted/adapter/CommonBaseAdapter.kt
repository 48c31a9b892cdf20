/*
 * Generic RecyclerView base adapter that keeps a nullable mutable item list and forwards each bind
 * to the subclass's bindItem.
 */
package com.valvarex.hunted.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

abstract class CommonBaseAdapter<T>(protected val context: Context?, items: MutableList<T>? = ArrayList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list redraws every row; edits made inside the current list notify nothing.
     */
    var items: MutableList<T>? = items
        set(it) {
            field = it
            notifyDataSetChanged()
        }

    protected val itemList: MutableList<T>?
        get() = items

    /**
     * Assumes a non-null list and a valid position, and passes the item as the change payload.
     */
    fun replaceItem(item: T, position: Int) {
        items!![position] = item
        notifyItemChanged(position, item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    abstract fun bindItem(holder: RecyclerView.ViewHolder?, position: Int)

    fun getItem(position: Int): T {
        return items!![position]
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    /**
     * Ids are the positions themselves, so an item's id shifts when it moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
