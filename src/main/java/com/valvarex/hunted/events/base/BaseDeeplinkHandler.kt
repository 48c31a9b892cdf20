/*
 * Turns attribution or deep link JSON into a launch decision for the splash flow. processDeepLink
 * is the entry point: it checks for a redirectTo key, hands the data to the referral helper and
 * then to handleBranchResponse, which saves referral data, tracks the link and switches on
 * redirectTo. Most branches write extras onto the shared constructor intent and then call
 * markSplashComplete, which sets the view model's experimentsLiveData to true. The resetPassword
 * branch instead retargets the intent and finishes the activity, and massApplyPopup waits for an
 * apply result before completing the splash.
 */
package com.valvarex.hunted.events.base

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.domain.ExternalJobDto
import com.valvarex.hunted.domain.enums.NotificationType
import com.valvarex.hunted.events.mixpanel.UserAttributionHelper
import com.valvarex.hunted.login.new_login.account_details.NewAccountDetailActivity
import com.valvarex.hunted.login.new_login.account_details.UserPasswordModel
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.splash.SplashEventHelper
import com.valvarex.hunted.splash.SplashViewModel
import com.valvarex.hunted.splash.UtmLinkProcessorHelper
import com.valvarex.hunted.util.BasicFlowIntentHelper
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.dialog.DialogHelper
import org.json.JSONObject

/**
 * -------------------------------------------------------------------------------------------------
 * # BaseDeeplinkHandler
 * -------------------------------------------------------------------------------------------------
 *
 * An abstract class responsible for handling **deep link** and **referral parameters**
 * received from attribution providers.
 *
 * ---
 * ### Responsibilities:
 * - Save referral data to local preferences.
 * - Track deep link events.
 * - Map deep link redirects to the correct notification or screen destinations.
 * - Apply to multiple jobs for the mass apply flow.
 *
 */

