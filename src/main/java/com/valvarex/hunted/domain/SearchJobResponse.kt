/*
 * Holds one deserialized page of job search results: the nested data object carries the job list,
 * paging path and counts, and helpers read from that list. getJobList returns an empty list when
 * the data object is absent. The total result count travels as a marker job inside the same list.
 * getJobHeaderJob builds a Job tagged by its source so a list can show it as a header row.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
open class SearchJobResponse: BaseModel() {
    @SerializedName("data")
    var jobContent: JobListContent? = null

    @SerializedName("totalPages")
    var totalNoOfPages: Int = 0

    // Placeholder job that is shown as a section header row
    fun getJobHeaderJob(headerTitle: String?): Job {
        val job = Job()
        job.source = "SECTION_HEADER"
        job.jobDescription = headerTitle
        return job
    }

    fun getTotalResultCount(): String {
        var total = "0"
        for (job in getJobList()) {
            // The first job whose searchType is TOTAL_RESULT wins, and a null totalCount on it
            // gives "0". With no such marker job the count also stays "0".
            if ("TOTAL_RESULT" == job.searchType) {
                total = job.totalCount ?: "0"
                return total
            }
        }
        return total
    }

    fun getJobList(): List<Job> {
        // Only a missing data object gives the empty list.
        if (jobContent == null) {
            return ArrayList()
        }
        return jobContent!!.jobList!!
    }

    @Parcelize
    data class JobListContent(
        @SerializedName("content")
        var jobList: List<Job>? = null,
        @SerializedName("next")
        var nextSearchPath: String? = null,
        @SerializedName("totalPages")
        var totalPages: Int? = null,
        @SerializedName("totalElements")
        var totalElements: Int? = null
        ) : Parcelable

}
