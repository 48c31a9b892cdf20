/*
 * Shows a list of CountrySpinner items in a spinner, each row showing the item's country code and
 * icon, and reports row taps to onItemClick with the row's position. getDropDownView reuses
 * getView, so closed and drop-down rows share one layout.
 */
package com.valvarex.hunted.app_configuration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.valvarex.hunted.R

class CountrySpinnerAdapter(
    private val context: Context,
    private val layoutResId: Int,
    private val items: List<CountrySpinner>,
    private val onItemClick: (Int) -> Unit
) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * Every row reports id 0, so ids cannot tell items apart.
     */
    override fun getItemId(position: Int): Long = 0L

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val inflater = LayoutInflater.from(context)
        val v = convertView ?: inflater.inflate(layoutResId, parent, false)

        // The tag is rewritten on every bind, so a recycled view's listener reports its current
        // position and not the one it first showed.
        v.tag = position
        v.findViewById<TextView>(R.id.S1)!!.text = items[position].countryCode
        v.findViewById<ImageView>(R.id.N1)!!.setImageResource(items[position].countryIcon)


        v.setOnClickListener { view ->
            val pos = view.tag as Int
            onItemClick(pos)
        }

        return v
    }
}
