/*
 * Bottom-sheet adapter whose rows show a name coloured by the item, an optional map image loaded
 * by URL, and a check mark on the selected item. A tap goes through selectItem, which makes that
 * row the single selection, refreshes all rows and hands the whole item list to the listener set
 * with setOnItemSelected.
 */
package com.valvarex.hunted.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.R
import com.valvarex.hunted.domain.ProfileBottomSheetModelView
import com.valvarex.hunted.ui.ImageRequestBuilder

class ProfileBottomSheetAdapter(context: Context?) : CommonBaseAdapter<ProfileBottomSheetModelView>(context) {
    private var listener: OnItemSelected? = null

    interface OnItemSelected {
        /**
         * Receives the adapter's item list, not a single item, so callers cast it back.
         */
        fun onItemsSelected(`object`: Any)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int) {
        val item = items!![position]
        val sheetViewHolder = holder as SheetViewHolder
        sheetViewHolder.nameText.text = item.name
        sheetViewHolder.nameText.setTextColor(item.getNameTextColor(item.name, context))
        if (!TextUtils.isEmpty(item.url)) {
            sheetViewHolder.mapImage.visibility = View.VISIBLE
            ImageRequestBuilder()
                    .setUrl(item.url)
                    .setPlaceholderResId(R.drawable.map_placeholder)
                    .setContext(context)
                    .into(sheetViewHolder.mapImage)
        } else {
            // Hidden explicitly because a recycled holder may still show a previous row's image.
            sheetViewHolder.mapImage.visibility = View.GONE
        }
        if (item.isSelected) {
            sheetViewHolder.checkImage.setImageResource(R.drawable.ic_checked)
        } else {
            // Cleared for the same recycling reason, so an unselected row never keeps an old
            // check.
            sheetViewHolder.checkImage.setImageDrawable(null)
        }
        // The lambda captures the position passed to this bind.
        sheetViewHolder.parentLayout.setOnClickListener { v: View ->
            selectItem(this, position, v)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(viewGroup.context).inflate(R.layout.profile_bottom_sheet_item, viewGroup, false)
        return SheetViewHolder(inflate)
    }

    fun setOnItemSelected(onItemSelected: OnItemSelected) {
        listener = onItemSelected
    }

    inner class SheetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkImage: ImageView
        val nameText: TextView
        val mapImage: ImageView
        val parentLayout: RelativeLayout

        init {
            // Each view must exist in profile_bottom_sheet_item, or holder creation throws.
            checkImage = view.findViewById<ImageView>(R.id.checkUnceckedImg)!!
            nameText = view.findViewById<TextView>(R.id.name)!!
            mapImage = view.findViewById<ImageView>(R.id.map_image)!!
            parentLayout = view.findViewById<RelativeLayout>(R.id.parentLayout)!!
        }
    }

    companion object {
        // Marks only the clicked item as selected and reports the whole list
        @JvmStatic
        private fun selectItem(adapter: ProfileBottomSheetAdapter, position: Int, view: View) {
            // A null list makes the tap do nothing.
            val itemList = adapter.itemList
            if (itemList != null) {
                for (i in 0 until itemList.size) {
                    if (i == position) {
                        itemList[position].isSelected = true
                    } else {
                        itemList[i].isSelected = false
                    }
                }
                // Full refresh since both the old and the new selected rows change.
                adapter.notifyDataSetChanged()
                // setOnItemSelected must be called before the first tap, because the listener is
                // dereferenced with !!.
                adapter.listener!!.onItemsSelected(itemList)
            }
        }
    }
}
