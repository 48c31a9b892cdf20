/*
 * Wraps a community profile under the JSON key "data". Gson maps "jobSeekerId" and "username"
 * explicitly, and pictureUrl, having no annotation, is matched by its field name by default.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
class UserCommunityProfileResponse(
	@SerializedName("data") var userProfile: UserCommunityProfile?
) : BaseModel(), Parcelable {

	@Parcelize
	data class UserCommunityProfile(
		@SerializedName("jobSeekerId") var jobSeekerId: String? = null,
		@SerializedName("username") var userName: String?,
		var pictureUrl: String? = null
	) : Parcelable
}
