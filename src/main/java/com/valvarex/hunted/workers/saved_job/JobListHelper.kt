/*
 * Builds the job cards shown for search results. On a first page it adds a filter header and a
 * total-count card, and it may add a one-time sentiment card among the results. getJobsList treats
 * the response as a first page when the search view model holds no jobs yet. It then calls
 * addFilters, which stores a filter-bar job on that view model instead of in the returned list.
 * The sentiment card depends on a flag in secure preferences that setFeedbackShown writes; other
 * helpers compute saved-job days to expiry and build saved-expiry header cards.
 */
package com.valvarex.hunted.workers.saved_job

import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.domain.SearchJobResponse
import com.valvarex.hunted.domain.SonicFeaturedGroupModel
import com.valvarex.hunted.filter.FilterListItem
import com.valvarex.hunted.filter.FilterModel
import com.valvarex.hunted.filter.FilterViewModel
import com.valvarex.hunted.filter.hepers.FilterHelper
import com.valvarex.hunted.home.JobSearchViewModel
import com.valvarex.hunted.home.view_holders.filter_items.FilterItemModel
import com.valvarex.hunted.home.view_holders.filter_items.FilterRenderingType
import com.valvarex.hunted.home.view_models.JobCardViewModel
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.BasicExtension.toCamelCase
import com.valvarex.hunted.util.DateUtil
import com.valvarex.hunted.util.JobSeekerSingleton

object JobListHelper {

    @JvmStatic
    fun daysUntilExpiry(job: Job): Int {
        val expiryDate = job.savedJobExpiryDate


        return DateUtil.daysFromNow(expiryDate)

    }


    /**
     * Builds a placeholder card whose job carries only the saved-expiry header search type; the
     * three flags go straight to the card's constructor.
     */
    @JvmStatic
    fun createSavedExpiryHeader(isTest1: Boolean,
                                isTest2: Boolean,
                                isLastHeader: Boolean): JobCardViewModel {
        val job = Job()
        job.searchType = "EXPERIMENTAL_SAVED_EXPIRY_JOB_HEADER"
        return JobCardViewModel(job, isTest1, isTest2, isLastHeader)
    }

    /**
     * On later pages n stays 0, so no header, no total count and no sentiment card are added; only
     * the job cards are returned.
     */
    @JvmStatic
    suspend fun getJobsList(
        jobSearchViewModel: JobSearchViewModel,
        response: SearchJobResponse,
        viewModel: FilterViewModel?,
    ): ArrayList<JobCardViewModel> {
        val list = ArrayList<JobCardViewModel>()
        val jobsCount: Int = jobSearchViewModel.jobs.size
        var n = 0
        val isWFHTest: Boolean = jobSearchViewModel.isWorkFromHome

        if (jobsCount == 0) {
            var filterItemModels = Job()
            // viewModel must be non-null on a first page or the !! throws, and a null filter list
            // yields a bar with only the closest-jobs item.
            addFilters(jobSearchViewModel, filterItemModels, viewModel!!.filterLiveData.value)
            filterItemModels = Job()
            filterItemModels.searchType = "TOTAL_RESULT"
            // Falls back to "0" when the response has no job content or no total.
            val totalCount: String = response.jobContent?.totalElements?.toString() ?: "0"
            filterItemModels.totalCount = (totalCount)
            list.add(JobCardViewModel(filterItemModels))
        }
        val jobsToApply = ArrayList<String>()

        // On a first page n counts every job before the postcode check, so skipped jobs still
        // advance it. Example: if the third job asks for a postcode, it returns before the n == 3
        // check and the next job sees n == 4, so no sentiment card is added at all.
        response.getJobList().forEach { j ->
            if (jobsCount == 0) {
                n += 1
            }

            if (j.isAskPostCodeForCommute()) {
                return@forEach
            }

            // the sentiment card goes before the third job of a first page
            if (n == 3) {
                // The card is added only while the stored flag is false (its default), and it is
                // placed just before the third job.
                val isFeedbackShown = AndroidHelper.getSecurePreferences()
                    .getBooleanKey("feedback_shown", false)
                if (!isFeedbackShown) {
                    val sentimentJob = Job()
                    sentimentJob.searchType = "SENTIMENT_TRACKER"
                    list.add(JobCardViewModel(sentimentJob, false, false, isWFHTest))
                }
            }
            val jobId: String = j.id ?: ""
            jobsToApply.add(jobId)
            list.add(JobCardViewModel(j, false, false, isWFHTest))
        }
        return list
    }


    /**
     * Turns the filter models into filter-bar items sorted by position, appends one closest-jobs
     * group item, attaches the items to the given job and makes that job the view model's job.
     */
    fun addFilters(
        jobSearchViewModel: JobSearchViewModel,
        job: Job,
        list: ArrayList<FilterModel>?,
    ) {
        job.searchType = "filtersItems"
        val filterItemModels: ArrayList<FilterItemModel> =
            ArrayList<FilterItemModel>()
        if (list != null && list.size > 1) {
            list.sortBy { it.position }
        }
        if (list != null) {
            for (filterModel in list) {
                val selectedItems: ArrayList<FilterListItem?> = ArrayList<FilterListItem?>()
                for (filter in filterModel.filters) {
                    // A model counts as active when at least one of its filters differs from its
                    // default. Example: three filters with one changed leaves two at default, and
                    // two is not three, so filterCount is true.
                    if (filter.selected == filter.defaultOption) {
                        selectedItems.add(filter)
                    }
                }
                val filterCount: Boolean = selectedItems.size != filterModel.filters.size
                // A model with exactly one filter renders as a normal item; any other number of
                // filters renders as a spinner.
                val pos: Int = if (filterModel.filters.size == 1) FilterRenderingType.Normal
                    .ordinal else FilterRenderingType.Spinner.ordinal
                val filterItemModel = FilterItemModel(
                    FilterHelper.getFilterDisplayTitle(filterModel), pos,
                    filterCount, filterModel, null
                )
                filterItemModels.add(filterItemModel)
            }
        }

        val sonicFeaturedGroupModel = SonicFeaturedGroupModel(
            null, "CLOSEST_JOBS",
            "All jobs closest to ${JobSeekerSingleton.getLocationSearchDto()?.getName()}"
        )
        val filterCount =
            isGroupSelected(sonicFeaturedGroupModel)
        filterItemModels.add(
            FilterItemModel(
                sonicFeaturedGroupModel.groupTitle.toCamelCase(),
                FilterRenderingType.Normal.ordinal, filterCount, null, sonicFeaturedGroupModel
            )
        )
        job.localFiltersModel = (filterItemModels)
        jobSearchViewModel.job = job
    }

    /**
     * True when the group title equals the job seeker's micro role, or when the group reports all
     * jobs selected and the micro role is exactly "All jobs".
     */
    fun isGroupSelected(sonicFeaturedGroupModel: SonicFeaturedGroupModel): Boolean {
        if (sonicFeaturedGroupModel.groupTitle ==
            JobSeekerSingleton.getJobSeeker()?.microRole
        ) {
            return true
        }


        return (sonicFeaturedGroupModel.isAllJobsSelected()) && ("All jobs" == JobSeekerSingleton.getJobSeeker()?.microRole)

    }


    /**
     * Writes the flag that getJobsList reads; storing true stops the sentiment card from being
     * added on later first pages.
     */
    @JvmStatic
    suspend fun setFeedbackShown(canShow: Boolean) {
        AndroidHelper.getSecurePreferences()
            .putBoolean("feedback_shown", canShow)
    }


}
