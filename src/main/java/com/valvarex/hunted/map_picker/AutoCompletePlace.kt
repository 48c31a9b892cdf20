/*
 * Sets up a place-search fragment hosted in an activity and forwards its results to an
 * AutoCompletePlaceListener. The Places SDK is initialized only once per process. Searches are
 * limited to the configured country, and each result carries only an ID, a name and a position.
 */
package com.valvarex.hunted.map_picker

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.valvarex.hunted.R
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.util.AndroidHelper

class AutoCompletePlace {

    companion object {
        private val sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

        /**
         * The activity must host an AutocompleteSupportFragment with id
         * R.id.autocomplete_fragment. If it does not, the cast below throws.
         */
        fun initializePlaceSdk(activity: AppCompatActivity, listener: AutoCompletePlaceListener) {
            // Later calls skip initialization but still create a client and re-register the
            // listener.
            if (!Places.isInitialized()) {
                Places.initialize(AndroidHelper.appContext, "YOUR_PLACES_API_KEY")
            }


            Places.createClient(activity)
            val fragment =
                activity.supportFragmentManager.findFragmentById(R.id.autocomplete_fragment)
            val autocompletePlaceFragment: AutocompleteSupportFragment =
                fragment as AutocompleteSupportFragment
            // Only ID, NAME and LAT_LNG are requested, so other Place fields are absent from the
            // results.
            autocompletePlaceFragment.setPlaceFields(
                listOf(
                    Place.Field.ID,
                    Place.Field.NAME,
                    Place.Field.LAT_LNG
                )
            ).setCountry(ConfigurationManager.configuration.countryCode)

            autocompletePlaceFragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
                override fun onPlaceSelected(place: Place) {
                    // The chosen name is written into the search box before the listener is
                    // notified.
                    setSearchText(autocompletePlaceFragment, place.name)
                    listener.onPlaceSelected(place)
                }

                override fun onError(status: Status) {
                    // Only the status message is passed on, and it may be null.
                    listener.onError(status.statusMessage)
                }
            })

        }

        fun setSearchText(
            autocompletePlaceFragment: AutocompleteSupportFragment,
            placeName: String?,
        ) {
            // A null or empty name leaves the current search text unchanged.
            if (!TextUtils.isEmpty(placeName)) {
                autocompletePlaceFragment.setText(placeName)
            }
        }

    }
}
