/*
 * Row holder for view types the adapter does not recognize; its bindItem leaves the view as it was
 * inflated.
 */
package com.valvarex.hunted.experiment

import android.content.Context
import android.view.View
import com.base.components.adapters.BaseRecyclerAdapter

class DefaultTypeViewHolder(view: View?, context: Context?) :
    BaseRecyclerAdapter.BaseViewHolder<ContactDataModel>(context, view) {

    override fun bindItem(relationshipModel: ContactDataModel?, position: Int) {
    }
}
