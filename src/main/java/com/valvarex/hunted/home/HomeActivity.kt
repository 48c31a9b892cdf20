/*
 * Hosts the main bottom-navigation screens (job feed, applications, profile, community) inside a
 * NavHostFragment and keeps a search toolbar that appears only on the home tab. onCreate inflates
 * the layout, wires the toolbar, then sets up bottom navigation, whose destination listener
 * records selectedMenuItem and resets the screen chrome. After that it routes the launching
 * intent, and onNewIntent routes later intents the same way. selectedMenuItem is the shared state:
 * it gates location changes, home refreshes, the screen name and which fragment receives forwarded
 * activity results. onActivityResult then dispatches by request code to location updates, the job
 * apply flow through onSwipeRight, or community navigation.
 */
package com.valvarex.hunted.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseProfileAccessActivity
import com.valvarex.hunted.chat.NotificationPermissionObserver
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager
import com.valvarex.hunted.community.views.CommunityFragment
import com.valvarex.hunted.databinding.ActivityHomeBinding
import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.domain.SearchApiPostRequestModel
import com.valvarex.hunted.domain.enums.NotificationType
import com.valvarex.hunted.helpers.ForceUpdateLifeCycleObserver
import com.valvarex.hunted.home.applications.main.ApplicationMainFragment
import com.valvarex.hunted.home.applications.main.ApplicationTabType
import com.valvarex.hunted.home.find_job.HomeFragment
import com.valvarex.hunted.home.handlers.HomePageObservers
import com.valvarex.hunted.home.handlers.HomePresenter
import com.valvarex.hunted.home.ui.HomeSearchBarLayout
import com.valvarex.hunted.home.ui.SearchToolBarViewModel
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.interfaces.FetchProfileInterface
import com.valvarex.hunted.jobalert.pop_up.JobAlertInformationHandler
import com.valvarex.hunted.map_picker.MapLocationSelectionAnalyticsEventHelper
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.places.location_search.LocationSearchDto
import com.valvarex.hunted.profileEdit.ProfileEdit
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.SecurityHelper
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import com.valvarex.hunted.workers.saved_job.JobListHelper
import kotlinx.coroutines.launch

class HomeActivity : BaseProfileAccessActivity(), FetchProfileInterface {
    /**
     * Activity-scoped view model, handed to both the search bar and the root layout so they
     * observe the same visibility and keyboard flags.
     */
    private val searchToolBarViewModel: SearchToolBarViewModel by viewModels()
    /**
     * Stays null when onCreate exits early for the finishTask extra, which is why handleIntent
     * calls it with a safe call.
     */
    private var recommendationObserver: HomePageRecommendationLifecycleObserver? = null
    private lateinit var binding: ActivityHomeBinding
    lateinit var homeSearchBarLayout: HomeSearchBarLayout
    lateinit var bottomNavigationInstance: BottomNavigation
    /**
     * Null until the first destination change; updateUiForMenuItem treats null like any non-home
     * tab and hides the search bar.
     */
    private var selectedMenuItem: MenuItem? = null
    private lateinit var homeObservers: HomePageObservers
    private val jobAlertHandler = JobAlertInformationHandler(this)
    /**
     * Seeded from the singleton at construction and compared against in handleLocationResult to
     * decide whether coordinates moved.
     */
    private var searchLocation: LocationSearchDto? = JobSeekerSingleton.getLocationSearchDto()
    /**
     * One-shot tab choice: handleIntent sets it from the notification type, and navigateToMenuItem
     * consumes it and resets it to SAVED_JOBS, so the next plain navigation opens saved jobs.
     */
    private var applicationTabType = ApplicationTabType.SAVED_JOBS
    private val notificationPermissionObserver =
        NotificationPermissionObserver(this@HomeActivity)

    /**
     * Checked on every onResume; both callbacks only log.
     */
    private var forceUpdateObserver = ForceUpdateLifeCycleObserver(
        activity = this,
        lifecycle = lifecycle,
        onSuccessResultInvoke = {
            Logger.logDebug("Force update callback received.")
        },
        onApiErrorInvoked = {
            Logger.logDebug("Force update callback received in case of api error")
        }
    )

