/*
 * Carries a latitude and longitude pair as a parcelable; describeContents reports no special
 * contents.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class UserCurrentLocation(
	val latitude: Double,
	val longitute: Double
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}
}
