/*
 * Models a job seeker's profile as a parcelable data class built on User, with helpers over both
 * its own fields and inherited ones such as pushTokens, profileState and preferences. The
 * companion factory builds a guest profile whose role marker is what isGuestJobSeeker later
 * compares against.
 */
package com.valvarex.hunted.domain

import com.valvarex.hunted.domain.enums.ProfileState
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobSeeker(var profileSummary: String? = null,
                     var address: Address? = null,
                     var rating: Float = 0f,
                     var lastActive: Date? = null,
                     var dateOfBirth: Date? = null,
                     var currentDate: Date? = null,
                     var createdDate: Date? = null,
                     var scope: String? = null,
                     var eligibilityToWork: Boolean? = null,
                     var emailVerification: String? = null,
                     var lastLoginFrom: String? = null,
                     var microRole: String? = null,
                     var sonicEmail: String? = null,
                     var cvUploaded: Boolean = false,
                     var isNewUser: Boolean = false,
                     var role: String? = null,
                     var maxRadius: Double? = null,
                     var moveBetweenJobsReason: String? = null,
                     var smartApply: Boolean? = null,
                     var cvPath: String? = null): User() {

    /**
     * Compares the token against each stored pushToken and stops at the first match; pushTokens
     * must be non-null or the !! throws.
     */
    fun isTokenAlreadyExist(token: String): Boolean {
        pushTokens!!.forEach {
            if (token == it.pushToken) {
                return true
            }
        }
        return false
    }


    /**
     * Any case or whitespace variant, such as " all JOBS ", returns the canonical "All jobs", and
     * null does too; other values come back untrimmed.
     */
    fun getJobSeekerMicroRole(): String? {
        if ("All jobs".equals(microRole?.trim(), true)) {
            return "All jobs"
        }
        return microRole ?: "All jobs"
    }

    fun isGuestJobSeeker() = role == guestUserRole

    companion object {
        private const val guestUserRole = "GUEST_USER"
        @JvmStatic
        fun getGuestUser(): JobSeeker {
            val guestJobSeeker = JobSeeker()
            guestJobSeeker.isNewUser = false
            guestJobSeeker.profileState = ProfileState.NOT_COMPLETED
            guestJobSeeker.maxRadius = 40.toDouble()
            guestJobSeeker.role = guestUserRole
            val userPreferences = UserPreferences()
            // Gives the guest non-null preferences with empty search criteria.
            userPreferences.searchCriteria = SearchCriteria()
            guestJobSeeker.preferences = userPreferences
            return guestJobSeeker
        }
    }
}
