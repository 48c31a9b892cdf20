/*
 * Sends the user to the right screen at startup, login, logout, password reset and notification
 * time by building Android task stacks. `handleBasicLoginFlow` loads the job seeker and picks
 * login, email change, an onboarding step, the map, or home. Each stack it builds puts the theme
 * splash screen at the bottom. A notification redirect is stored by `saveRedirectFromIntent`, then
 * read and cleared by `getHomeIntent`, so it is applied to one home launch only. The suspend
 * members touch the data store or the experiment helpers and must run inside a coroutine.
 */
package com.valvarex.hunted.util

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.activity.SplashActivity
import com.valvarex.hunted.activity.ThemeSplashActivity
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.domain.enums.NotificationType
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.experiment.ExperimentUtils
import com.valvarex.hunted.experiment.GuestExperimentHelper
import com.valvarex.hunted.home.HomeActivity
import com.valvarex.hunted.map_picker.MapActivity
import com.valvarex.hunted.onboarding.OnBoardingUserSelection
import com.valvarex.hunted.onboarding.change_email.ChangeEmailAddressActivity
import com.valvarex.hunted.onboarding.get_number.GetUserPhoneNumberActivity
import com.valvarex.hunted.onboarding.job_role_and_location.JobRoleAndLocationActivity
import com.valvarex.hunted.onboarding.selectjob.ChooseJobActivityOnBoarding
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import kotlinx.coroutines.launch

object BasicFlowIntentHelper {

    /**
     * Uses the application context, so it only works as part of a task stack or with a new-task
     * flag. CLEAR_TOP with SINGLE_TOP reuses a `HomeActivity` already at the top instead of
     * stacking a second one.
     */
    private suspend fun getHomeIntent(): Intent {
        val homeActivityIntent = Intent(AndroidHelper.appContext, HomeActivity::class.java)
        homeActivityIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        passStoredIntentToHomeActivity(homeActivityIntent)
        return homeActivityIntent
    }

    private suspend fun getLoginIntent(): Intent {
        val updatedLoginIntent = GuestExperimentHelper.getLoginIntent()
        updatedLoginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return updatedLoginIntent
    }

    /**
     * NEW_TASK together with CLEAR_TASK wipes the current task when this intent starts, which
     * makes the theme splash the root of every stack built here.
     */
    private fun getThemeSplashIntent(): Intent {
        val splashActivityIntent =
            Intent(AndroidHelper.appContext, ThemeSplashActivity::class.java)
        splashActivityIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return splashActivityIntent
    }

    /**
     * If no redirect model is stored, the intent is left unchanged. Otherwise `notificationType`
     * is always copied, while job, email thread and article ids are copied only when present.
     */
    private suspend fun passStoredIntentToHomeActivity(intent: Intent) {
        DataStoreKeysHelper.getRedirectToScreenModel()?.let {
            intent.putExtra("notificationType", it.notificationType)
            if (Utils.isPresent(it.jobId)) {
                intent.putExtra("JOB_ID", it.jobId)
            }
            if (Utils.isPresent(it.emailThreadId)) {
                intent.putExtra("EMAIL_THREAD_ID", it.emailThreadId)
            }
            if (Utils.isPresent(it.articleId)) {
                intent.putExtra("articleId", it.articleId)
            }
            // Clearing after reading stops a later home launch from reopening the same
            // notification target.
            DataStoreKeysHelper.saveRedirectToScreenModel(null)
        }
    }

    /**
     * Does not finish the calling activity itself. The "finishActivity" extra tells the splash
     * screen to handle finishing.
     */
    fun startSplashAndFinish(activity: Activity) {
        val updatedIntent = Intent(activity, ThemeSplashActivity::class.java)

        updatedIntent.putExtra("finishActivity", true)
        updatedIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP

        activity.startActivity(updatedIntent)
    }

