/*
 * Maps a job-title suggestion payload for Gson and Parcel transfer: a nullable list under "data",
 * where each item has the macro role, micro roles, location, job count and icon URL as nullable
 * strings.
 */
package com.valvarex.hunted.chatbot.job_title

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobTitleAutoCompleteResponse(
    @SerializedName("data")
    private val jobTitleItems: List<JobTitleItem>?
) : BaseModel(), Parcelable {

    fun getJobTitleItems(): List<JobTitleItem>? = jobTitleItems

    @Parcelize
    data class JobTitleItem(
        @SerializedName("macroRoles")
        private val macroRole: String?,

        @SerializedName("microRoles")
        private val microRoles: String?,

        @SerializedName("location")
        private val location: String?,

        @SerializedName("totalJobs")
        private val totalJobs: String?,

        @SerializedName("iconUrl")
        private val iconUrl: String?
    ) : Parcelable {

        /**
         * Items expose their private fields only through these getters.
         */
        fun getMacroRole(): String? = macroRole

        fun getMicroRoles(): String? = microRoles

        fun getIconUrl(): String? = iconUrl

        fun getLocation():String? = location

        /**
         * This returns the same backing field as getMacroRole, and getMicroRoleValue likewise
         * mirrors getMicroRoles.
         */
        fun getMacroRoleValue(): String? = macroRole

        fun getMicroRoleValue(): String? = microRoles
    }
}
