/*
 * Parcelable postal address whose fields are all nullable and default to null; position is an
 * optional array of doubles.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var country: String? = null,
    var pinCode: String? = null,
    var position: Array<Double>? = null,
    var county: String? = null
    ) : Parcelable {

        /**
         * Replaces the data-class toString so that position prints by its contents through
         * contentToString, which yields "null" for a null array. county is left out of this
         * output.
         */
        override fun toString(): String {
            return "Address{" +
                    "addressLine1='" + addressLine1 + '\''.toString() +
                    ", addressLine2='" + addressLine2 + '\''.toString() +
                    ", city='" + city + '\''.toString() +
                    ", state='" + state + '\''.toString() +
                    ", country='" + country + '\''.toString() +
                    ", pinCode='" + pinCode + '\''.toString() +
                    ", position=" + position.contentToString() +
                    '}'.toString()
        }


    }
