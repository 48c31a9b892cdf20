/*
 * Shows LocationSearchDto entries for a query in a dropdown. The filter runs the search from
 * PlaceFactory.createService(0) on a worker thread and stores the list with its size.
 * publishResults then replaces locations and redraws. getView binds each entry through the
 * PlacesAutocompleteViewHolder kept as the row's tag.
 */
package com.valvarex.hunted.places

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import com.valvarex.hunted.databinding.LocationItemLayoutBinding
import com.valvarex.hunted.places.base.PlaceFactory
import com.valvarex.hunted.places.location_search.LocationSearchDto

class PopularLocationAdapter : BaseAdapter(), Filterable {
    private var locations: List<LocationSearchDto>? = null

    /**
     * A row is inflated, with its PlacesAutocompleteViewHolder as tag, when there is none to reuse.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LocationItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding -> binding.root.apply { tag = PlacesAutocompleteViewHolder(binding, parent.context) } }
        (view.tag as PlacesAutocompleteViewHolder).bind(getItem(position) as LocationSearchDto)
        return view
    }

    /**
     * Only swaps the list. The view refreshes after notifyDataSetChanged, which publishResults
     * calls right after this.
     */
    fun updateLocations(locations: List<LocationSearchDto>?) {
        this.locations = locations
    }

    override fun getCount(): Int {
        // Zero rows until a list has been supplied.
        return if (locations == null) 0 else locations!!.size
    }

    override fun getItem(position: Int): Any {
        return locations!![position]
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()
                val filteredItems = PlaceFactory.createService(0)
                        .search(constraint.toString())
                filterResults.values = filteredItems
                // A null search result is reported as zero matches.
                filterResults.count = if (filteredItems != null) (filteredItems as List<*>).size else 0
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // An empty query keeps the previously shown locations instead of replacing them,
                // and the adapter is not redrawn.
                if (!TextUtils.isEmpty(constraint.toString())) {
                    updateLocations(results.values as List<LocationSearchDto>)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
