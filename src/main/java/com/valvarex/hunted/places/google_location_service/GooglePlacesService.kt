/*
 * Looks up place suggestions and place details through the Google Places SDK. search passes the
 * query to findPredictions. That method makes sure a session token exists, sends an autocomplete
 * request limited to the configured country, and blocks until the answer arrives. fetchPlaceById
 * works the other way: it returns at once and hands the place to a callback later. The session
 * token is shared state: it is created on the first search and reused until setSessionToken
 * replaces it.
 */
package com.valvarex.hunted.places.google_location_service

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.places.base.PlaceService
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Logger
import java.util.concurrent.TimeUnit

class GooglePlacesService<T>(private val context: Context) : PlaceService<T, T> {
    private var sessionToken: AutocompleteSessionToken? = null
    private lateinit var placesClient: PlacesClient
    /**
     * Places is initialized once per process with the application context; later instances only
     * build their own client from the given context.
     */
    init {
        if (!Places.isInitialized())
            Places.initialize(AndroidHelper.appContext,"YOUR_GOOGLE_PLACES_API_KEY")
        placesClient = Places.createClient(context)
    }
    private fun onSuccess(
        mCallback: (task: FetchPlaceResponse) -> Unit,
        findCurrentPlaceResponse: FetchPlaceResponse
    ) {
        mCallback.invoke(findCurrentPlaceResponse)
    }

    private fun onFailure(exception: Exception) {
        Logger.logDebug("Place found: ${exception.message}")
    }

    /**
     * The SDK's prediction objects are cast to List<T> without a check, so the elements are only
     * usable when T matches that prediction type.
     */
    private fun findPredictions(query: String?): List<T> {
        if(this.sessionToken == null)
            createSessionToken()
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountry(ConfigurationManager.configuration.countryCode)
            .setSessionToken(getSessionToken())
            .setQuery(query.toString())

            .build()

        val task: Task<FindAutocompletePredictionsResponse> =  placesClient.findAutocompletePredictions(request)
        // Blocks the calling thread until the predictions arrive or the timeout elapses
        Tasks.await(task,60, TimeUnit.SECONDS)
        // Tasks.await throws when the task fails or the 60-second limit passes, and it may not be
        // called on the main thread, so those cases reach the caller of search as exceptions.
        if(task.isSuccessful)
            return task.result.autocompletePredictions as List<T>
        return mutableListOf()
    }

    fun fetchPlaceById(placeId: String?,onReposne:(place:Place)->Unit){
        // Only ID, NAME and LAT_LNG are requested, so any other field of the returned Place stays
        // unset.
        val request  = FetchPlaceRequest.newInstance(placeId, listOf(Place.Field.ID,Place.Field.NAME,Place.Field.LAT_LNG))
        val task : Task<FetchPlaceResponse> =placesClient.fetchPlace(request)

        // The fetch runs asynchronously: this method returns at once, onReposne runs only on
        // success, and a failure is only logged.
        task.addOnSuccessListener {
            onSuccess(
                { response: FetchPlaceResponse ->
                    Logger.logDebug("Place found: ${response.place.name}")
                    onReposne.invoke(response.place)
                }, it
            )
        }
            .addOnFailureListener { exception ->
                onFailure(exception)
            }


    }
    fun setSessionToken(token: AutocompleteSessionToken) {
        sessionToken = token
    }

    override fun search(query: String?): List<T?>? {
        return findPredictions(query)
    }

    override fun resolve(selectedObject: Any): T? {
        return null
    }

    /**
     * Throws UninitializedPropertyAccessException until a token has been created or set.
     */
    fun getSessionToken(): AutocompleteSessionToken {
        if(sessionToken == null)
            throw UninitializedPropertyAccessException("token")
        else
            return sessionToken!!
    }

    fun createSessionToken() {
        val token = AutocompleteSessionToken.newInstance();
        setSessionToken(token)
    }
}
