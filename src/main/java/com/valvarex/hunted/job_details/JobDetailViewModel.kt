package com.valvarex.hunted.job_details

import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.home.view_models.JobViewModel

/**
 * One suggested job in the bulk list: its job, its row position, whether its description is
 * expanded and whether it is selected for apply-to-all.
 */
class JobDetailViewModel {
    lateinit var jobViewModel: JobViewModel
    var position = 0
    var showDescription = false
    var isVisible = true

    val jobTitle: String?
        get() = jobViewModel.job?.title

    val salaryText: CharSequence?
        get() = jobViewModel.job?.getSalary()

    val contractTypeLabel: String?
        get() = jobViewModel.job?.contractType?.displayName

    val locationText: String?
        get() = jobViewModel.job?.getJobAddress()

    fun formatAddressLines(job: Job): String =
        listOfNotNull(job.address?.addressLine1, job.address?.addressLine2)
            .filter { it.isNotBlank() }
            .joinToString("\n")
}
