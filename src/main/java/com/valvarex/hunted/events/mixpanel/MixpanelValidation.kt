/*
 * Checks analytics inputs. validateSelectedGroup stops with a toast and a RuntimeException when a
 * search request has no micro group, while validateJobForAnalytics walks the job's fields without
 * acting on any result.
 */
package com.valvarex.hunted.events.mixpanel

import android.text.TextUtils
import android.widget.Toast
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.util.AndroidHelper

object MixpanelValidation {

    @JvmStatic
    fun validateSelectedGroup(jobViewModel: JobViewModel) {
        val searchApiPostRequestModel = jobViewModel.searchApiPostRequestModel
        // A null request passes silently; only a request that exists with a null micro fails.
        if (searchApiPostRequestModel != null) {
            if (searchApiPostRequestModel.micro == null) {
                Toast.makeText(
                    AndroidHelper.appContext,
                    "Selected group should not be Null/Empty",
                    Toast.LENGTH_LONG
                ).show()
                // The toast is shown first, then the exception propagates and ends the caller's
                // flow unless it is caught.
                throw RuntimeException("sSelected group should not be Null/Empty")
            }
        }
    }

    @JvmStatic
    fun validateJobForAnalytics(job: Job) {
        // Failed checks are currently ignored; the first failing one ends the validation
        if (TextUtils.isEmpty(job.id)) {
        } else if (TextUtils.isEmpty(job.scope) && TextUtils.isEmpty(job.title)) {
        } else if (TextUtils.isEmpty(JobRelatedAnalyticsHelper.getJobSource(job))) {
        } else if (TextUtils.isEmpty(job.feed)) {
        }
    }
}
