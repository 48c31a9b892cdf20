/*
 * Contract for fragments that display a job's details, given the host activity and the job model.
 */
package com.valvarex.hunted.external_jobs.recommendations.job_detail_fragments

import androidx.appcompat.app.AppCompatActivity
import com.valvarex.hunted.home.view_models.JobViewModel

interface JobModelInterface {
    fun showJobDetails(activity: AppCompatActivity, jobViewModel: JobViewModel)
}
