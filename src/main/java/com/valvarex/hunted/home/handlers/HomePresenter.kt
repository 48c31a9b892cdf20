/*
 * Handles startup work and notification deep links for the home screen. Constructing it starts
 * background loading of the last opened job, dynamic configuration, external job config, scripts
 * and terms configs, and sends the push token to the backend. handleIntent reads the notification
 * type and picks a target. Job notifications fetch the job, show a progress dialog, and open the
 * job detail screen with a JobViewModel. Article notifications open the article screen. Job search
 * notifications update the search role and location.
 */
package com.valvarex.hunted.home.handlers

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.community.article_detail.ArticleExtendedCardActivity
import com.valvarex.hunted.domain.JobResponse
import com.valvarex.hunted.domain.NotificationPayload
import com.valvarex.hunted.domain.enums.NotificationType
import com.valvarex.hunted.events.FireBaseEventHelper
import com.valvarex.hunted.experiment.DynamicConfigurationApiManager
import com.valvarex.hunted.home.HomeActivity
import com.valvarex.hunted.home.last_visited_card.LastJobOpenedManager
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.notification.NotificationMixpanelHelper
import com.valvarex.hunted.util.JobManager
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils
import kotlinx.coroutines.launch

class HomePresenter(private val intent: Intent, private val activity: HomeActivity) {

    /**
     * The coroutine runs restoreLastOpenedJob to completion before fetching dynamic configuration.
     * The other calls start at once, outside the coroutine.
     */
    init {
        activity.lifecycleScope.launch {
            LastJobOpenedManager.restoreLastOpenedJob(getActivity())
            DynamicConfigurationApiManager.fetchDynamicConfigurationDetail {}
        }
        JobApiManager.getExternalJobConfig()
        GenericApiManager.getAllScripts()
        GenericApiManager.getAllTncConfigs()
        // The token is sent only when Play Services are available.
        if (Utils.isPlayServicesAvailable(activity)) {
            FireBaseEventHelper.sendTokenToBackendServer(activity)
        }
    }

    private fun fetchJobDetails(jobId: String?, notificationType: Int) {
        // Skips null, empty, or the literal text "null" in any case. For example, "NULL" gives no
        // dialog and no request.
        if (!jobId.isNullOrEmpty() && !jobId.equals("null", true)) {
            activity.showProgressDialog("Fetching job details...", "Please Wait")
            // The observer is bound to the activity's lifecycle. Each emission dismisses the
            // dialog and handles the response.
            JobApiManager.getJobById(jobId).observe(activity) {
                handleJobResponse(notificationType, it)
            }
        }
    }

    private fun handleJobResponse(notificationType: Int, response: ResponseWrapper<*>) {
        // The dialog is dismissed before branching, so it closes on both success and error.
        activity.dismissProgressDialog()
        if (response is ResponseWrapper.Success<*>) {
            // Assumes a Success response always carries a JobResponse.
            val job = (response.data as JobResponse).job

            // Create and populate JobViewModel with notification context
            val jobViewModel = JobViewModel().apply {
                eventSourceScreen = "find_jobs"
                // The action is "notification_clicked" only for INSTANT_JOB_MATCH. NEW_JOB and
                // JOB_REMINDER_NOTIFICATION get "deep_link".
                eventSourceScreenAction = if (NotificationType.INSTANT_JOB_MATCH.ordinal == notificationType
                ) "notification_clicked" else "deep_link"
                this.job = job
            }
            JobManager.openJobDetailActivity(
                this.activity,
                job,
                jobViewModel
            )
        } else {
            activity.handleResponseError(response, true)
        }
    }

    // for notification deeplink
    fun handleIntent(intent: Intent) {
        // A missing extra yields -1, which matches no enum ordinal, so no branch runs.
        val type = intent.getIntExtra("notificationType", -1)
        // Types are compared by enum ordinal, so the sender must put the ordinal, not a name or
        // code.
        if ((NotificationType.NEW_JOB.ordinal == type || NotificationType.JOB_REMINDER_NOTIFICATION.ordinal == type) && !TextUtils.isEmpty(
                intent.getStringExtra("JOB_ID")
            )
        ) {
            fetchJobDetails(
                intent.getStringExtra("JOB_ID"),
                type
            )
        } else if (NotificationType.INSTANT_JOB_MATCH.ordinal == type && !TextUtils.isEmpty(
                intent.getStringExtra(
                    "JOB_ID"
                )
            )
        ) {
            fetchJobDetails(intent.getStringExtra("JOB_ID"), type)
            // Only instant job matches record an open in analytics.
            NotificationMixpanelHelper.trackOpen()
        } else if (NotificationType.NEW_COMMUNITY_ARTICLE_NOTIFICATION.ordinal == type && !TextUtils.isEmpty(
                intent.getStringExtra("articleId")
            )
        ) {
            // The result comes back to the activity under request code 24015.
            activity.startActivityForResult(
                Intent(activity, ArticleExtendedCardActivity::class.java).apply {
                    putExtra(
                        "articleId",
                        intent.getStringExtra("articleId")
                    )
                },
                24015
            )
        } else if (NotificationType.JOB_SEARCH_NOTIFICATION.ordinal == type) {
            val jobSearchNotificationDto =
                intent.getParcelableExtra<NotificationPayload>("jobSearchNotificationDto")
            // The payload is used only when micro, macro and geoLocationDto are all present. A
            // partial payload changes nothing.
            if (jobSearchNotificationDto != null && jobSearchNotificationDto.micro != null && jobSearchNotificationDto.macro != null && jobSearchNotificationDto.geoLocationDto != null) {
                JobSeekerSingleton.updateMicroRoleAndScope(
                    jobSearchNotificationDto.micro,
                    jobSearchNotificationDto.macro
                )
                JobSeekerSingleton.setSearchLocation(jobSearchNotificationDto.geoLocationDto)
                // Any exception from the search bar refresh is swallowed, so the singleton updates
                // above stay in place.
                try {
                    activity.refreshSearchBar()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    fun getActivity(): HomeActivity {
        return activity
    }
}