abstract class BaseDeeplinkHandler(
    val activity: BaseActivity,
    val intent: Intent,
    private val splashViewModel: SplashViewModel,
) :
    LifecycleObserver {

    //---------------------------------------------------------------------------------------------
    // DEEP LINK HANDLING & ROUTING
    //---------------------------------------------------------------------------------------------

    /**
     * Handles deep link JSON asynchronously.
     *
     * @param response The deep link data map.
     */
    protected suspend fun handleBranchResponse(
        response: JSONObject,
        deeplinkUri: Uri?,
        type: AttributionType
    ) {
        // Referral data is saved before any routing, so it is stored even when redirectTo turns
        // out to be absent.
        AttributionHelper.storeReferralParams(response, true)
        // A failure in UTM processing is only logged, so routing still continues.
        try {
            UtmLinkProcessorHelper.processLastLinkOpen(deeplinkUri)
        } catch (e: Exception) {
            Logger.logError(e.message)
        }
        // opt returns null for an absent key. A missing jobIdList becomes "", which splitJobIds
        // turns into an empty list.
        var redirectionValue = response.opt("redirectTo")?.toString()
        val jobIdValue = response.opt("jobId")?.toString()
        val jobIdsValue = response.opt("jobIdList")?.toString() ?: ""
        val articleIdValue = response.opt("articleId")?.toString()
        // The snake_case key wins when both spellings are present.
        val verificationCode = response.opt("verification_code")?.toString()
            ?: response.opt("verificationCode")?.toString()
        val userEmail = response.opt("email")?.toString()
        SplashEventHelper.trackDeepLink(response, deeplinkUri, type)
        // This is reached only when the key is absent. A JSON null value becomes the string "null"
        // and falls through to the else branch instead.
        if (redirectionValue == null) {
            markSplashComplete()
            return
        }
        when (redirectionValue) {
            "jobPage" -> {
                // A null or empty jobId adds no extras, but the splash is still completed.
                if (!TextUtils.isEmpty(jobIdValue)) {
                    intent.putExtra("JOB_ID", jobIdValue)
                    // The ordinal is passed rather than the enum, so the reader must use the same
                    // NotificationType ordering.
                    intent.putExtra("notificationType", NotificationType.NEW_JOB.ordinal)
                }
                markSplashComplete()
            }

            "applied_applications" -> {
                intent.putExtra("notificationType", NotificationType.FEEDBACKLOOP_NOTIFICATION.ordinal)
                markSplashComplete()
            }

            "profile" -> {
                intent.putExtra("notificationType", NotificationType.MY_SONIC_CV.ordinal)
                markSplashComplete()
            }

            "resetPassword" -> {
                val passwordModel = UserPasswordModel()
                passwordModel.userEmail = userEmail
                passwordModel.verificationCode = verificationCode
                // This retargets the same intent that the other branches fill with extras.
                intent.setClass(activity, NewAccountDetailActivity::class.java)
                intent.putExtra("passwordModel", passwordModel)
                BasicFlowIntentHelper.showResetPasswordScreen(
                    activity,
                    intent
                )
                // This branch never calls markSplashComplete, because the activity is closed
                // instead.
                activity.finish()
            }

            "articlePage" -> {
                intent.putExtra("articleId", articleIdValue)
                intent.putExtra(
                    "notificationType",
                    NotificationType.NEW_COMMUNITY_ARTICLE_NOTIFICATION.ordinal
                )
                markSplashComplete()
            }

            "application" -> {
                intent.putExtra("notificationType", NotificationType.SMART_APPLY.ordinal)
                markSplashComplete()
            }

            "massApplyPopup" -> {
                // For example, "24872,24873" becomes two IDs, and each one becomes its own apply
                // request entry.
                val jobIds = AttributionHelper.splitJobIds(jobIdsValue)
                // Splash completion is deferred until the apply result arrives.
                applyAllJobs(jobIds)
            }

            else -> markSplashComplete()
        }
    }

    protected suspend fun processDeepLink(
        response: JSONObject?,
        deeplinkUri: Uri?,
        type: AttributionType,
    ) {
        // A null response or one without redirectTo skips straight to completion.
        if (response == null || !response.has("redirectTo")) {
            markSplashComplete()
        } else {
            try {
                val jobIdValue = response.opt("jobId")
                // The get call cannot throw for a missing key here, because has() was checked
                // above.
                val redirectToType = response["redirectTo"]
                Logger.logDebug("Deep linking parameter: $jobIdValue redirect to $redirectToType")
                // Any exception from here or from handleBranchResponse ends in markSplashComplete,
                // which is harmless to repeat thanks to its guard.
                UserAttributionHelper.handleReferringParams(response)
                handleBranchResponse(response, deeplinkUri, type)
            } catch (e: Exception) {
                // Fall back to the default flow when deep link handling fails.
                markSplashComplete()
            }
        }
    }

    /** Marks the splash screen as complete. */
    protected fun markSplashComplete() {
        // The guard keeps observers from receiving a second true when several paths complete the
        // splash.
        if (splashViewModel.experimentsLiveData.value != true) {
            splashViewModel.experimentsLiveData.value = true
        }
    }

    /** Applies to all jobs from provided IDs list. */
    private fun applyAllJobs(jobIds: List<String>) {
        SplashEventHelper.trackMassApply(jobIds)
        val externalJobs = mutableListOf<ExternalJobDto>()
        // Each ID becomes a DTO with an empty link.
        repeat(jobIds.size) { position ->
            val dto = ExternalJobDto()
            dto.jobId = (jobIds[position])
            dto.link = ""
            externalJobs.add(dto)
        }
        // A fresh LiveData is created per call, and observing it is tied to the activity's
        // lifecycle.
        val observer: MutableLiveData<ResponseWrapper<AppliedJobResponse>> = MutableLiveData()
        observer.observe(
            activity,
            object : Observer<ResponseWrapper<AppliedJobResponse>> {
                override fun onChanged(result: ResponseWrapper<AppliedJobResponse>) {
                    // The observer removes itself so that only the first result is acted on.
                    observer.removeObserver(this)
                    if (result is ResponseWrapper.Success) {
                        // On success, completion waits for the dialog callback. Any other result
                        // completes the splash at once.
                        DialogHelper.showAppliedJobDialog(
                            activity, result.data
                        ) { completeHandling() }
                    } else {
                        markSplashComplete()
                    }
                }
            })
        // The request is sent only after the observer is attached, so a result posted to the
        // LiveData will be delivered to it.
        JobApiManager.applyForJobsLiveData(externalJobs, observer)
    }

    /**
     * Used as the dialog callback after a successful mass apply.
     */
    private fun completeHandling() {
        markSplashComplete()
    }
}
