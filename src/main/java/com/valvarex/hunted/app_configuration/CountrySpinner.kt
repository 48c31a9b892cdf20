package com.valvarex.hunted.app_configuration

/**
 * Model class for creating items in spinner
 * @property countryCode country code of the item
 * @property countryIcon flag for the country
 */
data class CountrySpinner(val countryCode: String, val countryIcon: Int) {

    /**
     * Produces the same text the data class would generate anyway.
     */
    override fun toString(): String {
        return "CountrySpinner(countryCode=$countryCode, countryIcon=$countryIcon)"
    }
}
