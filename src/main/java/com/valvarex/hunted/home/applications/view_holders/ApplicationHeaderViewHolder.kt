/*
 * Binds an ApplicationHeaderViewModel's header text into one TextView of a recycled list row.
 */
package com.valvarex.hunted.home.applications.view_holders

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationTypeInterface
import com.valvarex.hunted.home.applications.view_models.ApplicationHeaderViewModel

class ApplicationHeaderViewHolder constructor(context: Context, view: View) :
    BaseRecyclerAdapter.BaseViewHolder<ApplicationTypeInterface>(context, view) {
    private val headerMessageView: TextView = view.findViewById(R.id.I4)!!
    override fun bindItem(item: ApplicationTypeInterface, position: Int) {
        // Throws ClassCastException if the adapter hands this holder any other
        // ApplicationTypeInterface.
        val header = item as ApplicationHeaderViewModel
        // The style is reset on each bind so the row always shows normal text, whatever was set on
        // the reused view.
        headerMessageView.setTypeface(null, Typeface.NORMAL)
        headerMessageView.text = header.header

    }


}