    private val searchBarListener = object : HomeSearchBarLayout.HomeSearchBarLayoutListener {
        override fun onHeaderMessage(text: CharSequence?, message: String) {
            binding.root.updateRoleSuggestions(text, hostActivity)
        }

        // The work runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed first. The feedback flag is reset only when the role really changed; for
        // example, an old and new role of the same string leaves it untouched.
        override fun onRoleSelected(selectedRole: String?, oldMicroRole: String?) {
            hostActivity.lifecycleScope.launch {
                if (oldMicroRole != selectedRole) {
                    JobListHelper.setFeedbackShown(false)
                }
                val securePreference = AndroidHelper.getSecurePreferences()
                // Clears the onboarding micro-role flag once it has been set, so it reads false
                // after the first role pick.
                if (securePreference.getBooleanKey(
                        "on_boarding_micro_role",
                        false
                    )
                ) {
                    AndroidHelper.getSecurePreferences().putBoolean(
                        "on_boarding_micro_role",
                        false
                    )

                }

                // Refresh the field, reload cards, then reset the chrome; updateUiForMenuItem also
                // exits edit mode and hides the role selection overlay that led here.
                homeSearchBarLayout.refreshRoleField()
                getHomeFragment()?.loadJobsCards()
                updateUiForMenuItem()
            }
        }

    }

    private fun addToolBarItemClicks() {
        // The cross button hides the keyboard for the city field and returns the toolbar to its
        // resting state for the current tab.
        homeSearchBarLayout.setOnCrossButtonClickListener {
            Utils.hideKeyboardForView(
                hostActivity, homeSearchBarLayout.cityAutoCompleteTextView
            )
            updateUiForMenuItem()
        }

        // Opening role selection prepares the suggestions, shows the overlay and hides the bottom
        // bar on a later frame; updateUiForMenuItem shows the bar again.
        homeSearchBarLayout.setOnRoleSelectionClickListener {
            binding.root.prepareRoleSelection(hostActivity)
            binding.roleSelectionLayout.setVisibility(View.VISIBLE)
            disableBottomNavigationLater()
            Utils.showKeyboardForActivity(hostActivity)

        }
    }

    /**
     * Replaces the queued jobs with a fresh empty list, so the model reaches onSwipeRight with
     * nothing queued behind it.
     */
    private fun showJobModel(model: JobViewModel) {
        model.listOfJobsToApply = ArrayList()
        onSwipeRight(model)
    }

    private fun handleLocationSelection(dto: LocationSearchDto) {
        // Ignored off the home tab, although the caller has already stored the new searchLocation.
        if (selectedMenuItem != MenuItem.HOME) return

        DataStoreKeysHelper.setJobSeekerLocation(dto)
        MapLocationSelectionAnalyticsEventHelper.trackUserLocationSelection(getScreenName())
        getHomeFragment()?.loadJobsCards()
    }

    /**
     * Each call resets the chrome for the tab, runs the security check and logs a screen-open
     * event for it.
     */
    private fun setSelectedMenuItem(menuItem: MenuItem) {
        selectedMenuItem = menuItem
        updateUiForMenuItem()
        SecurityHelper.checkSecurityThreats()
        HomeScreenEventHelper.trackScreenOpen(getScreenOpenEventName())
    }

    private fun getHomeFragment(): HomeFragment? {
        // Null whenever the current child fragment is any other screen.
        return getCurrentFragment() as? HomeFragment
    }

