/*
 * Fills one suggestion row from a PlaceInterface. The row text joins the primary and secondary
 * text. The compact flag, which the adapter sets before each bind, chooses between a single-line
 * row with no icon or divider and a row whose icon loads from the place image URL.
 */
package com.valvarex.hunted.places.base

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.LocationItemLayoutBinding
import com.valvarex.hunted.ui.ImageRequestBuilder

class PlaceItemViewHolder(context: Context, binding: LocationItemLayoutBinding) {

    private val context: Context = context
    private var compact: Boolean = false
    val binding: LocationItemLayoutBinding = binding

    fun bind(place: PlaceInterface) {

        val locationIcon = binding.locationIcon
        // With primary "Main St" and secondary "Dublin" the row reads "Main St, Dublin"; a null or
        // empty secondary text shows the primary text alone.
        binding.locationText.text =
            if (place.secondaryText.isNullOrEmpty()) place.primaryText
            else place.primaryText.plus(", ").plus(place.secondaryText)

        if (compact) {
            locationIcon.visibility = View.GONE
            binding.locationText.setSingleLine(true)
            binding.locationText.ellipsize = TextUtils.TruncateAt.END
            binding.divider.visibility = View.GONE
        } else if (place.imageUrl != null) {
            // The placeholder also serves as the error image, so a failed load still shows the
            // location icon.
            val locationPlaceHolder = R.drawable.ic_location_placeholder
            ImageRequestBuilder()
                .setUrl(place.imageUrl)
                .setPlaceholderResId(locationPlaceHolder)
                .setErrorResId(locationPlaceHolder)
                .setContext(binding.locationText.context)
                .into(locationIcon)

        }
    }

    fun setCompact(hideIcon: Boolean) {
        this.compact = hideIcon
    }


}
