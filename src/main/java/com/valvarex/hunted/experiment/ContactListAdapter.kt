/*
 * Shows contacts and section headers in a RecyclerView, choosing one of two row layouts for each
 * item. getItemViewType reads each item's sectionHeader flag, and onCreateViewHolder inflates the
 * matching layout and holder for that type. onBindViewHolder then casts the holder back to that
 * class to bind the item.
 */
package com.valvarex.hunted.experiment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R

class ContactListAdapter(
    activity: Activity,
    contactsList: List<ContactDataModel>?
) : BaseRecyclerAdapter<ContactDataModel>(activity, contactsList) {

    /**
     * Header rows use type 0 and contact rows use type 1. onCreateViewHolder and onBindViewHolder
     * must match on these same values, or the casts there fail.
     */
    private var headerViewType = 0
    private val contactViewType = 1

    /**
     * Stores the activity in the base class context so that the casts to Activity in
     * onCreateViewHolder succeed.
     */
    init {
        context = activity
    }

    override fun getItemViewType(position: Int): Int {
        return if ((items[position] as ContactDataModel).sectionHeader) {
            headerViewType
        } else {
            contactViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class binding runs first, and then the type-specific holder binds the item.
        super.onBindViewHolder(holder, position)

        if (holder.itemViewType == headerViewType) {
            (holder as HeaderOfContactViewHolder).bindItem(items[position] as ContactDataModel?, position)
        } else if (holder.itemViewType == contactViewType) {
            (holder as ContactViewHolder).bindItem(items[position] as ContactDataModel?, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == contactViewType) {
            val view: View =
                (context as Activity).layoutInflater.inflate(
                    R.layout.contactview_in_list,
                    parent,
                    false
                )
            return ContactViewHolder(
                view,
                context
            )
        } else if (viewType == headerViewType) {
            val view: View =
                (context as Activity).layoutInflater.inflate(
                    R.layout.contactview_header_in_list,
                    parent,
                    false
                )
            return HeaderOfContactViewHolder(
                view,
                context
            )
        }

        // Any viewType other than the two above falls back to a holder whose bindItem does
        // nothing.
        val view: View =
            (context as Activity).layoutInflater.inflate(
                R.layout.default_in_list_view,
                parent,
                false
            )
        return DefaultTypeViewHolder(
            view,
            context
        )
    }
}