    /**
     * Must run after binding is assigned. The overlay and the search bar share one listener and
     * one adapter, so role suggestions appear in both.
     */
    private fun initToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        supportActionBar!!.setDisplayShowHomeEnabled(false)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        homeSearchBarLayout = binding.root.homeSearchBarLayout
        binding.roleSelectionLayout.listener = searchBarListener
        homeSearchBarLayout.listener = searchBarListener
        homeSearchBarLayout.searchToolBarView = this@HomeActivity.searchToolBarViewModel
        homeSearchBarLayout.textView.setAdapter(
            binding.roleSelectionLayout.adapter

        )
        homeSearchBarLayout.setOnLocationClickListener {
            binding.roleSelectionLayout.setVisibility(View.GONE)
            HomeIntent.openLocationSearch(hostActivity)
        }
    }

    /**
     * The extra is read as an ordinal into NotificationType.values(), defaulting to 0, so a
     * missing extra means the first constant. FEEDBACKLOOP opens the applications tab, SMART_APPLY
     * opens smart apply, and anything else opens saved jobs.
     */
    private fun handleIntent(intent: Intent, isMain: Boolean) {
        val menuItem = HomeIntent.getMenuItem(intent)
        val notificationType =
            NotificationType.values()[intent.getIntExtra("notificationType", 0)]
        if (notificationType == NotificationType.FEEDBACKLOOP_NOTIFICATION)
            applicationTabType = ApplicationTabType.APPLICATIONS
        else if (notificationType == NotificationType.SMART_APPLY) {
            applicationTabType = ApplicationTabType.SMART_APPLY
        } else {
            applicationTabType = ApplicationTabType.SAVED_JOBS
        }

        navigateToMenuItem(menuItem, isMain)

        // For the home tab it also syncs the bottom bar selection and asks for recommendations
        // when the observer exists.
        if (menuItem == MenuItem.HOME) {
            bottomNavigationInstance.selectMenuItem(R.id.navigation_home)
            recommendationObserver?.fetchRecommendations()
        }
    }

    /**
     * For the other tabs, the target becomes the graph's start destination, and popUpTo
     * navigation_home (inclusive) clears the back stack above it. For HOME with isMain true, as
     * called from onCreate, nothing navigates and the nav host stays on its current destination.
     */
    private fun navigateToMenuItem(type: MenuItem, isMain: Boolean) {
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.navigation_home, true)
            .build()

        when (type) {
            MenuItem.APPLICATIONS -> {
                val bundle = Bundle()
                // The tab's enum ordinal travels under item_position. The field is reset before
                // navigating, so the choice applies only once.
                bundle.putInt("item_position", applicationTabType.ordinal)
                applicationTabType = ApplicationTabType.SAVED_JOBS
                getNavHostFragment().navController.graph
                    .setStartDestination(R.id.navigation_applications)
                getNavHostFragment().navController.navigate(
                    R.id.navigation_applications,
                    bundle,
                    navOptions
                )
            }

            MenuItem.PROFILE -> {
                getNavHostFragment().navController.graph
                    .setStartDestination(R.id.navigation_profile)
                getNavHostFragment().navController.navigate(
                    R.id.navigation_profile,
                    Bundle(),
                    navOptions
                )
            }

            MenuItem.COMMUNITY -> {
                getNavHostFragment().navController.graph
                    .setStartDestination(R.id.navigation_community)
                getNavHostFragment().navController.navigate(
                    R.id.navigation_community,
                    Bundle(),
                    navOptions
                )
            }

            else -> {
                if (!isMain) {
                    getNavHostFragment().navController
                        .navigate(bottomNavigationInstance.menuItemToResId(type))
                }
            }
        }
    }

    /**
     * A null result only resets the chrome. Otherwise the first two coordinates are compared with
     * the previous location, and a missing or empty previous location counts as changed. For
     * example, [12.9, 77.6] to [12.9, 77.7] differs in index 1, so the feedback flag is reset
     * before the new location is stored and applied.
     */
    private fun handleLocationResult(result: Any?) {
        if (result != null) {
            val currentCoordinates = searchLocation?.getLocation()
            var isCoordinatesChanged = true
            if (currentCoordinates != null && currentCoordinates.isNotEmpty()) {
                val newCoordinates = (result as LocationSearchDto).getLocation()
                isCoordinatesChanged = !(newCoordinates[0] == currentCoordinates[0] &&
                        newCoordinates[1] == currentCoordinates[1])
            }

            if (isCoordinatesChanged) {
                lifecycleScope.launch {
                    JobListHelper.setFeedbackShown(false)
                }
            }

            searchLocation = (result as LocationSearchDto)
            handleLocationSelection(result)
        }
        // Runs whether or not a location arrived, closing any search UI.
        updateUiForMenuItem()
    }

    /**
     * Checks run in this order after an apply. The email-CV experiment model returns home; the
     * applications screen does nothing; remaining queued jobs retry the search; a submitted
     * profile with a valid position removes that card; anything else returns home. A null
     * selectedPosition becomes -1 and so falls through to navigateHome.
     */
    private fun handleJobViewModel(jobViewModel: JobViewModel) {
        if (jobViewModel.isJobViewModelHasSavedJobForCvEmailExperiment) {
            navigateHome()
            return
        }

        if (getCurrentFragment() is ApplicationMainFragment) {
            return
        }

        val jobs = jobViewModel.listOfJobsToApply
        if (!jobs.isNullOrEmpty()) {
            getHomeFragment()?.retrySearch()
        } else {
            val itemPosition = jobViewModel.selectedPosition ?: -1
            if (JobSeekerSingleton.isProfileSubmitted() && itemPosition >= 0) {
                getHomeFragment()?.removeJobItem(itemPosition)
            } else {
                navigateHome()
            }
        }
    }

    /**
     * Submits the chat preview behind a progress dialog. The LiveData is observed with the
     * activity as owner; success selects the home tab, and any other wrapper goes to
     * handleResponseError with true.
     */
    override fun onProfileFetched() {
        showProgressDialog("Submitting Chat", "Please wait")
        ChatBotApiManager.previewChatSubmit(lifecycleScope).observe(this@HomeActivity) { result ->
            dismissProgressDialog()
            if (result is ResponseWrapper.Success<*>) {
                onProfileResult(result)
            } else {
                handleResponseError(result, true)
            }
        }
    }

    /**
     * Both the handled-response and post-apply callbacks lead into the same routing in
     * handleJobViewModel.
     */
    override fun onApplyHandled(
        jobViewModel: JobViewModel,
        jobResponseWrapper: ResponseWrapper<AppliedJobResponse>
    ) {
        handleJobResponse(
            jobViewModel = jobViewModel, jobResponseWrapper = jobResponseWrapper,
            onResponseHandled = {
                handleJobViewModel(jobViewModel)
            },
            onPostApplyJobActivity = {
                handleJobViewModel(jobViewModel)
            }
        )

    }

    private fun onProfileResult(result: Any?) {
        setSelectedMenuItem(MenuItem.HOME)
    }

    /**
     * Each destination id is mapped back to a MenuItem; a destination with no mapping yields null
     * and throws at the non-null assertion.
     */
    private fun setupBottomNavigation() {
        val bottomNav: BottomNavigationView = binding.bottomNavigation
        bottomNavigationInstance = BottomNavigation(bottomNav)
        val navController = getNavHostFragment().navController
        navController
            .addOnDestinationChangedListener { _, destination, _ ->
                val menuItem = bottomNavigationInstance.resIdToMenuItem(destination.id)
                this.selectedMenuItem = menuItem
                setSelectedMenuItem(menuItem!!)
            }
        // Ties bottom bar taps to navController so tapping a tab navigates and the listener above
        // fires.
        bottomNav.setupWithNavController(navController)
    }

    /**
     * Casts the container fragment; it throws if the container holds anything but a
     * NavHostFragment.
     */
    private fun getNavHostFragment(): NavHostFragment {
        return supportFragmentManager
            .findFragmentById(binding.fragmentContainer.id) as NavHostFragment
    }

    /**
     * Brings the screen to its resting state for the current tab: search bar and action bar only
     * on HOME, content frame and role overlay hidden, edit mode exited, bottom bar shown on a
     * later frame. The keyboard is hidden at once for the city field and again after a 10 ms post
     * unless the activity is finishing.
     */
    private fun updateUiForMenuItem() {
        homeSearchBarLayout.setVisibility(if (selectedMenuItem == MenuItem.HOME) View.VISIBLE else View.GONE)
        if (selectedMenuItem == MenuItem.HOME)
            collapseActionBar() else supportActionBar?.hide()
        binding.contentFrame.setVisibility(View.GONE)
        searchToolBarViewModel.contentFrameVisible.value = false
        homeSearchBarLayout.exitEditMode()
        binding.roleSelectionLayout.setVisibility(View.GONE)

        enableBottomNavigationLater()
        Utils.hideKeyboardForView(
            hostActivity,
            homeSearchBarLayout.cityAutoCompleteTextView
        )
        Handler(Looper.getMainLooper()).postDelayed({
            // Ensure the activity is still valid
            if (hostActivity != null && !hostActivity.isFinishing) {
                Utils.hideKeyboardForActivity(hostActivity)
            }
        }, 10)
    }

    fun onSearchRequest(request: SearchApiPostRequestModel?) {
        val homeFragment = getHomeFragment()
        // The job alert check only runs while the home fragment is the current screen.
        homeFragment?.let { jobAlertHandler.fetchIfNeedToShowJobAlertForThisSearchRequest() }

    }

    /**
     * Looks one level into the nav host and returns its first child fragment, the screen currently
     * shown.
     */
    fun getCurrentFragment(): Fragment? {
        val fragment =
            supportFragmentManager
                .findFragmentById(binding.fragmentContainer.id)
        val childFragmentManager = fragment?.childFragmentManager
        return childFragmentManager?.fragments?.get(0)
    }

    /**
     * Returns the current fragment only when it matches the selected tab, otherwise null, so
     * activity results are not forwarded to a screen of another tab.
     */
    private fun getFragmentForMenuItem(item: MenuItem?): Fragment? {
        return when {
            item == MenuItem.HOME && getHomeFragment() != null -> getCurrentFragment()
            item == MenuItem.APPLICATIONS && getCurrentFragment() is ApplicationMainFragment -> getCurrentFragment()
            item == MenuItem.PROFILE && getCurrentFragment() is ProfileEdit -> getCurrentFragment()
            item == MenuItem.COMMUNITY && getCurrentFragment() is CommunityFragment -> getCurrentFragment()
            else -> null
        }
    }

    override fun getScreenName(): String {
        return HomeScreenEventHelper.getScreenName(selectedMenuItem)
    }

    /**
     * Only acts while the activity is alive and on the home tab; any exception from the adapter
     * refresh is swallowed.
     */
    fun refreshHomeFragment() {
        if (hostActivity == null || hostActivity.isFinishing) return
        if (selectedMenuItem != MenuItem.HOME) return
        try {
            getHomeFragment()?.notifyJobAdapterChanged()
        } catch (e: Exception) {
            // do nothing
        }
    }

    /**
     * Posting to the decor view defers the change to a later main-thread message, after the
     * current UI work; exceptions are swallowed.
     */
    fun disableBottomNavigationLater() {
        try {
            window.decorView.post { bottomNavigationInstance.setNavigationVisible(false) }
        } catch (e: Exception) {
            // do nothing
        }
    }

    fun enableBottomNavigationLater() {
        try {
            window.decorView.post { bottomNavigationInstance.setNavigationVisible(true) }
        } catch (e: Exception) {
            // do nothing
        }
    }

    fun navigateHome() {
        navigateToMenuItem(MenuItem.HOME, false)
    }

    /**
     * Used by updateUiForMenuItem on the home tab; exceptions are swallowed.
     */
    fun collapseActionBar() {
        try {
            supportActionBar?.show()
        } catch (e: Exception) {
            // do nothing
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With finishTask, the activity closes after one second and skips all setup, so binding
        // and the other lateinit fields stay unassigned.
        if (this.intent.hasExtra("finishTask")) {
            Handler(Looper.getMainLooper()).postDelayed({
                this.finish()
            }, 1000)
            return
        }
        recommendationObserver = HomePageRecommendationLifecycleObserver(this)
        // Registered before binding is assigned; LiveData delivers values only once the lifecycle
        // is started, after onCreate has set binding.
        searchToolBarViewModel.contentFrameVisible.observe(hostActivity) { visible ->
            if (!visible) {
                binding.contentFrame?.setVisibility(View.GONE)
            }
        }

        searchToolBarViewModel.hideKeyboard.observe(hostActivity) { hideKeyboard ->
            if (hideKeyboard) {
                Utils.hideKeyboardForActivity(hostActivity)
                // Resetting to false makes the hide request one-shot, so it is not replayed to
                // later observers.
                searchToolBarViewModel
                    .hideKeyboard.value = false
            }
        }


        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.searchToolBarViewModel = searchToolBarViewModel
        initToolbar()
        // The presenter sees the intent first; handleIntent waits until bottom navigation exists
        // because it uses bottomNavigationInstance and the nav controller.
        HomePresenter(intent, this).handleIntent(this.intent)
        homeObservers = HomePageObservers(this)
        setupBottomNavigation()
        handleIntent(intent, true)

        addToolBarItemClicks()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Same delayed finish as in onCreate; otherwise the intent is routed with isMain false, so
        // HOME navigates explicitly.
        if (intent.hasExtra("finishTask")) {
            // finish the activity after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                Logger.logError("Home activity finishing.................")
                finish()
            }, 1000)
            return
        }
        HomePresenter(intent, this).handleIntent(intent)
        handleIntent(intent, false)
    }

    /**
     * Consumes every options item without acting on it.
     */
    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean = true

    fun refreshSearchBar() {
        homeSearchBarLayout.refreshRoleField()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Delegates to the permission observer built in onCreate, with an empty completion
        // callback; the assertion requires that observer to exist.
        homeObservers.permissionObserver!!.onRequestPermissionsResult(
            requestCode,
            permissions, grantResults) { }
    }

    override fun onResume() {
        super.onResume()
        forceUpdateObserver.fetchForceUpdateStatus()
    }

    /**
     * Each result first goes to the fragment matching the selected tab, then the keyboard is
     * hidden, then the request code decides the rest.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        Logger.logError("in OnActivityResult HomeActivity, requestCode:" + requestCode)
        super.onActivityResult(requestCode, resultCode, data)
        val currentFragment = getFragmentForMenuItem(selectedMenuItem)
        currentFragment?.onActivityResult(requestCode, resultCode, data)
        Utils.hideKeyboardForActivity(this)
        when (requestCode) {
            2104, 1022 -> {
                // FINISH_TASK closes this activity and those below it in the task through
                // finishAffinity.
                if (data != null && data.getBooleanExtra("FINISH_TASK", false)) {
                    ActivityCompat.finishAffinity(this)
                } else {
                    // Forwards to the home fragment only when it did not already receive the
                    // result above, avoiding double delivery.
                    if (resultCode == RESULT_OK && currentFragment !is HomeFragment) {
                        getHomeFragment()?.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }

            // The applications screen gets the job result directly; elsewhere the model is marked
            // as having had custom questions and goes to onSwipeRight, queued or single.
            24020 -> {
                if (data != null && data.hasExtra("JOB_MODEL")) {
                    data.getParcelableExtra<JobViewModel>("JOB_MODEL")?.let { jobViewModel ->
                        if (getCurrentFragment() is ApplicationMainFragment) {
                            getCurrentFragment()?.onActivityResult(requestCode, resultCode, data)
                        } else {
                            val jobList = jobViewModel.listOfJobsToApply
                            if (!jobList.isNullOrEmpty()) {
                                jobViewModel.customQuestionAsked = true
                                onSwipeRight(jobViewModel)
                            } else {
                                jobViewModel.customQuestionAsked = true
                                showJobModel(jobViewModel)
                            }
                        }

                    }
                }
            }

            24015 -> {
                navigateToMenuItem(MenuItem.COMMUNITY, false)
            }

            24025 -> {
                // The new location is read from the job seeker's stored search criteria; a
                // cancelled result only resets the chrome.
                if (resultCode == RESULT_OK) {
                    val result = JobSeekerSingleton.getJobSeeker()
                        ?.preferences?.searchCriteria?.searchLocation
                    handleLocationResult(result)
                } else {
                    updateUiForMenuItem()
                }
            }

            24028 -> {
                // Only for a submitted profile. The stored experiment model is flagged so
                // handleJobViewModel later sends the user home after applying.
                lifecycleScope.launch {
                    if (!JobSeekerSingleton.isProfileSubmitted()) return@launch
                    val experimentEntry =
                        DataStoreKeysHelper.getEmailCvSavedJobModel()
                    experimentEntry?.jobViewModel?.let { jobViewModel ->
                        jobViewModel.isJobViewModelHasSavedJobForCvEmailExperiment = true
                        val jobs = jobViewModel.listOfJobsToApply
                        if (!jobs.isNullOrEmpty()) {
                            onSwipeRight(jobViewModel)
                        } else {
                            showJobModel(jobViewModel)
                        }
                    }
                }
            }
        }

    }

    override fun onBackPressed() {
        // Back on the profile tab returns to home instead of leaving; other tabs use
        // handleBackPress.
        if (selectedMenuItem == MenuItem.PROFILE) {
            navigateToMenuItem(MenuItem.HOME, false)
        } else {
            handleBackPress()
        }
    }
}
