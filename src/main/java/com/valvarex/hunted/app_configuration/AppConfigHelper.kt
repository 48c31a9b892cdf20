package com.valvarex.hunted.app_configuration

import com.google.android.gms.maps.model.LatLng
import com.valvarex.hunted.places.location_search.LocationSearchDto

/**
 * Per-region settings. ConfigurationManager supplies either UsaConfiguration or UkConfiguration.
 */
interface AppConfigHelper {
    val baseUrl: String

    val hint: CharSequence

    val countryCode: String

    val regionName: String

    val language: String

    val locationSearch: LocationSearchDto

    val appVersion: String

    val privacyUrl: String

    val termsUrl: String

    val supportText: CharSequence

    val helpText: CharSequence

    val fallbackUrl: String

    val searchUrl: String

    val socialUrl: String

    val emptyMessage: CharSequence

    val maxLength: Int
    /**
     * Both the array and its entries may be null.
     */
    val options: Array<CharSequence?>?

    val defaultCity: String

    val defaultState: String

    val summary: CharSequence

    val analyticsKey: String
    val errorMessage: CharSequence

    val playStoreUrl: String

    /**
     * These may be null, so callers must handle absence.
     */
    val defaultLocation: LatLng?

    val currency: String?
}
