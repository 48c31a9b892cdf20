/*
 * Holds an optional city, state and country, parcelable for passing between components.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Location(var city: String? = null, var state: String? = null, var country: String? = null) : Parcelable
