/*
 * Supplies the USA values of AppConfigHelper: fixed service and web URLs, the region "US", the New
 * York search location and map position, the US flag drawable, and texts read from app resources.
 * Each property is a getter, so resource texts and the search DTO are produced again on every
 * access through AndroidHelper.appContext.
 */
package com.valvarex.hunted.app_configuration

import com.google.android.gms.maps.model.LatLng
import com.valvarex.hunted.R
import com.valvarex.hunted.places.location_search.LocationSearchDto
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.BasicExtension

/**
 * Class defining configuration settings related to the USA version of the application.
 */
class UsaConfiguration : AppConfigHelper {

    /**
     * Gets the resource string associated with `resourceId`.
     * @param resourceId ID of the resource string.
     * @return A string from the application resources.
     */
    fun getResourceString(resourceId: Int): String {
        // The text comes from the context's resources, so it follows that context's current locale
        // configuration.
        return AndroidHelper.appContext.getString(resourceId)
    }

    override val configKey: String
        get() = "https://community-us2.portal.example/community/"

    override val countryCode: String
        get() = getResourceString(R.string.T2)

    override val regionName: String
        get() = getResourceString(R.string.w3)

    override val baseUrl: String
        get() = "https://api-us2.portal.example/hunter"

    override val appVersion: String
        get() = getResourceString(R.string.D3)

    override val privacyUrl: String
        get() = "https://www.website.example/us/privacy-policy?mobileApp=true"

    override val region: String
        get() = "US"

    override val supportText: CharSequence
        get() = BasicExtension.getFormattedHtml(R.string.i1)

    override val helpText: CharSequence
        get() = BasicExtension.getFormattedHtml(R.string.L)

    override val fallbackUrl: String
        get() = getResourceString(R.string.V)

    override val fileName: String
        get() = "sonic_help_doc_usa.json"

    override val socialUrl: String
        get() = getResourceString(R.string.O0)

    override val emptyMessage: CharSequence
        get() = getResourceString(R.string.S)

    override fun placeholderImage(): Int =
        R.drawable.flag_us

    /**
     * getTextArray keeps any styling in the array entries and throws Resources.NotFoundException
     * if the id is absent.
     */
    override val options: Array<CharSequence?>?
        get() = AndroidHelper.appContext.resources.getTextArray(R.array.c)

    override val defaultCity: String
        get() = getResourceString(R.string.v0)

    override val defaultState: String
        get() = getResourceString(R.string.y3)

    override val summary: CharSequence
        get() = getResourceString(R.string.O)

    override val analyticsKey: String
        get() = getResourceString(R.string.h0)

    override val errorMessage: CharSequence
        get() = getResourceString(R.string.Q)

    override val termsUrl: String
        get() = "https://www.website.example/us/terms-conditions?mobileApp=true"

    override val locationSearch: LocationSearchDto
        get() {
            // A new DTO is created per read, so changes a caller makes to it do not carry over to
            // later reads.
            val searchDto: LocationSearchDto = LocationSearchDto()
            searchDto.setName("New York")
            searchDto.setType("METROPOLIS")
            // The array is longitude then latitude. It names the same point as defaultLocation
            // below, whose LatLng takes latitude first: (40.712772, -74.006058).
            searchDto.setLocation(doubleArrayOf(-74.006058, 40.712772))
            return searchDto
        }

    override val defaultLocation: LatLng
        get() = LatLng(40.712772, -74.006058)

    override val currency: String
        get() = getResourceString(R.string.t0)

    override val locationHint: String
        get() = getResourceString(R.string.Z3)

    override val supportEmail: String
        get() = "us-support@website.example"

    /**
     * Uses "resume" where the UK configuration uses "CV".
     */
    override val cvString: String
        get() = "resume"

    override val cvLink: String
        get() = "https://www.website.example/us/upload-cv"

    /**
     * The dollar sign is escaped so Kotlin does not treat it as a string template.
     */
    override fun getSmartApplyFeesRounded(): String = "\$1"

    override fun getChecklistUrls(): String = "https://www.website.example/us/smart-apply-checklist"
}
