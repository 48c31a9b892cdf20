/*
 * Lists job applications in a RecyclerView, with one layout per application kind. getItemViewType
 * uses the ordinal of each item's ApplicationType as the view type, and onCreateViewHolder matches
 * that ordinal back to a layout and holder. Because both sides read the same ordinal, they stay in
 * step if the enum is reordered.
 */
package com.valvarex.hunted.home.applications

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationType
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationTypeInterface
import com.valvarex.hunted.home.applications.smart_apply.view_holders.SmartApplyViewHolder
import com.valvarex.hunted.home.applications.view_holders.ApplicationHeaderViewHolder
import com.valvarex.hunted.home.applications.view_holders.ApplicationJobViewHolder
import com.valvarex.hunted.home.applications.view_holders.SmartApplicationViewHolder
import com.valvarex.hunted.ui.ItemClickListener

class ApplicationAdapter(
    context: Context,
) : BaseRecyclerAdapter<ApplicationTypeInterface>(context) {
        /**
         * Passed to holders when they are created, so it should be set before the list first
         * renders; it may be null, and the header holder never receives it.
         */
        var itemClickListener: ItemClickListener<ApplicationTypeInterface, String>? = null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder =
            when (viewType) {
                ApplicationType.HEADER.ordinal -> {
                    val view = inflater.inflate(R.layout.search_list_header, parent, false)
                    ApplicationHeaderViewHolder(context, view)
                }

                ApplicationType.SMART_APPLICATION.ordinal -> {
                    val view = inflater.inflate(R.layout.n2, parent, false)
                    SmartApplicationViewHolder(context, view, itemClickListener)
                }

                ApplicationType.SMART_APPLY.ordinal -> {
                    val view = inflater.inflate(R.layout.t2, parent, false)
                    SmartApplyViewHolder(context, view, itemClickListener)
                }

                else -> {
                    // Every type other than HEADER, SMART_APPLICATION and SMART_APPLY gets the
                    // plain application row.
                    val view = inflater.inflate(R.layout.o, parent, false)
                    ApplicationJobViewHolder(context, view, itemClickListener)
                }
            }

        /**
         * The non-null assertion throws NullPointerException for an item whose type is null. For
         * example, a SMART_APPLY item gives SMART_APPLY.ordinal, which the matching branch above
         * turns into a SmartApplyViewHolder.
         */
        override fun getItemViewType(position: Int): Int = (items[position] as ApplicationTypeInterface).type!!.ordinal
    }
