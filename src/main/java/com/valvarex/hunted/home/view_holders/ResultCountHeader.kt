/*
 * Renders a header row in the job list that states how many jobs matched, using plural string
 * resources. On each bind it reads the seeker's micro role from JobSeekerSingleton and trims it
 * for display. It then uses the view model's isCountOnly flag to choose between a bare count and a
 * sentence that also names the role and the formatted search location.
 */
package com.valvarex.hunted.home.view_holders

import com.valvarex.hunted.domain.Job
import android.content.Context

import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.TotalCountHeaderBinding
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.view_models.JobCardViewModel
import com.valvarex.hunted.util.JobSeekerSingleton

class ResultCountHeader(
    private val binding: TotalCountHeaderBinding,
    context: Context,
    listener: ItemClickListener<Job>
) :
    AbstractJobTypeViewHolder(binding.root, context, listener) {
    init {
        // Disabling the root keeps this header row from reacting to touches the way the job cards
        // around it do.
        binding.root.isEnabled = false
    }

    override fun bind(jobCardViewModel: JobCardViewModel, seeker: JobSeeker?, position: Int) {
        super.bind(jobCardViewModel, seeker, position)
        val job = jobCardViewModel.job
        var microRole = JobSeekerSingleton.getJobSeeker()?.microRole
        // "All jobs" shows no role; otherwise a trailing "jobs" is cut from the role name
        microRole = when {
            // This case must come before the plain "jobs" check, because "All jobs" also ends with
            // "jobs" and would otherwise become "All"; both checks ignore case.
            microRole?.endsWith("All jobs", true) == true -> {
                ""
            }
            microRole?.endsWith("jobs", true) == true -> {
                // For example, "Sales jobs" (length 10) keeps substring(0, 6), which is "Sales ",
                // and trim gives "Sales".
                microRole.substring(0, microRole.length.minus(4)).trim()
            }
            else -> {
                microRole
            }
        }
        val textView = binding.textView
        val resultCountText = if (jobCardViewModel.isCountOnly) {
            // The count picks the plural form and is also passed as the first format argument; a
            // null totalCount becomes 0 for the form and "0" for the text.
            context.resources.getQuantityString(
                R.plurals.job_count,
                job.totalCount?.toInt() ?: 0,
                job.totalCount ?: "0"
            )
        } else {
            context.resources.getQuantityString(
                R.plurals.job_count_for_role_in_location,
                job.totalCount?.toInt() ?: 0,
                job.totalCount ?: "0",
                microRole,
                JobSeekerSingleton.getLocationSearchDto()?.getFormattedAddress()
            )
        }
        textView.text = resultCountText
    }
}
