/*
 * Callback for place-search results, delivering either the chosen place or a possibly null error
 * message.
 */
package com.valvarex.hunted.map_picker

import com.google.android.libraries.places.api.model.Place

interface AutoCompletePlaceListener {
    fun onPlaceSelected(place: Place)

    fun onError(message: String?)
}
