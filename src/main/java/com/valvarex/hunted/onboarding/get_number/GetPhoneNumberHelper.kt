/*
 * Builds country labels and country picker rows for the phone-number step, using the country
 * stored in DataStoreSingleton both to choose the default label and to fetch the option list.
 */
package com.valvarex.hunted.onboarding.get_number

import com.valvarex.hunted.domain.ProfileBottomSheetModelView
import com.valvarex.hunted.onboarding_experiment.DataProvider
import com.valvarex.hunted.util.data_store.DataStoreSingleton

class GetPhoneNumberHelper {
    companion object {
        /**
         * Example: ("United Kingdom", "+44") gives "United Kingdom (+44)".
         */
        fun formatDisplayName(name: String, code: String): String {
            return StringBuilder(name).append(" ").append("($code)").toString()
        }

        fun defaultCountryLabel(): String {
            // Any stored value other than "UK" falls back to the United States label.
            return if (DataStoreSingleton.getSelectedCountry() == "UK")
                formatDisplayName("United Kingdom", "+44")
            else
                formatDisplayName("United States of America", "+1")
        }

        fun buildCountryOptions(query: String): List<ProfileBottomSheetModelView> {
            val options=DataProvider.getCountryOptions(DataStoreSingleton.getSelectedCountry())
            val list = mutableListOf<ProfileBottomSheetModelView>()
            // Throws if DataProvider returns null; every option becomes a row named in the same
            // "country (code)" pattern.
            options!!.forEach {
                val name = it.text
                val url = it.flagUrl
                val countryCode = it.code
                val country = it.country
                val model = ProfileBottomSheetModelView()
                model.name = "$country ($countryCode)"
                model.code=countryCode
                // A case-insensitive substring match marks rows as selected but filters nothing
                // out, so an empty query marks every row.
                if (model.name?.contains(query, true) == true) {
                    model.isSelected = true
                }
                model.url = url
                list.add(model)
            }
            return list
        }
    }
}
