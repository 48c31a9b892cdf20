/*
 * Binds one contact row by showing the name and a checkbox. The checkbox state is read from the
 * item's shouldShareWith and written back to it, so the choice is kept on the model rather than on
 * the recycled view.
 */
package com.valvarex.hunted.experiment

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R
import com.valvarex.hunted.util.Logger

class ContactViewHolder(
    view: View?,
    context: Context?
) : BaseRecyclerAdapter.BaseViewHolder<ContactDataModel>(
    context,
    view
) {
    /**
     * Views are looked up once for each holder and reused for every item bound to it.
     */
    private val shareCheckBox: AppCompatCheckBox = view!!.findViewById(R.id.Na)!!
    private val nameTextView: BaseTextView = view!!.findViewById(R.id.M2)!!

    override fun bindItem(
        contactDataModel: ContactDataModel?,
        position: Int
    ) {
        contactDataModel?.let { item ->
            nameTextView.text = item.userName

            // Removing the old listener first stops the isChecked assignment below from writing
            // this item's value into the item that was previously bound to this recycled holder.
            shareCheckBox.setOnCheckedChangeListener(null)
            shareCheckBox.isChecked = contactDataModel.shouldShareWith
            shareCheckBox.setOnCheckedChangeListener { v, isChecked ->
                onCheckedChanged(
                    item,
                    v,
                    isChecked
                )
            }
        }
    }

    companion object {
        private fun onCheckedChanged(
            item: ContactDataModel,
            v: CompoundButton,
            isChecked: Boolean
        ) {
            Logger.logDebug("on setOnCheckedChangeListener pressed")
            item.shouldShareWith = isChecked
        }
    }
}
