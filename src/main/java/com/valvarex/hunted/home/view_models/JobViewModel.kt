/*
 * Holds the state of one job card: the job, the external jobs queued to apply to, and labels for
 * the screen and event that raised it. It is Parcelable so it can pass between Android components.
 * The derived properties read the job's card type, source and logo fields to drive card
 * visibility, provider checks and the logo shown. getJobsToApply and clone build new lists, so
 * adding or removing entries in the result leaves this instance's list as it is.
 */
package com.valvarex.hunted.home.view_models

import android.os.Parcel
import android.os.Parcelable
import com.valvarex.hunted.domain.ExternalJobDto
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.domain.SearchApiPostRequestModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobViewModel(
    @JvmField var bulkJobRequestType: String? = null,
    var job: Job? = null,
    var selectedPosition: Int? = DEFAULT_POSITION,
    var eventName: String? = null,
    var userSwipeAction: String? = null,
    var jobAppliedType: String? = null,
    var jobId: String? = null,
    val link: String? = null,
    var isHideApplyORDiscard: Boolean? = false,
    val messageSource: String? = null,
    var externalJobDto: ExternalJobDto? = null,
    var listOfJobsToApply: ArrayList<ExternalJobDto>? = null,
    var eventSourceScreen: String? = null,
    var eventSourceScreenAction: String? = null,
    var isJobViewModelHasSavedJobForCvEmailExperiment: Boolean = false,
    var searchApiPostRequestModel: SearchApiPostRequestModel? = null,
    var createOnlyCv: Boolean? = null,
    var customQuestionAsked: Boolean? = false,
    var applyJob: Boolean? = false,
    var entryPoint: String? = null
) : Parcelable,  Cloneable {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * False when job is null. The match ignores case, so "Native" counts.
     */
    val isNativeOrOrganicCard: Boolean
        get() = job?.let {
            "native".equals(it.cardType, ignoreCase = true) ||
                    "organic".equals(it.cardType, ignoreCase = true)
        } ?: false

    // 8 (View.GONE) for native or organic cards, otherwise 0 (View.VISIBLE)
    val nonNativeCardVisibility: Int
        get() = if (isNativeOrOrganicCard) 8 else 0

    val isReedSource: Boolean
        get() = matchesSource("REED")
    val isTotalJobsSource: Boolean
        get() = matchesSource("TOTALJOBS")

    /**
     * Uses the job's source, falling back to messageSource when job or its source is null. It is a
     * case-sensitive substring test, so "REED_UK" matches "REED" but "reed" does not.
     */
    fun matchesSource(sourceValue: String): Boolean {
        val source = job?.source ?: messageSource
        return source?.contains(sourceValue) == true
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // super.clone copies fields shallowly. Each list entry is then cloned so the copy owns its
        // entries, and a null list becomes an empty one.
        val jobViewModel: JobViewModel = super.clone() as JobViewModel
        val clonedList = ArrayList<ExternalJobDto>()
        if (jobViewModel.listOfJobsToApply != null) {
            listOfJobsToApply!!.forEach { job ->
                clonedList.add(job.clone() as ExternalJobDto)
            }
        }
        // The request model stays shared between the original and the copy.
        jobViewModel.searchApiPostRequestModel = this.searchApiPostRequestModel
        jobViewModel.listOfJobsToApply = clonedList
        return jobViewModel
    }

    /**
     * A fresh list per call: the job at index 0, then a copy of listOfJobsToApply, which stays
     * as it is.
     */
    fun getJobsToApply(): List<ExternalJobDto> {
        val list = ArrayList(listOfJobsToApply ?: ArrayList())
        if (job != null) {
            val ugJobDto = ExternalJobDto()
            ugJobDto.link = job?.url
            ugJobDto.jobId = job?.id
            // The entry built from job carries only its link and id.
            list.add(0, ugJobDto)
        }
        return list
    }

    fun getCompanyLogoUrl(): String? {
        // Throws if job is null, so callers must set job first.
        val jb = job!!
        // Picks the first non-empty of companyLogo, featuredImageUrl and companyJobLogoURL, so an
        // empty string is skipped like null.
        return if (!jb.companyLogo.isNullOrEmpty()) {
            jb.companyLogo
        } else if (!jb.featuredImageUrl.isNullOrEmpty()) {
            jb.featuredImageUrl
        } else {
            if(!jb.companyJobLogoURL.isNullOrEmpty()){
                jb.companyJobLogoURL
            }else{
                null
            }
        }
    }

    val isCatererSource: Boolean
        get() = matchesSource("CATERER")

}