    /**
     * Checked in order: no cached job seeker gives Splash, an "EMAIL_NOT_EXIST" verification (any
     * case) gives Splash, and a non-null `eligibilityToWork` gives Home. Everything else gives
     * Splash, so Home is returned in just one case. The inner `return` leaves the function
     * directly from the lambda.
     */
    fun getStartActivityClass(): Class<*> {
        return JobSeekerSingleton.getJobSeeker()?.let { jobSeeker: JobSeeker ->
            return if (!"EMAIL_NOT_EXIST".equals(jobSeeker.emailVerification, true)) {
                if (jobSeeker.eligibilityToWork != null) {
                    HomeActivity::class.java
                } else {
                    SplashActivity::class.java
                }
            } else {
                SplashActivity::class.java
            }
        } ?: SplashActivity::class.java
    }

    fun handleBasicLoginFlow(
        activity: FragmentActivity,
        intentToChoose: Intent?,
        isLogoutProcess: Boolean
    ) {
        // Runs in the activity's lifecycle scope, so the coroutine is cancelled if the activity is
        // destroyed before the stack starts.
        activity.lifecycleScope.launch {
            // Reloads the job seeker rather than using the cached one. A null `scope` is set to
            // "Other" before any branch reads the object.
            val jobSeeker = JobSeekerSingleton.loadJobSeeker()?.apply {
                if (scope == null) {
                    scope = "Other"
                }
            }
            // The splash intent is kept in a variable because the pre-API-30 path below also
            // returns it as the activity result.
            val builder = TaskStackBuilder.create(activity)
            val themeSplashIntent = getThemeSplashIntent()
            builder.addNextIntent(themeSplashIntent)
            // No job seeker, or a guest on the splash screen still missing a role or location
            if (jobSeeker == null || (activity is SplashActivity &&
                        JobSeekerSingleton.getJobSeeker()?.isGuestJobSeeker() == true &&
                        (TextUtils.isEmpty(jobSeeker.microRole) || !JobSeekerSingleton.hasLocationCoordinates()))
            ) {
                // The analytics identity is reset before the login screen, so events from the next
                // user are not tied to the previous one.
                MixPanelEventManager.resetMixpanelIdentity(false)
                builder.addNextIntentWithParentStack(getLoginIntent())
            } else if ("EMAIL_NOT_EXIST".equals(jobSeeker.emailVerification, true)) {
                // An unverified email outranks every onboarding check, so the user must fix the
                // address before anything else.
                Intent(
                    activity,
                    ChangeEmailAddressActivity::class.java
                ).apply {
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }.let {
                    builder.addNextIntentWithParentStack(it)
                }
            } else if (jobSeeker.eligibilityToWork != null &&
                (!GuestExperimentHelper.isLoginWithoutLocationExperimentOn() ||
                        (!TextUtils.isEmpty(jobSeeker.microRole) && JobSeekerSingleton.hasLocationCoordinates()))
            ) {
                // Reached when eligibility is set and either the login-without-location experiment
                // is off or both role and location exist. With the experiment on, only Home is
                // possible here. With it off, a missing role leads to job choice and a missing
                // location leads to the map, each flagged "isBrowsingForMissingField".
                if (TextUtils.isEmpty(jobSeeker.microRole)) {
                    Intent(
                        activity,
                        ChooseJobActivityOnBoarding::class.java
                    ).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("isBrowsingForMissingField", true)
                    }.let {
                        builder.addNextIntentWithParentStack(it)
                    }
                } else if (JobSeekerSingleton.hasLocationCoordinates()) {
                    builder.addNextIntentWithParentStack(getHomeIntent())
                } else {
                    Intent(
                        activity,
                        MapActivity::class.java
                    ).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("isBrowsingForMissingField", true)
                    }.let {
                        builder.addNextIntentWithParentStack(it)
                    }
                }
            } else {
                (if (ExperimentUtils.isShortOnBoardingExperimentOn()) {
                    // Reached when eligibility is missing, or when the experiment is on and role
                    // or location is missing. Priority is short onboarding, then login without
                    // location (both open `JobRoleAndLocationActivity`), then phone number, then
                    // job choice with an empty `OnBoardingUserSelection`.
                    Intent(activity, JobRoleAndLocationActivity::class.java)
                } else if (GuestExperimentHelper.isLoginWithoutLocationExperimentOn()) {
                    Intent(activity, JobRoleAndLocationActivity::class.java)
                } else if (ExperimentUtils.isGetNumberDuringOnboardingOn()) {
                    Intent(activity, GetUserPhoneNumberActivity::class.java)
                } else {
                    Intent(
                        activity,
                        ChooseJobActivityOnBoarding::class.java
                    ).apply {
                        val onBoardingSelection = OnBoardingUserSelection()
                        putExtra("chooseJobAsFirstStep", true)
                        putExtra("onBoardingSelectionKey", onBoardingSelection)
                    }
                }).apply {
                    // The same top-reuse flags go on whichever onboarding intent the chain above
                    // produced.
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }.let {
                    builder.addNextIntentWithParentStack(it)
                }
            }
            // Starts every intent in the builder at once. Only the last one is shown; the others
            // form its back stack.
            builder.startActivities()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Passing 0, 0 removes the exit animation, so the switch to the new stack looks
                // immediate.
                activity.overridePendingTransition(0, 0)
                activity.finish()
            } else {
                // Below API 30 the result is set and the activity finished after a delay
                Handler(Looper.getMainLooper()).postDelayed({
                    activity.setResult(Activity.RESULT_OK, themeSplashIntent)
                    activity.finish()
                }, 1000L)
            }
        }
    }

    /**
     * A cached job seeker is routed back through `SplashActivity` for a full re-check. Without
     * one, the login intent from the guest experiment is used. The stack is built from the
     * application context.
     */
    suspend fun showLoginScreen() {
        Logger.logError("showLoginScreen activity called.................")
        (if (JobSeekerSingleton.getJobSeeker() != null) {
            Intent(
                AndroidHelper.appContext,
                SplashActivity::class.java
            )
        } else {
            GuestExperimentHelper.getLoginIntent()
        }).let {
            TaskStackBuilder.create(AndroidHelper.appContext).run {
                addNextIntent(getThemeSplashIntent())
                // Flags are set on the chosen intent before it is added, because the builder
                // stores the intent it receives.
                it.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                addNextIntentWithParentStack(it)
                startActivities()
            }
        }
    }

    /**
     * Builds splash, then login, then the reset intent, so pressing back from reset returns to
     * login rather than leaving the app.
     */
    suspend fun showResetPasswordScreen(
        context: Activity?,
        resetPasswordIntent: Intent?
    ) {
        TaskStackBuilder.create(context).run {
            addNextIntent(getThemeSplashIntent())
            addNextIntentWithParentStack(getLoginIntent())
            addNextIntentWithParentStack(resetPasswordIntent)
            startActivities()
        }

    }

    /**
     * Only the enum ordinal is sent. Any stored redirect is not consulted. `addFlags` keeps
     * existing flags and adds the top-reuse pair on top.
     */
    fun startHomeForNotification(
        context: Context,
        notificationType: NotificationType,
    ) {
        val homeActivityIntent = Intent(
            AndroidHelper.appContext,
            HomeActivity::class.java
        ).apply {
            putExtra("notificationType", notificationType.ordinal)
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }
        context.startActivity(homeActivityIntent)
    }

    /**
     * A null intent clears any stored redirect. The `notificationType` extra is used as an index
     * into `NotificationType.values()` and then turned back into its ordinal, so 2 stays 2 and a
     * missing extra becomes 0. A value outside the enum range throws an exception.
     */
    suspend fun saveRedirectFromIntent(intent: Intent?) {
        intent?.let {
            DataStoreKeysHelper.saveRedirectToScreenModel(
                RedirectToScreenModel().apply {
                    this.notificationType = NotificationType.values()[
                        intent.getIntExtra("notificationType", 0)
                    ].ordinal
                    // Each id is stored only when present, so absent fields stay at the model's
                    // defaults.
                    if (Utils.isPresent(intent.getStringExtra("JOB_ID"))) {
                        jobId = intent.getStringExtra("JOB_ID")
                    }
                    if (Utils.isPresent(intent.getStringExtra("EMAIL_THREAD_ID"))) {
                        emailThreadId = intent.getStringExtra("EMAIL_THREAD_ID")
                    }
                    if (Utils.isPresent(intent.getStringExtra("articleId"))) {
                        articleId = intent.getStringExtra("articleId")
                    }
                }
            )
        } ?: DataStoreKeysHelper.saveRedirectToScreenModel(null)
    }

}
