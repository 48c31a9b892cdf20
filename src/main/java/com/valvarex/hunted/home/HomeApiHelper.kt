package com.valvarex.hunted.home

import com.valvarex.hunted.domain.SearchJobResponse
import com.valvarex.hunted.home.view_models.JobViewModel

object HomeApiHelper {

    /**
     * Converts a [SearchJobResponse] into a list of [JobViewModel] instances.
     * Returns null if the response contains no jobs.
     */
    @JvmStatic
    fun toJobViewModels(jobResponse: SearchJobResponse): ArrayList<JobViewModel>? {
        val jobList = jobResponse.getJobList()
        // Both a null and an empty job list give null, never an empty list, so callers need only
        // check for null.
        if (jobList != null && jobList.size > 0) {
            val jobViewModelList = ArrayList<JobViewModel>()
            val n = jobList.size
            for (i in 0 until n) {
                // One view model per job, kept in response order.
                val job = JobViewModel()
                job.job = jobList[i]
                jobViewModelList.add(job)
            }
            return jobViewModelList
        }
        return null
    }
}
