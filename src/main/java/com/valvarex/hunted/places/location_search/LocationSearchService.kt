/*
 * Searches locations over HTTP. search builds a URL from the configured autocomplete base and the
 * encoded query, fetches the JSON through ApiHelper, and lets Gson map it onto
 * LocationSearchResponse. Any exception, from URL building to parsing, is printed and turns into
 * an empty list. resolve only casts, so any object other than a LocationSearchDto throws
 * ClassCastException.
 */
package com.valvarex.hunted.places.location_search

import com.google.gson.Gson
import com.valvarex.hunted.places.base.ApiHelper
import com.valvarex.hunted.places.base.PlaceService
import com.valvarex.hunted.util.HunterConstants
import java.net.MalformedURLException
import java.net.URL

class LocationSearchService : PlaceService<LocationSearchDto, LocationSearchDto> {
    override fun search(query: String?): List<LocationSearchDto?> {
        return try {
            val jsonResponse = ApiHelper.fetchResponse(buildUrl(query), true)
            Gson().fromJson(jsonResponse, LocationSearchResponse::class.java).locationSearchDto
        } catch (e: Exception) {
            e.printStackTrace()
            java.util.ArrayList()
        }
    }

    @Throws(MalformedURLException::class)
    fun buildUrl(query: String?): URL {
        // The encoded query goes straight after the base URL, followed by the fixed limit, giving
        // base + query + "?limit=30".
        val builder = StringBuilder(HunterConstants.geolocationAutocompleteUrl)
            .append(ApiHelper.encodeQuery(query, true))
            .append("?limit=30")
        return URL(builder.toString())
    }

    override fun resolve(selectedObject: Any): LocationSearchDto {
        return selectedObject as LocationSearchDto
    }
}
