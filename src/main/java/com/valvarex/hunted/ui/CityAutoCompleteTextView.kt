/*
 * Adds a settable PlaceService reference to PlaceAutoCompleteTextView; its only constructor is
 * protected and passes null arguments.
 */
package com.valvarex.hunted.ui

import com.valvarex.hunted.places.base.PlaceAutoCompleteTextView
import com.valvarex.hunted.places.base.PlaceService

class CityAutoCompleteTextView protected constructor()
    : PlaceAutoCompleteTextView(null, null) {
    var placeService: PlaceService<*, *>? = null
}
