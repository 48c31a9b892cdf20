/*
 * Binds a contact list header row by showing the item's userName in a text view that is looked up
 * once at construction. Both the view and the item must be non-null, or the !! asserts throw.
 */
package com.valvarex.hunted.experiment

import android.content.Context
import android.view.View
import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R

class HeaderOfContactViewHolder(v: View?, context: Context?) :
    BaseRecyclerAdapter.BaseViewHolder<ContactDataModel?>(
        context, v
    ) {
    private val textView: BaseTextView
    override fun bindItem(
        contactDataModel: ContactDataModel?, position: Int
    ) {
        textView.text = contactDataModel!!.userName
    }

    init {
        textView = v!!.findViewById(R.id.sa)!!
    }
}
