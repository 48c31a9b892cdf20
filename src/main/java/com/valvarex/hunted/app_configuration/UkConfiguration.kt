/*
 * Supplies the UK values of AppConfigHelper: fixed service and web URLs, the region "UK", the
 * London search location and map position, the UK flag drawable, and texts read from app
 * resources. Every property is a getter, so resource texts and the search DTO are produced again
 * on each access through AndroidHelper.appContext.
 */
package com.valvarex.hunted.app_configuration

import com.google.android.gms.maps.model.LatLng
import com.valvarex.hunted.R
import com.valvarex.hunted.places.location_search.LocationSearchDto
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.BasicExtension

/**
 * Class defining configuration settings related to the UK version of the application.
 */
class UkConfiguration : AppConfigHelper {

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
        get() = "https://community.portal.example/community/"

    override val countryCode: String
        get() = getResourceString(R.string.S2)

    override val regionName: String
        get() = getResourceString(R.string.v3)

    override val baseUrl: String
        get() = "https://api.portal.example/hunter"

    override val appVersion: String
        get() = getResourceString(R.string.C3)

    override val privacyUrl: String
        get() = "https://www.website.example/uk/privacy-policy?mobileApp=true"

    override val region: String
        get() = "UK"

    override val supportText: CharSequence
        get() = BasicExtension.getFormattedHtml(R.string.h1)

    override val helpText: CharSequence
        get() = BasicExtension.getFormattedHtml(R.string.K)

    override val fallbackUrl: String
        get() = getResourceString(R.string.U)

    override val fileName: String
        get() = "sonic_help_doc_uk.json"

    override val socialUrl: String
        get() = getResourceString(R.string.N0)

    override val emptyMessage: CharSequence
        get() = getResourceString(R.string.R)

    override fun placeholderImage(): Int =
        R.drawable.flag_uk

    /**
     * getTextArray keeps any styling in the array entries and throws Resources.NotFoundException
     * if the id is absent.
     */
    override val options: Array<CharSequence?>?
        get() = AndroidHelper.appContext.resources.getTextArray(R.array.b)

    override val defaultCity: String
        get() = getResourceString(R.string.u0)

    override val defaultState: String
        get() = getResourceString(R.string.x3)

    override val summary: CharSequence
        get() = getResourceString(R.string.N)

    override val analyticsKey: String
        get() = getResourceString(R.string.b0)

    override val errorMessage: CharSequence
        get() = getResourceString(R.string.P)

    override val termsUrl: String
        get() = "https://www.website.example/uk/terms-conditions?mobileApp=true"

    override val locationSearch: LocationSearchDto
        get() {
            // A fresh DTO is built on each read, so a caller that changes it does not change what
            // later reads return.
            val searchDto: LocationSearchDto = LocationSearchDto()
            searchDto.setName("London")
            searchDto.setType("METROPOLIS")
            // The array is ordered longitude then latitude, the reverse of LatLng's order below.
            searchDto.setLocation(doubleArrayOf(-0.1413516, 51.5155913))
            return searchDto
        }

    override val defaultLocation: LatLng
        get() = LatLng(51.5074, -0.1278)

    override val currency: String
        get() = getResourceString(R.string.s0)

    override val locationHint: String
        get() = getResourceString(R.string.Y3)

    override val supportEmail: String
        get() = "uk-support@website.example"

    override val cvString: String
        get() = "CV"

    override val cvLink: String
        get() = "https://www.website.example/uk/upload-cv"

    /**
     * Fixed text with the pound sign, not built from the currency resource.
     */
    override fun getSmartApplyFeesRounded(): String = "£1"

    override fun getChecklistUrls(): String = "https://www.website.example/uk/smart-apply-checklist"
}
