/*
 * Carries a user id and a list of job ids as an Android Parcelable value.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InterestSummaryDto(
    var userId: String? = null,
    var jobIds: List<String>? = null

): Parcelable{
    /**
     * Null fields print as the text null, e.g. userId='null', jobIds=null.
     */
    override fun toString(): String {
        return "InterestSummaryDto{" +
                "userId='" + userId + '\'' +
                ", jobIds=" + jobIds +
                '}'
    }
}
