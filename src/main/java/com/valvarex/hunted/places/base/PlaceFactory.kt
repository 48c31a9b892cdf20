/*
 * Chooses the place search backend for a location field. Type 0 builds a PostCoderPlacesService
 * and any other type builds a LocationSearchService, with a new instance on each call.
 */
package com.valvarex.hunted.places.base

import com.valvarex.hunted.places.location_search.LocationSearchService
import com.valvarex.hunted.places.placecoders.PostCoder
import com.valvarex.hunted.places.placecoders.PostCoderPlacesService
import com.valvarex.hunted.util.Utils

object PlaceFactory {

    /**
     * @param type 0 selects [PostCoderPlacesService]; any other value selects [LocationSearchService].
     */
    @JvmStatic
    fun createService(type: Int): PlaceService<*,*> = when (type) {
        0 -> PostCoderPlacesService()
        1 -> LocationSearchService()
        else -> LocationSearchService()
    }
    /**
     * Same as createService(0), so the default backend is PostCoderPlacesService.
     */
    fun createDefaultService(): PlaceService<*, *> {
        return createService(0)
    }

    /**
     * Passes the object to Utils.toJson with PostCoder as the class argument and returns the
     * resulting string.
     */
    fun getCoderName(postCoder: Any?): String {
        return Utils.toJson(postCoder, PostCoder::class.java)
    }

}
