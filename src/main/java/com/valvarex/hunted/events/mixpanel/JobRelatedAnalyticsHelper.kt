/*
 * Builds Mixpanel event payloads for job-related user actions and passes them to
 * MixPanelEventManager for tracking. Most senders start from buildJobEventJson, which adds
 * view-model context (position, count, source screen, grouping) on top of the job fields from
 * buildBaseJobJson, then put their own screen and action keys. The senders that read
 * jobViewModel.job require it to be non-null. The application-done path also records a OneSignal
 * outcome, clears saved job ids, triggers attribution tracking and can send a
 * JulieNewProfileEventHelper event. The saved-jobs senders skip the JSON builders and go through
 * MixPanelEventManager.sendEvents.
 */
package com.valvarex.hunted.events.mixpanel

import android.text.TextUtils
import com.valvarex.hunted.chatbot.helpers.JulieNewProfileEventHelper
import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.base.AttributionHelper
import com.valvarex.hunted.events.onesignal.OneSignalHelper
import com.valvarex.hunted.events.onesignal.Outcome
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.JobManager
import com.valvarex.hunted.workers.saved_job.SavedJobHelper
import org.json.JSONException
import org.json.JSONObject

object JobRelatedAnalyticsHelper {

    /**
     * Returns the job's source, or an empty string when source is null, so the JobFeed property is
     * always a string.
     */
    @JvmStatic
    fun getJobSource(job: Job): String {
        return job.source.orEmpty()
    }

    /**
     * A null overrideCount lets buildJobEventJson fall back to the list size or 1; a JSONException
     * while building means no event is sent.
     */
    @JvmStatic
    fun sendJobDetailButtonEvent(
        eventName: String?,
        jobViewModel: JobViewModel,
        overrideCount: Int?
    ) {
        try {
            val job = jobViewModel.job!!
            val json = buildJobEventJson(job, jobViewModel, overrideCount).apply {
                put(
                    "screen_name",
                    "job_detail"
                )
                put(
                    "action",
                    "button_clicked"
                )
            }
            MixPanelEventManager.sendReportToMixPanelAccount(eventName, json)
        } catch (e: JSONException) {
        }
    }

    /**
     * Only a successful response that JobManager.isNotPreviewOrQuestion accepts is reported; every
     * other response returns before any tracking.
     */
    @JvmStatic
    suspend fun sendEventOnApplicationDone(
        appliedJobResponse: ResponseWrapper<AppliedJobResponse>,
        jobViewModel: JobViewModel,
        position: Int
    ) {
        if (appliedJobResponse !is ResponseWrapper.Success || !JobManager.isNotPreviewOrQuestion(
                appliedJobResponse.data
            )
        ) return
        // Defaults to -1 when jobResponseData or its count is null; the same number is the event's
        // count and, as a float, the OneSignal outcome value, so a count of 3 gives "count": 3 and
        // an outcome value of 3.0.
        val jobResponseCount =
            appliedJobResponse.data.jobResponseData?.count ?: -1
        sendJobDetailButtonEvent(
            "application_done",
            jobViewModel,
            jobResponseCount
        )
        OneSignalHelper.trackOutcomeWithValue(Outcome.APPLICATION_DONE, jobResponseCount.toFloat())
        SavedJobHelper.removeAppliedSavedJobIds(jobViewModel)
        AttributionHelper.getProvider().trackAttribution(jobViewModel)
        // Comparing with true treats a null customQuestionAsked the same as false.
        if (jobViewModel.customQuestionAsked == true)
            JulieNewProfileEventHelper.sendApplicationFlowDoneEvent()
    }

    /**
     * The caller chooses both screen_name and action; every other field comes from
     * buildJobEventJson.
     */
    @JvmStatic
    fun sendJobActionEvent(
        eventName: String?,
        jobViewModel: JobViewModel,
        screenName: String,
        action: String
    ) {
        try {
            val job = jobViewModel.job!!
            val json = buildJobEventJson(job, jobViewModel).apply {
                put("screen_name", screenName)
                put("action", action)
            }
            MixPanelEventManager.sendReportToMixPanelAccount(eventName, json)
        } catch (e: JSONException) {
        }
    }
    /**
     * Sends the fixed discard_job event with find_jobs as the screen and left_swipe as the action.
     */
    @JvmStatic
    fun sendDiscardJobEvent(jobViewModel: JobViewModel) {
        try {
            val job = jobViewModel.job!!
            val json = buildJobEventJson(job, jobViewModel).apply {
                put("screen_name", "find_jobs")
                put("action", "left_swipe")
            }
            MixPanelEventManager.sendReportToMixPanelAccount("discard_job", json)
        } catch (e: JSONException) {
        }
    }

