/*
 * ViewModel that looks up an address for a location and radius through the app's ApiService and
 * hands the result to a callback instead of exposing state.
 */
package com.valvarex.hunted.map_picker

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.networking.ApiService
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.places.placecoders.PostCodeResponseModel
import com.valvarex.hunted.util.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class MapScreenViewModel : ViewModel() {
    fun getFullAddressByLatAndLng(
        radius: Int,
        location: Location,
        onResponse: (ResponseWrapper<PostCodeResponseModel>) -> Unit
    ) {
        val service: ApiService = HunterApplication.getApiService()
        // The coroutine is tied to viewModelScope, so the request is cancelled when the ViewModel
        // is cleared, and onResponse is then not called.
        viewModelScope.launch {
            // Every exception other than cancellation is passed to onResponse as an Error with an
            // empty message and then logged. Only cancellation is rethrown.
            try {
                // Arguments go in latitude, longitude, radius order.
                val response = service.getAddressThroughLatLong(location.latitude ,location.longitude,radius)
                onResponse(ResponseWrapper.Success(response))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onResponse(ResponseWrapper.Error(e,""))
                Logger.logError(e.message.toString())
            }
        }
    }
}
