/*
 * Contract for per-region settings and user-facing text. Implementers supply URLs, codes,
 * locations, keys and messages, while the default members build derived strings from appName,
 * regionName, cvString and the smart-apply fee, so overriding one of those also changes every text
 * built from it.
 */
package com.valvarex.hunted.app_configuration

import com.google.android.gms.maps.model.LatLng
import com.valvarex.hunted.places.location_search.LocationSearchDto

interface AppConfigHelper {
    val configKey: String

    val locationHint: CharSequence

    val countryCode: String

    val regionName: String

    val baseUrl: String

    val locationSearch: LocationSearchDto

    val appVersion: String

    val privacyUrl: String

    val region: String

    val supportText: CharSequence

    val helpText: CharSequence

    val fallbackUrl: String

    val fileName: String

    val socialUrl: String

    val emptyMessage: CharSequence

    fun placeholderImage(): Int
    val options: Array<CharSequence?>?

    val defaultCity: String

    val defaultState: String

    val summary: CharSequence

    val analyticsKey: String
    val errorMessage: CharSequence

    val termsUrl: String

    val defaultLocation: LatLng?

    val currency: String?

    val supportEmail: String

    val cvString: String

    /**
     * With cvString "CV" this reads "Your CV"; emailCvText and extractCvTitle follow the same
     * pattern.
     */
    val cvTitle: String
        get() = "Your $cvString"

    val cvLink: String

    val emailCvText: CharSequence
        get() = "Email my $cvString instead"

    val extractCvTitle: String
        get() = "Reading your $cvString"

    val extractCvPoints: Array<CharSequence>
        get() = arrayOf("Finding your work experience", "Finding your education", "Finding your skills")

    val appName: String
        get() = "Hunted"

    /**
     * Read on each access, so an implementer's appName flows into this and every other
     * appName-based text.
     */
    val securityMessage: String
        get() = "For your security, $appName cannot run on this device."

    val helpUsImproveTitle: CharSequence
        get() = "Help us improve $appName"

    val helpUsImproveDescription: CharSequence
        get() = "Book a short call with our team and tell us what would make job hunting easier."

    /**
     * Calls getSmartApplyFeesRounded on every read; a result of "£2" gives "It costs £2 per
     * application."
     */
    val smartApplyIntroArgument: String
        get() = "It costs ${getSmartApplyFeesRounded()} per application."

    fun getSmartApplyFeesRounded(): String

    fun getChecklistUrls(): String

    fun getUserAlertName(): String = "job alert"

    fun editProfileTitle(): CharSequence = "Edit your $appName profile"

    fun staticProfileText(): String = "Your <b>$appName</b> profile"

    fun title(): CharSequence = "Find your next job"

    /**
     * Evaluated per call, so it tracks the current regionName.
     */
    fun subtitle(): CharSequence = "Search thousands of local jobs in $regionName"

    fun uncheckedConsentMessage(): String = "Please accept the Terms and Privacy Policy to continue"

    /**
     * Shares its text with uncheckedConsentMessage unless overridden.
     */
    fun acceptTermsMessage(): String = uncheckedConsentMessage()

    fun loginTitleText(): CharSequence = "Sign in to $appName"

    fun loginFooterText(): CharSequence = supportText
}
