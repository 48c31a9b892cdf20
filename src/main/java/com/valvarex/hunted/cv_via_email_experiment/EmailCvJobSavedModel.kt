/*
 * Bundles a job, its view model and a swipe action, all nullable; only isCvUploadedViaEmail is
 * mutable and non-null.
 */
package com.valvarex.hunted.cv_via_email_experiment

import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.home.view_models.JobViewModel

data class EmailCvJobSavedModel(
    val job: Job?,
    val jobViewModel: JobViewModel?,
    val swipeAction : String?,
    var isCvUploadedViaEmail : Boolean
)