    /**
     * A JSONException reaches the caller; onJobAdOpened catches it.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun sendJobAdOpenedEvent(jobViewModel: JobViewModel) {
        val job = jobViewModel.job!!
        val json = buildJobEventJson(job, jobViewModel).apply {
            put(
                "screen_name",
                "job_detail"
            )
            // These keys are put even when eventSourceScreen is empty; with Android's
            // JSONObject.put, a null value removes the key instead of storing it.
            put(
                "source_screen_name",
                jobViewModel.eventSourceScreen
            )
            put(
                "source_screen_action",
                jobViewModel.eventSourceScreenAction
            )
        }
        MixPanelEventManager.sendReportToMixPanelAccount("job_ad_opened", json)
    }
    /**
     * Validation runs before the try, so an exception it throws is not caught here.
     */
    @JvmStatic
    fun onJobAdOpened(jobViewModel: JobViewModel, job: Job) {
        MixpanelValidation.validateSelectedGroup(jobViewModel)
        try {
            // Events opened from the applications screen send neither the Mixpanel event nor the
            // OneSignal outcome; if sending throws, the outcome is skipped as well.
            if (jobViewModel.eventSourceScreen != "applications") {
                sendJobAdOpenedEvent(jobViewModel)
                OneSignalHelper.trackOutcome(Outcome.JOB_AD_OPENED)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The count is always 1, and there is no try block, so a JSONException reaches the caller.
     */
    @JvmStatic
    fun sendButtonClickEvent(jobViewModel: JobViewModel, screenName: String, eventName: String) {
        val job = jobViewModel.job!!
        val json = buildJobEventJson(job, jobViewModel, 1).apply {
            put("screen_name", screenName)
            // Overwrites any source_screen_name that buildJobEventJson took from the view model.
            put("source_screen_name", screenName)
            put("action", "button_clicked")
        }
        MixPanelEventManager.sendReportToMixPanelAccount(eventName, json)
    }

    /**
     * Callers add screen_name and action after this returns, so those keys are not set here.
     */
    @Throws(JSONException::class)
    fun buildJobEventJson(
        job: Job,
        jobViewModel: JobViewModel,
        overrideCount: Int? = null
    ): JSONObject {
        MixpanelValidation.validateSelectedGroup(jobViewModel)
        val json = buildBaseJobJson(job).apply {
            put(
                "position", jobViewModel.selectedPosition
            )
            // An explicit overrideCount wins; otherwise a list of 4 jobs gives 4, and a null list
            // gives 1.
            put(
                "count",
                overrideCount ?: (jobViewModel.listOfJobsToApply?.size ?: 1)
            )
            // TextUtils.isEmpty is true for both null and "", so the source pair is added only
            // when a source screen is known.
            if (!TextUtils.isEmpty(jobViewModel.eventSourceScreen)) {
                put(
                    "source_screen_name",
                    jobViewModel.eventSourceScreen
                )
                put(
                    "source_screen_action",
                    jobViewModel.eventSourceScreenAction
                )
            }
            // A search request model marks the event as grouped and copies its micro value into
            // Title.
            val model = jobViewModel.searchApiPostRequestModel
            if (model != null) {
                put(
                    "IsGrouped", true
                )
                put(
                    "Title", model.micro
                )
            }
        }
        return json
    }

    /**
     * Holds only fields read from the job, so events can share it without any view-model state.
     */
    @Throws(JSONException::class)
    fun buildBaseJobJson(job: Job): JSONObject {
        MixpanelValidation.validateJobForAnalytics(job)
        return JSONObject().apply {
            put("jobId", job.id)
            // A null or empty scope falls back to the title, so scope "" with title "Chef" gives
            // "Chef".
            put(
                "jobMacroCategory",
                if (TextUtils.isEmpty(job.scope)) job.title else job.scope
            )
            put("JobFeed", getJobSource(job))
            put("groupCategory", job.feed)
            // Score and search group are left out, not stored as null, when the job lacks them.
            job.score?.let { put("job_search_score", it) }
            job.searchGroup?.let { put("search_group", it) }
        }
    }
    /**
     * Goes through sendEvents, so the event has screen and action but no job fields.
     */
    fun sendRemoveSavedJobsEvent(screenName: String) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "remove_saved_jobs",
                "button_clicked",
                screenName
            )
        )
    }
    /**
     * Built and sent like sendRemoveSavedJobsEvent, with only the event name changed.
     */
    fun sendSavedJobsEvent(screenName: String) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "saved_jobs",
                "button_clicked",
                screenName
            )
        )
    }
}
