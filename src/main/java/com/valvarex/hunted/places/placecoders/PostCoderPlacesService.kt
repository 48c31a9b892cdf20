/*
 * Looks up addresses in two steps: search turns typed text into predictions from the autocomplete
 * URL, and resolve turns one chosen prediction into a full PostCoder from the address URL. Both
 * fetch through ApiHelper, read the response's "data" field as text and parse that text again with
 * Gson. Errors never reach the caller: search falls back to an empty list and resolve to null.
 * resolve needs a prediction from search because it sends back that prediction's reference id.
 */
package com.valvarex.hunted.places.placecoders

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvarex.hunted.places.base.ApiHelper
import com.valvarex.hunted.places.base.PlaceService
import com.valvarex.hunted.util.HunterConstants
import java.net.URL
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject

class PostCoderPlacesService : PlaceService<PostCoderPrediction, PostCoder> {
    private fun buildSearchUrl(placeString: String?): URL {
        val url = StringBuilder(HunterConstants.addressAutocompleteUrl)
        // Encodes spaces as plus signs, so "10 High St" is appended as "10+High+St". A null
        // placeString throws here, and search's catch turns that into an empty list.
        val encodePart = URLEncoder.encode(placeString, "utf8")
        url.append(encodePart)
        return URL(url.toString())
    }

    private fun parseSelectedPlaces(response: String): List<PostCoder> {

        return try {
            // The TypeToken keeps the generic List element type that Gson could not otherwise see
            // because of erasure.
            val token = object : TypeToken<List<PostCoder?>?>() {}.type
            val responseObject = JSONObject(response)
            val dataString = responseObject.getString("data")
            Gson().fromJson(dataString, token)
        } catch (e: JSONException) {
            // Only JSON errors are caught here; a Gson parse error propagates to resolve, which
            // returns null.
            ArrayList()
        }
    }

    private fun buildSelectedPlaceUrl(placeString: String, prediction: PostCoderPrediction): URL {
        val url = StringBuilder(HunterConstants.addressUrl)
        val encodePart = URLEncoder.encode(placeString, "utf8")
        url.append(encodePart)
        // Sends the prediction's reference id as a second query parameter after the encoded text.
        // A null id throws while encoding, and resolve catches it.
        url.append("&reference_id=")
        url.append(URLEncoder.encode(prediction.referenceId, "utf8"))

        return URL(url.toString())
    }

    override fun search(placeString: String?): List<PostCoderPrediction>? {
        return try {
            val url = buildSearchUrl(placeString)
            val jsonResponse = ApiHelper.fetchResponse(url, true)
            val responseObject = JSONObject(jsonResponse)
            val dataString = responseObject.getString("data")
            val predictionWrapper =
                Gson().fromJson(dataString, PostCoderPredictionResponse::class.java) as PostCoderPredictionResponse
            // Can still be null, not empty, when the data has no "predictions" key.
            predictionWrapper.predictionList
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    override fun resolve(selectedLocation: Any): PostCoder? {
        return try {
            // Any other argument type throws ClassCastException, and the catch turns it into null.
            val prediction: PostCoderPrediction = selectedLocation as PostCoderPrediction
            val url = buildSelectedPlaceUrl(prediction.primaryText, prediction)
            val response =
                ApiHelper.fetchResponse(url, true)
            val dataResponse = parseSelectedPlaces(response)
            // Only the first record is kept; an empty list throws IndexOutOfBounds here, which
            // becomes null.
            dataResponse[0]
        } catch (e: Exception) {
            null
        }
    }
}
