/*
 * Feeds a dropdown with place predictions for a typed query, followed by one footer row. The
 * filter asks placeService for matches on a worker thread and appends a placeholder object, so the
 * list is one longer than the results. It then publishes that list on the main thread. getView
 * draws the last position as the footer and every other position through a
 * PlacesRecyclerViewHolder, and both kinds of row report taps to onItemClickList with the item and
 * its position.
 */
package com.valvarex.hunted.places

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import com.valvarex.hunted.databinding.PlaceLocationItemLayoutBinding
import com.valvarex.hunted.databinding.PlacesPoweredByGoogleFooterBinding
import com.valvarex.hunted.places.google_location_service.GooglePlacesService

class PlacesAutoCompleteAdapter(private val context: Context, val placeService: GooglePlacesService<*>, private val onItemClickList : (item : Any, position : Int) -> Unit) : BaseAdapter(), Filterable{

    /**
     * Starts empty, so getCount is 0 until the first successful filter. After that, its last
     * element is always the footer placeholder.
     */
    private var items : List<Any>? = mutableListOf()

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // Position size - 1 holds the placeholder added in performFiltering. For example, three
        // predictions give four items, and position 3 becomes the footer, which is inflated fresh
        // each time.
        if(position == items!!.size - 1){
            val footerBinding = PlacesPoweredByGoogleFooterBinding.inflate(LayoutInflater.from(context), parent, false)
            footerBinding.root.setOnClickListener {
                onItemClickList.invoke(items!![position], position)
            }
            return footerBinding.root
        }else{
            val holder : PlacesRecyclerViewHolder
            var currentView = view
            // A recycled footer view carries no holder tag, so it is not reused and a new
            // prediction row is inflated in its place.
            if(currentView == null || currentView.tag !is PlacesRecyclerViewHolder){
                val newBinding = PlaceLocationItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
                currentView = newBinding.root
                holder = PlacesRecyclerViewHolder(context, newBinding, onItemClickList)
                currentView.tag = holder
            }else{
                holder = (currentView.tag) as PlacesRecyclerViewHolder
            }
            holder.bind(getItem(position), position)
            return currentView
        }
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        return items!![position]
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(query : CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // Filter.performFiltering runs on a worker thread, so items is only replaced in
                // publishResults on the main thread.
                val found = placeService.search(query?.toString()) as List<Any>?
                found?.let {
                    val newList = it.toMutableList()
                    // This is the footer placeholder. An empty search result still yields one
                    // item, so only the footer shows.
                    newList.add(Any())
                    filterResults.values = newList
                    filterResults.count = it.size + 1
                }
                return filterResults
            }

            override fun publishResults(query : CharSequence?, results: FilterResults?) {
                // A null search result leaves count at 0, so the previous list stays on screen.
                if (results != null && results.count > 0) {
                    items = results.values as List<Any>
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
