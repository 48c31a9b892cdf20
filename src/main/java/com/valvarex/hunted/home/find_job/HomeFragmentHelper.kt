/*
 * Builds a JobViewModel for the job card at a list position, tagged with the source screen name
 * and action for events.
 */
package com.valvarex.hunted.home.find_job

import com.valvarex.hunted.home.JobSearchViewModel
import com.valvarex.hunted.home.view_models.JobCardViewModel
import com.valvarex.hunted.home.view_models.JobViewModel

object HomeFragmentHelper {

    @JvmStatic
    fun createJobViewModel(jobSearchViewModel: JobSearchViewModel,screenName: String
                           ,position: Int //card position
                           , action: String
    ): JobViewModel {
        // Throws if the entry at position is null or is not a JobCardViewModel.
        val job = (jobSearchViewModel.jobs[position]!! as JobCardViewModel).job
        return JobViewModel().apply {
            this.eventSourceScreen = screenName
            this.eventSourceScreenAction = action
            this.job = job
            selectedPosition = position
        }
    }

}
