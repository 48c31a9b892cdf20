/*
 * Callback run after a picked country's region is applied.
 */
package com.valvarex.hunted.app_configuration

interface CountrySelectionLayoutListener {
    fun onCountryChanged()
}
