/*
 * Supplies place suggestions to an auto-complete field. Its filter sends the trimmed query to the
 * configured PlaceService on the filter's worker thread. publishResults then swaps in the result
 * list, tells the header listener whether anything was found and notifies the view. getView binds
 * each entry through a PlaceItemViewHolder kept in the row's tag. No search runs until a selection
 * listener is set, and a service must be set before filtering.
 */
package com.valvarex.hunted.places.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable

import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.LocationItemLayoutBinding
import com.valvarex.hunted.interfaces.LocationHeaderListener
import com.valvarex.hunted.util.Logger

class PlacesAutoCompleteAdapter(private val lContext: Context, layoutResource: Int) :
    ArrayAdapter<PlaceInterface>(lContext, layoutResource), Filterable, AdapterView.OnItemClickListener {

    /**
     * Backing list for getItem and getCount; each non-empty filter result replaces it.
     */
    private var results = ArrayList<PlaceInterface>()

    var selectionListener: PlaceSelectionListener<Any>? = null
    private var placeService: PlaceService<*, *>? = null
    private var hideIcon: Boolean = false
    private var headerListener: LocationHeaderListener? = null
    /**
     * Trimmed text of the latest query, read only by the debug log in onItemClick.
     */
    private var lastQuery: String? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: PlaceItemViewHolder
        val view: View
        // A new row inflates its binding and stores the holder in the view tag; a recycled row
        // reads the holder back from that tag.
        if (convertView == null) {
            holder = PlaceItemViewHolder(
                context,
                LocationItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            view = holder.binding.root
            view.tag = holder
        } else {
            holder = convertView.tag as PlaceItemViewHolder
            view = convertView
        }
        // Set on every bind so the holder follows the current hideIcon value.
        holder.setCompact(hideIcon)
        val item = getItem(position)!!
        holder.bind(item)
        return view
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        Logger.logDebug("this is the text " + lastQuery);
        selectionListener!!.onPlaceSelected(results[position])
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                synchronized(filterResults) {
                    // With no input or no selection listener, the result stays empty with count 0,
                    // which publishResults treats as no places.
                    if (charSequence != null && selectionListener != null) {
                        // Trimming drops leading and trailing characters up to and including
                        // space, so "  Main St\n" becomes "Main St".
                        lastQuery = charSequence.toString().trim { it <= ' ' }
                        val searchedCoders: List<*>? = placeService!!.search(charSequence.toString().trim { it <= ' ' })
                        filterResults.values = searchedCoders
                        filterResults.count = searchedCoders?.size ?: 0
                    }
                    return filterResults
                }
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                if (headerListener != null) {
                    // The no-places header appears only for a non-empty query with no results; a
                    // null or empty query shows the normal places header.
                    if (charSequence != null && charSequence.isNotEmpty() && filterResults.count == 0) {
                        headerListener!!.onLocationReceived(context.getString(R.string.no_places_found));
                    } else {
                        headerListener!!.onLocationReceived(context.getString(R.string.places_header));
                    }
                }

                if (filterResults.count > 0) {
                    // Expects the service to return an ArrayList of PlaceInterface items; an empty
                    // result clears the list and invalidates the view instead.
                    results = filterResults.values as ArrayList<PlaceInterface>
                    notifyDataSetChanged()
                } else {
                    results.clear()
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    /**
     * Indexes results directly, so a position beyond its size throws rather than returning null.
     */
    override fun getItem(position: Int): PlaceInterface? {
        return results[position]
    }

    override fun getCount(): Int {
        return results.size
    }

    fun setHeaderListener(headerListener: LocationHeaderListener?) {
        this.headerListener = headerListener
    }

    fun setHideIcon(hideIcon: Boolean) {
        this.hideIcon = hideIcon
    }

    fun setPlaceService(placeService: PlaceService<*, *>?) {
        this.placeService = placeService
    }
}
