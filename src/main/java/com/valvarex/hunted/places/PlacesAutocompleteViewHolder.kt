/*
 * Binds one LocationSearchDto to a row. Its name goes into the text view, and its image URL is
 * loaded into the icon through ImageRequestBuilder, with place_image_placeholder set as the
 * placeholder resource.
 */
package com.valvarex.hunted.places

import android.content.Context
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.LocationItemLayoutBinding
import com.valvarex.hunted.places.location_search.LocationSearchDto
import com.valvarex.hunted.ui.ImageRequestBuilder

/**
 * View holder that binds a popular location item to its layout
 */
class PlacesAutocompleteViewHolder(private val binding: LocationItemLayoutBinding, private val context: Context) {

    fun bind(item: LocationSearchDto) {
        binding.locationText.text = item.getName()

        ImageRequestBuilder().setUrl(item.imageUrl)
                .setPlaceholderResId(R.drawable.place_image_placeholder)
                .setContext(context)
                .into(binding.locationIcon)
    }
}
