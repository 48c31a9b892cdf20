/*
 * Holds the splash screen until four flags are all true: launch allowed, experiments loaded, job
 * seeker loaded and guest experiments loaded. onCreate registers view model observers and, once
 * initial configurations finish, checks the stored job seeker. onResume either allows navigation
 * at once or waits for the force update check. Every callback that sets a flag calls
 * navigateWhenReady, which hands off to BasicFlowIntentHelper once nothing is missing. The branch
 * handler is rebuilt on each new intent and started in onStart.
 */
package com.valvarex.hunted.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.domain.enums.NotificationType
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.firebase.FireBaseTagKey
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.helpers.ForceUpdateLifeCycleObserver
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.splash.SplashBranchHandler
import com.valvarex.hunted.splash.SplashEventHelper
import com.valvarex.hunted.splash.SplashScreenHelper
import com.valvarex.hunted.splash.SplashViewModel
import com.valvarex.hunted.util.BadgeUtils
import com.valvarex.hunted.util.BasicFlowIntentHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {
    private val viewModelLazy: SplashViewModel by viewModels()

    private var jobSeeker: JobSeeker? = null

    /**
     * Set when the job seeker fetch succeeds or when there is no logged-in user; a failed fetch
     * finishes the activity instead.
     */
    private var jobSeekerLoaded: Boolean = false
    private var userDataLoaded: Boolean = false
    /**
     * True when the activity opened with neither a notification nor a deep link, or once the force
     * update check has reported back.
     */
    private var directLaunch: Boolean = false
    private var guestExperimentsLoaded: Boolean = false
    private var branchHandler: SplashBranchHandler? = null

    /**
     * Success and API error both call markForceUpdateDone, so a failing check still lets
     * navigation go ahead.
     */
    private val forceUpdateObserver = ForceUpdateLifeCycleObserver(
        activity = this,
        lifecycle = lifecycle,
        onSuccessResultInvoke = {
            markForceUpdateDone()
            Logger.logDebug("Force update callback received.")
        },
        onApiErrorInvoked = {
            markForceUpdateDone()
            Logger.logDebug("Force update callback received in case of api error")
        }
    )

    override fun getScreenName(): String = "splash"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startSplashFlow()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        reloadIntentData()
    }

    override fun onStart() {
        super.onStart()
        hostActivity?.lifecycleScope?.launch {
            branchHandler?.start()
        }
    }

    override fun onResume() {
        super.onResume()
        evaluateLaunchState()
    }

    override fun trackScreenOpen() {
        val screenName = getScreenName()
        val intent = intent
        SplashEventHelper.trackScreenOpen(screenName, intent)
    }

    override fun onDestroy() {
        // Pushes true to the view model's navigation LiveData before teardown; the safe call skips
        // this when that LiveData is null.
        getViewModel().navigationLiveData?.value = true
        super.onDestroy()
    }

    private fun startSplashFlow() {
        setupObservers()

        // Observers are already registered at this point, but with no network the configuration
        // load and the job seeker check never start.
        if (!Utils.isNetworkConnected()) {
            showLongToast(resources.getString(R.string.no_internet_connection))
            finish()
            return
        }

        updateStatusBar(null)
        // checkJobSeeker runs only from this completion callback, so jobSeekerLoaded cannot become
        // true before configurations load.
        SplashScreenHelper.updateInitialConfigurations(lifecycleScope) {
            checkJobSeeker()
        }
    }

    private fun evaluateLaunchState() {
        val localIntent = intent
        val hasNoNotification = SplashScreenHelper.getNotificationType(localIntent) == NotificationType.NONE
        val hasNoDeepLink = localIntent.data == null

        // For example, an intent from a notification makes hasNoNotification false, so
        // directLaunch stays false and navigation waits for the force update callback.
        directLaunch = hasNoNotification && hasNoDeepLink

        if (!directLaunch) {
            forceUpdateObserver.fetchForceUpdateStatus()
        } else {
            navigateWhenReady()
        }
    }

    /**
     * Called from LiveData observers, the job seeker callback and lifecycle methods; each call
     * returns early while any flag is false, so only the last flag to arrive triggers the launch.
     */
    @Synchronized
    fun navigateWhenReady() {
        if (!directLaunch ||
            !userDataLoaded ||
            !jobSeekerLoaded ||
            !guestExperimentsLoaded
        ) {
            return
        }
        lifecycleScope.launch {
            // The redirect is saved from the current intent before the login flow runs, so the
            // flow can read it.
            BasicFlowIntentHelper.saveRedirectFromIntent(
                intent
            )
            BasicFlowIntentHelper.handleBasicLoginFlow(hostActivity, intent, true)
        }
    }

    private fun allowNavigation() {
        directLaunch = true
        navigateWhenReady()
    }

    private fun markForceUpdateDone() {
        allowNavigation()
    }

    private fun setupObservers() {
        // Created here and started later in onStart; reloadIntentData replaces it when a new
        // intent arrives.
        branchHandler = SplashBranchHandler(hostActivity, intent, getViewModel())

        getViewModel().experimentsLiveData.observe(hostActivity) {
            userDataLoaded = it
            navigateWhenReady()
        }

        observeGuestExperiments()
    }

    private fun checkJobSeeker() {
        jobSeeker = JobSeekerSingleton.getJobSeeker()
        Logger.logDebug("Jobseeker value ${jobSeeker != null}")

        // True only for a non-null job seeker that is not a guest; a null job seeker goes to the
        // guest branch.
        val isLoggedIn = jobSeeker?.isGuestJobSeeker() == false
        if (isLoggedIn) {
            BadgeUtils.clearBadges()
            fetchJobSeeker()
            FirebaseCrashlyticsManager.setCustomKey(FireBaseTagKey.LogOut.value, "false")
        } else {
            MixPanelEventManager.resetMixpanelIdentity(true)
            jobSeekerLoaded = true
            navigateWhenReady()
        }
    }

    private fun observeGuestExperiments() {
        getViewModel().readyLiveData.observe(hostActivity) {
            guestExperimentsLoaded = it
            navigateWhenReady()
        }
        getViewModel().fetchGuestUserExperiments()
    }

    private fun fetchJobSeeker() {
        GenericApiManager.getJobSeeker(
            hostActivity
        ) { result ->
            if (result is ResponseWrapper.Success) {
                jobSeekerLoaded = true
                navigateWhenReady()
            } else {
                // On failure the error message is shown and the activity closes, so
                // navigateWhenReady is never reached from this path.
                handleResponseError(result, handleMessage = true)
                finish()
            }
        }
    }

    private fun getViewModel(): SplashViewModel = viewModelLazy

    private fun reloadIntentData() {
        branchHandler = SplashBranchHandler(hostActivity, intent, getViewModel())
        // If the activity is already started, onStart will not run again for this intent, so the
        // new handler is started here.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            hostActivity?.lifecycleScope?.launch {
                branchHandler?.start()
            }
        }
    }
}
