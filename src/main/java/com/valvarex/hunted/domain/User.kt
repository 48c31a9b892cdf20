/*
 * Holds a user's profile as a parcelable model extending BaseModel. Every field is nullable or
 * defaulted and mutable, so any subset can be filled in. userName joins the trimmed first and last
 * names and ignores middleName.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import android.text.TextUtils
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.domain.enums.ProfileState
import kotlinx.parcelize.Parcelize

@Parcelize
open class User(
	var id: String? = null,
	var email: String? = null,
	var profilePicUrl: String? = null,
	var firstName: String? = null,
	var middleName: String? = null,
	var lastName: String? = null,
	var phoneNumber: String? = null,
	var profileState: ProfileState? = null,
	var preferences: UserPreferences? = null,
	var pushTokens: List<PushToken>? = null,
	var isProfileComplete: Boolean = false,
	var homeLocation: DoubleArray? = DoubleArray(2)
) : BaseModel(), Parcelable {

	val userName: String
		get() {
			var str = ""
			if (!TextUtils.isEmpty(firstName)) {
				// Trimming drops leading and trailing spaces and control characters. For example,
				// first " Ann " with a null last name gives "Ann", and both names empty gives "".
				str = firstName!!.trim { it <= ' ' }
			}
			if (!TextUtils.isEmpty(lastName)) {
				return if (TextUtils.isEmpty(str)) {
					lastName!!.trim { it <= ' ' }
				} else "$str ${lastName!!.trim { it <= ' ' }}"
			}
			return str
		}
}
