/*
 * Fills a row from a Google Places AutocompletePrediction and sends taps on that row to the
 * adapter's callback.
 */
package com.valvarex.hunted.places

import android.content.Context
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.valvarex.hunted.databinding.PlaceLocationItemLayoutBinding

class PlacesRecyclerViewHolder(private val context : Context, private val binding: PlaceLocationItemLayoutBinding, private val onItemClickList : (item : Any, position : Int) -> Unit) {

    fun bind(item: Any?, position : Int) {
        // Passing null as the style returns the text without highlighting the matched part.
        binding.primaryText.text = (item as AutocompletePrediction).getPrimaryText(null)
        binding.secondaryText.text = item.getSecondaryText(null)
        // Set again on every bind, so a reused row reports its current item and position.
        binding.root.setOnClickListener {
            onItemClickList.invoke(item, position)
        }
    }

}
