/*
 * Parcelable profile section with a type, header, required flag, swipe action and sub-sections,
 * plus display values derived from the shared community profile.
 */
package com.valvarex.hunted.profileEdit.model

import android.os.Parcelable
import android.text.TextUtils
import android.view.View

import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.profileEdit.helpers.EditProfileItemType
import com.valvarex.hunted.util.JobSeekerSingleton

import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentModel(
    val type: EditProfileItemType,
    val header: String?,
    val isRequired: Boolean,
    var previewInitiatedSwipeAction: String?,
    val content: List<SubSectionModel>
) : BaseModel(), Parcelable {

    val userDisplayName: String
        get() {
            val profile = JobSeekerSingleton.communityProfile
            // Characters at or below space are trimmed from both ends, so "  Ann\n" becomes "Ann";
            // a null profile or empty name gives "".
            return if (profile != null && !TextUtils.isEmpty(profile.userName)) profile.userName?.trim { it <= ' ' } ?: ""
            else ""
        }
    val userNameVisibility: Int
        get() = if (!TextUtils.isEmpty(userDisplayName)) View.VISIBLE else View.GONE

    val isNotSwipeRight: Boolean
        get() = previewInitiatedSwipeAction?.equals("SWIPE_RIGHT", ignoreCase = true)?.not() ?: true
}
