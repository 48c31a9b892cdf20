/*
 * Bundles optional search criteria and account settings as a parcelable value whose
 * describeContents reports no special contents.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserPreferences(
	var searchCriteria: SearchCriteria? = null, var accountSettings: AccountSettings? = null
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}
}
