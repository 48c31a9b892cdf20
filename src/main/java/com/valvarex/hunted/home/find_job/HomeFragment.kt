/*
 * Shows a paged list of job cards backed by the activity-scoped JobSearchViewModel, with a
 * horizontal strip of filter chips above it, and reacts to taps, swipes and results coming back
 * from the job detail screen. A search flows through performSearch, then fetchJobs, then
 * handleSearchResponse, which builds list items with JobListHelper, appends them to the view
 * model's jobs list and refreshes the adapter that shares that same list. Scrolling near the end
 * calls loadNextPage, guarded by the recycler's nextPageApiCalled flag, which showNoResults clears
 * after every response. initView must run before any method that touches the lateinit
 * jobRecyclerView, and the viewCreated flag keeps coroutines from touching views before
 * onViewCreated has finished.
 */
package com.valvarex.hunted.home.find_job

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.databinding.FragmentHomeBinding
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.domain.SearchApiPostRequestModel
import com.valvarex.hunted.domain.SearchJobResponse
import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper
import com.valvarex.hunted.filter.FilterModel
import com.valvarex.hunted.filter.FilterViewModel
import com.valvarex.hunted.filter.hepers.FilterEventHelper
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.home.GroupJobHelper
import com.valvarex.hunted.home.HomeActivity
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.JobSearchViewModel
import com.valvarex.hunted.home.post_apply.PostApplyJobActivity
import com.valvarex.hunted.home.view_holders.filter_items.FilterItemModel
import com.valvarex.hunted.home.view_holders.filter_items.FilterItemsAdapter
import com.valvarex.hunted.home.view_holders.filter_items.filter_dialog.FilterItemsSelectionObserver
import com.valvarex.hunted.home.view_models.JobCardViewModel
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.jobalert.pop_up.JobAlertActivity
import com.valvarex.hunted.jobalert.pop_up.JobAlertInformationHandler
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.ui.BaseRecyclerView
import com.valvarex.hunted.ui.SpacesItemDecoration
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobManager
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import com.valvarex.hunted.util.data_store.DataStoreSingleton
import com.valvarex.hunted.workers.saved_job.JobListHelper
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds no job data of its own: the list, the current request, the last response and the page
 * counter all live in JobSearchViewModel, so they outlive this fragment's view.
 */
class HomeFragment : BaseFragment() {
    /**
     * Set in onAttach only when the context is a HomeActivity; otherwise it stays null and the
     * next getHostActivity()!! in onCreateView throws.
     */
    private var hostActivity: HomeActivity? = null
    /**
     * Becomes true at the end of onViewCreated; handleSearchResponse's coroutine checks it before
     * using binding or jobRecyclerView.
     */
    private var viewCreated: Boolean = false
    private lateinit var jobRecyclerView: JobRecyclerView
    private lateinit var binding: FragmentHomeBinding
    /**
     * Both view models are scoped to the host activity, so any other fragment of that activity
     * sees the same filters, request and job list.
     */
    private val filterViewModelDelegate by activityViewModels<FilterViewModel>()
    private val jobSearchViewModelDelegate by activityViewModels<JobSearchViewModel>()
    private lateinit var filtersSelectionObserver: FilterItemsSelectionObserver
    /**
     * Must be registered as a property initializer, before the fragment is created; openJobDetail
     * launches the detail screen through it and the result is routed to handlePostApplyResult.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePostApplyResult(result)
        }
    /**
     * One listener instance serves both the job adapter (set in initView) and the filter chip
     * adapter (set in setupFilterList).
     */
    private val itemClickListener = object : ItemClickListener<Job> {
        override fun onItemAction(position: Int, item: Job?, actionType: String?) {
            val pos = position
            // Requires a non-null item; a null one throws here.
            val job = item!!
            when {
                // Only sentiment-tracker cards react to an action: the feedback flag is persisted,
                // the action type is tracked and the card is removed. Actions on any other item
                // are ignored.
                job.isSentimentTracker() -> {
                    lifecycleScope.launch { JobListHelper.setFeedbackShown(true) }
                    HomePageMixpanelHelper.trackSentimentClick(actionType)
                    removeJobItem(pos)
                }
            }
        }

        override fun onItemSelected(position: Int, itemModel: Job?) {
            openJobAt(position)
        }

        override fun onFilterSelected(filterItemModel: FilterItemModel) {
            super.onFilterSelected(filterItemModel)
            // filtersSelectionObserver is lateinit and assigned in onViewCreated, so chip taps
            // only work once the view has been created.
            filtersSelectionObserver.onFilterItemClicked(filterItemModel)
        }

        override fun onItemClicked(position: Int, itemModel: Job?) {
            super.onItemClicked(position, itemModel)
            itemModel?.let {
                saveJob(it, position)
            }
        }

        override fun onItemChanged(position: Int, newItem: Job?) {

        }

        // A pull-to-refresh drops the current role filter and searches all jobs again.
        override fun onRefresh() {
            resetSearchToAllJobs()
        }

    }

    /**
     * True when the view straddles the right screen edge: its left x is inside the screen and its
     * right x is at or past it. With a width of 1080, startX 900 and width 300 give 900 < 1080 and
     * 1200 >= 1080, so true; startX 700 gives a right edge of 1000, so false. A view starting at
     * or beyond 1080 is also false.
     */
    private fun isPartiallyVisible(view: View): Boolean {
        val context = view.context
        val width = Utils.getScreenWidth(context)
        val position = IntArray(2)
        view.getLocationOnScreen(position)

        val startX = position[0]
        Logger.logDebug("recycler view item position on screen $startX and right position ${(startX + view.measuredWidth)}")
        return (position[0] < width && (position[0] + view.measuredWidth) >= width)
    }

    /**
     * The entry at position must be non-null. The flag is written onto the shared Job object and
     * the whole adapter is redrawn.
     */
    private fun updateBookmarkState(position: Int, showBookmark: Boolean) {
        getJobSearchViewModel().jobs[position]!!.job.showBookmark = showBookmark
        binding.jobList.adapter!!.notifyDataSetChanged()
    }

    override fun getScreenName(): String = "find_jobs"

    /**
     * Writes the "All jobs" role and "Other" scope to three places, kept in step: the in-memory
     * job seeker, the pending search request and the persisted job seeker. The request's micro
     * field is changed in place and the same object is then assigned again to searchRequest.value.
     * The search bar is refreshed before the new search starts.
     */
    private fun resetSearchToAllJobs() {
        val all = "All jobs"

        JobSeekerSingleton.getJobSeeker()?.apply {
            microRole = all
            scope = "Other"
        }

        val vm = getJobSearchViewModel()
        vm.searchRequest.value?.micro = all
        vm.searchRequest.value = vm.searchRequest.value

        DataStoreKeysHelper.getJobSeeker()?.run {
            microRole = all
            scope = "Other"
            DataStoreKeysHelper.storeJobSeeker(this)

        }

        getHostActivity()?.refreshSearchBar()
        performSearch(vm.searchRequest.value)
    }

    /**
     * Out-of-range positions are ignored, the entry at a valid position must be non-null, and
     * cards that report isNotClickable never open.
     */
    private fun openJobAt(position: Int) {
        val jobList = getJobSearchViewModel().jobs
        if (position >= jobList.size) return
        val job = jobList[position]!!.job
        if (jobList.size > position && !job.isNotClickable()) {
            val jobViewModel =
                HomeFragmentHelper.createJobViewModel(
                    getJobSearchViewModel(),
                    getScreenName(),
                    position,
                    "item_clicked"
                )
            openJobDetail(job, jobViewModel)
        }

    }

    /**
     * Compares the response's totalPages with the view model's page counter; if no response is
     * stored yet, totalPages is null and the result is true. With totalPages 5 and page 5 it
     * returns false.
     */
    private fun hasMorePages(): Boolean {
        val totalPages =
            getJobSearchViewModel().searchResponse?.jobContent?.totalPages

        return totalPages != getJobSearchViewModel().page
    }

    /**
     * nextPageApiCalled stops repeated scroll events from starting a second request for the same
     * page; showNoResults resets it once a response or error has been handled. With no pages left,
     * showNoResults runs so a no-results card can be added if the list holds no jobs.
     */
    private fun loadNextPage() {
        if (hasMorePages()) {
            if (!binding.jobList.nextPageApiCalled) {
                binding.jobList.nextPageApiCalled = true
                fetchJobs(getJobSearchViewModel().searchRequest.value)
            }
        } else {
            showNoResults()
        }
    }

    /**
     * Returns early when the response equals the one already stored, so the same page is never
     * appended twice. isFirstPage is read before the coroutine appends anything, so it means the
     * list was empty when the response arrived. The work runs in viewModelScope, so the list is
     * still filled if the view is gone; a null response throws at the !! below.
     */
    private fun handleSearchResponse(response: SearchJobResponse?) {

        if (getJobSearchViewModel().searchResponse == response) return

        getJobSearchViewModel().searchResponse = response
        val listOfJobs = getJobSearchViewModel().jobs
        val isFirstPage = listOfJobs.isEmpty()
        getJobSearchViewModel().viewModelScope.launch {

            val items = JobListHelper.getJobsList(
                jobSearchViewModel = getJobSearchViewModel(),
                response = response!!,
                viewModel = getFilterViewModel()
            )

            listOfJobs.addAll(items)
            if (isFirstPage) {
                // Filter chips and the open event are produced only for the first page; the job
                // alert check runs after every page.
                setupFilterList()
                lifecycleScope.launch {
                    HomePageMixpanelHelper.sendFindJobOpenEvent(
                        response,
                        listOfJobs,
                        isGrouped = false,
                        model = getJobSearchViewModel().searchRequest.value
                    )
                }
            }
            lifecycleScope.launch {
                showJobAlertIfNeeded()
            }

            // Only the screen update is skipped here; the items have already been added to the
            // view model's list.
            if (!viewCreated) {
                Logger.logError("Fragment not created yet-- onSearchCompleted")
                return@launch
            }
            notifyJobAdapterChanged()
            binding.findJobLayout.hideSearching()
            showNoResults()
            // The second argument is true only when the list holds more than one item.
            binding.lastVisitedJobCard.root.bindLastJob(
                getHostActivity()!!,
                listOfJobs.size > 1
            )
        }

    }

    /**
     * Called at the start of every new search to reset the results area and show the searching
     * indicator.
     */
    private fun bindFindJobLayout() {
        binding.findJobLayout.resetSearchResults(getJobSearchViewModel())
        binding.findJobLayout.showSearching()
    }

    /**
     * Ignores positions outside the list or holding null. With left true, a job that is not a
     * Sonic source type opens its detail screen, while a Sonic one is applied to and its card is
     * removed when the profile is submitted. With left false the job is discarded. The model
     * carries the action "right_swipe" unless it is overwritten with "left_swipe" in the discard
     * branch.
     */
    private fun handleJobSwipe(viewHolder: RecyclerView.ViewHolder, position: Int, left: Boolean) {

        val listOfJobs = getJobSearchViewModel().jobs
        if (listOfJobs.size <= position || listOfJobs[position] == null) return
        val model = HomeFragmentHelper.createJobViewModel(
            getJobSearchViewModel(),
            getScreenName(),
            position,
            "right_swipe"
        )
        val jobResponse = listOfJobs[position]!!.job

        when {
            !jobResponse.isSonicSourceType() && left -> openJobDetail(jobResponse, model)
            left -> {
                applyToJob(model)
                if (JobSeekerSingleton.isProfileSubmitted()) {
                    removeJobItem(position)
                }
            }
            else -> {
                model.userSwipeAction = "left_swipe"
                model.job = jobResponse
                discardJob(model)
            }
        }

    }

    /**
     * Does nothing while the fragment has no activity. The model is marked as a search request and
     * carries the job, so the detail screen's result returns through activityLauncher.
     */
    private fun openJobDetail(job: Job, jobViewModel: JobViewModel) {
        if (activity == null) return
        jobViewModel.bulkJobRequestType = "search"
        jobViewModel.job = job
        lifecycleScope.launch {
            activityLauncher.launch(JobManager.getJobDetailIntent(jobViewModel))
        }
    }

    /**
     * Returns true when no entry's job reports isJob(); this holds for an empty list, and null
     * entries count as non-jobs.
     */
    private fun areAllItemsJobs(): Boolean {
        return getJobSearchViewModel().jobs.none { it?.job?.isJob() == true }
    }

    /**
     * Only acts when exactly three chips are laid out. If the third chip does not straddle the
     * right screen edge, an extra 8dp spacing decoration is added.
     */
    private fun updateItemDecoration(it: BaseRecyclerView) {
        if (it.children.count() == 3) {
            val isPartiallyVisible = isPartiallyVisible(it.children.elementAt(2))
            Logger.logDebug("view is partially visible.. $isPartiallyVisible")
            if (!isPartiallyVisible) {
                it.addItemDecoration(SpacesItemDecoration(Utils.dpToPxInt(8)))
            }
        }
    }

    /**
     * The adapter starts with an empty list and is filled by updateItems from the view model's job
     * filters. Group filters get their selection recomputed through JobListHelper.isGroupSelected
     * before being shown. The 12dp decoration is added only when none exists, so repeated first
     * pages do not stack spacing. localFiltersModel must be an ArrayList or the cast throws.
     */
    private fun setupFilterList() {
        with(binding.jobTypeFilters.recyclerView) {
            visibility = View.VISIBLE
            val filterList = ArrayList<FilterItemModel>()
            val context = context
            val filtersAdapter = FilterItemsAdapter(context, filterList).apply {
                this.itemClickListener = this@HomeFragment.itemClickListener
            }
            setupAdapter(filtersAdapter, false)
            setHorizontalLayoutManager()
            binding.avatarImage.visibility = View.VISIBLE
            binding.avatarImage.setOnClickListener {
                scrollToNextItem(filtersAdapter, it)
            }
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacesItemDecoration(Utils.dpToPxInt(12)))
            }
            val job = getJobSearchViewModel().job
            getJobSearchViewModel().job?.localFiltersModel?.forEach {
                if (it.sonicFeaturedGroupModel != null)
                    it.isSelected =
                        JobListHelper.isGroupSelected(it.sonicFeaturedGroupModel!!)
            }
            job?.let {
                filtersAdapter.updateItems(it, it.localFiltersModel as ArrayList<FilterItemModel>)
            }
            // Posted so the chips are measured and placed before their screen positions are read.
            post {
                updateItemDecoration(this)
            }
        }
    }

    /**
     * Scrolls one chip past the last fully visible one, or stays on it when it is already the
     * final chip. With 6 chips and chip 3 the last fully visible, the target is 4; with chip 5, it
     * stays 5. When no chip is fully visible the call returns -1, giving a target of 0.
     */
    private fun scrollToNextItem(filtersAdapter: FilterItemsAdapter, view: View) {
        val layoutManager =
            binding.jobTypeFilters.recyclerView.layoutManager as LinearLayoutManager
        val posForItem =
            if (layoutManager.findLastCompletelyVisibleItemPosition() >= filtersAdapter.itemCount - 1) {
                layoutManager.findLastCompletelyVisibleItemPosition()
            } else {
                layoutManager.findLastCompletelyVisibleItemPosition() + 1
            }
        binding.jobTypeFilters.recyclerView.smoothScrollToPosition(posForItem)
    }

    /**
     * Guest job seekers never see the alert. The decision is passed the first visible item
     * position and the list size, and the alert is not launched again while JobAlertActivity is
     * already visible.
     */
    private suspend fun showJobAlertIfNeeded() {
        val jobResponse = getJobSearchViewModel().jobs

        val jobSeeker = JobSeekerSingleton.getJobSeeker()
        val isGuestUser = jobSeeker?.isGuestJobSeeker() ?: false

        if (isGuestUser) return

        val visibleItemPosition =
            binding.jobList.getVisibleItemPosition()
        val size = jobResponse.size

        val shouldShow =
            JobAlertInformationHandler.shouldShowJobAlertScreen(visibleItemPosition, size)

        if (shouldShow && !JobAlertActivity.isActivityVisible()) {
            JobAlertInformationHandler.launchJobAlertActivity(requireActivity() as HomeActivity)
        }
    }

    private fun showNoResults() {
        val isWorkFromHome = getJobSearchViewModel().isWorkFromHome
        // Cleared on every call, which is why both the success and the error paths end up here
        // before more pages can load.
        binding.jobList.nextPageApiCalled = false
        val listOfJobs = getJobSearchViewModel().jobs
        val hasNoJobs = areAllItemsJobs()
        if (hasNoJobs) {
            jobRecyclerView.updateJobsExcludingHeaders(listOfJobs)
            binding.findJobLayout.hideSearching()
            val job = Job().also { it.searchType = "noResult" }
            // Queued on the main thread so the card is appended after the header-free list has
            // been applied to the recycler.
            jobRecyclerView.postDelayed(
                { addNoResultsCard(job, false, isWorkFromHome) }, 1
            )
        }
    }

    /**
     * Appends the card at the current end of the adapter and redraws the whole list.
     */
    private fun addNoResultsCard(
        job: Job,
        isSonicSlideOpened: Boolean,
        workFromHome: Boolean
    ) {
        val jobAdapter = jobRecyclerView.jobAdapter
        jobAdapter?.addItem(
            JobCardViewModel(
                job,
                false,
                isSonicSlideOpened,
                workFromHome
            ),
            jobRecyclerView.jobAdapter!!.itemCount
        )
        notifyJobAdapterChanged()
    }

    /**
     * The result is first handled as usual; when the detail screen asked for it, its JOB_MODEL is
     * passed on to PostApplyJobActivity. The condition has already established that data is
     * non-null for the !! below.
     */
    private fun handlePostApplyResult(result: ActivityResult?) {
        handleActivityResultIntent(result?.data)
        if (result?.data?.getBooleanExtra(
                "showPostApply",
                false
            ) == true
        ) {
            val intent = Intent(requireActivity(), PostApplyJobActivity::class.java).also {
                val parcelableExtra: JobViewModel? =
                    result!!.data!!.getParcelableExtra("JOB_MODEL")
                it.putExtra("JOB_MODEL", parcelableExtra)
            }

            startActivity(intent)
        }
    }

    private fun applyToJob(model: JobViewModel) {
        // Cleared before the host activity takes the model through onSwipeRight.
        model.listOfJobsToApply = ArrayList()
        getHostActivity()!!.onSwipeRight(model)
    }

    /**
     * The discard event is sent from the API callback, while the card is removed straight away,
     * not inside it; selectedPosition must be set.
     */
    private fun discardJob(model: JobViewModel) {
        JobApiManager.discardJob(model, this) {
            JobRelatedAnalyticsHelper.sendDiscardJobEvent(model)
        }
        val position = model.selectedPosition!!
        removeJobItem(position)
    }

    /**
     * The page counter goes back to 0 before fetching. handleSearchResponse treats a response as
     * the first page only when the jobs list is empty when it arrives.
     */
    private fun performSearch(model: SearchApiPostRequestModel?) {
        getJobSearchViewModel().page = 0
        bindFindJobLayout()
        fetchJobs(model)
        getHostActivity()!!.onSearchRequest(model)
    }

    /**
     * Success data goes to handleSearchResponse. Any other response first runs showNoResults, then
     * guest job seekers with an Error get resolveErrorMessage and everyone else gets
     * handleResponseError.
     */
    private fun fetchJobs(model: SearchApiPostRequestModel?) {
        getJobSearchViewModel().searchJobs(
            true, this, model, onResponse =
            { response ->
                refreshActivityBar()
                when (response) {
                    is ResponseWrapper.Success<*> -> handleSearchResponse(response.data as SearchJobResponse?)
                    else -> {
                        showNoResults()
                        val isGuestUserWithoutProfile =
                            JobSeekerSingleton.getJobSeeker()?.isGuestJobSeeker() == true && response is ResponseWrapper.Error<*>
                        if (isGuestUserWithoutProfile) {
                            getHostActivity()!!.resolveErrorMessage(
                                response as ResponseWrapper.Error<*>,
                                false
                            )
                        } else
                            getHostActivity()!!.handleResponseError(
                                response,
                                false
                            )
                    }
                }
            })
    }

    companion object

    /**
     * The host's launch intent wins: a negative notificationType sends the user home and ignores
     * the result. Otherwise a bulk apply goes home; a changed saved state with a valid position
     * updates that card's bookmark, defaulting to true; a submitted profile with a valid position
     * removes the card; everything else goes home. A model without selectedPosition yields -1,
     * which falls through to navigateHome.
     */
    private fun handleActivityResultIntent(intent: Intent?) {
        val notificationType =
            getHostActivity()?.intent?.getIntExtra("notificationType", 0) ?: 0
        if (notificationType < 0) {
            getHostActivity()?.run {
                navigateHome()
                enableBottomNavigationLater()
            }
            return
        }

        if (null == intent) return
        val isBulkJobApplied =
            intent.getBooleanExtra("isAnyBulkJobApplied", false)

        val jobViewModel: JobViewModel? =
            intent.getParcelableExtra("JOB_MODEL")
        val position: Int = jobViewModel?.selectedPosition ?: -1

        if (isBulkJobApplied) {
            getHostActivity()?.navigateHome()
        } else if (position >= 0 && intent.getBooleanExtra(
                "jobSavedStateChanged",
                false
            )
        ) {
            val showBookmark = jobViewModel?.job?.showBookmark ?: true
            jobRecyclerView.setBookmarkAt(position, showBookmark)
        } else if (JobSeekerSingleton.isProfileSubmitted() && position >= 0) {
            removeJobItem(position)
        } else {
            getHostActivity()?.navigateHome()
        }
    }

    /**
     * The adapter is given the view model's jobs list itself, so items appended in
     * handleSearchResponse show up after notifyDataSetChanged.
     */
    private fun initView() {
        jobRecyclerView = binding.jobList
        val jobRecycleModel = getJobSearchViewModel().jobs
        jobRecyclerView.setUpAdapter(getHostActivity()!!, jobRecycleModel)
        jobRecyclerView.jobAdapter?.setClickListener(itemClickListener)

        // Next pages load only when the list is non-empty and within 15 items of the end; once
        // scrolling stops, the job alert check runs only for submitted profiles.
        binding.jobList.addScrollListenerToJobList(
            onListScrolled = {
                if (jobRecycleModel.size > 0 && binding.jobList.isNearEnd(15))
                    loadNextPage()
            },
            onStateChangedToIdle =
                {
                    if (JobSeekerSingleton.isProfileSubmitted()) {
                        lifecycleScope.launch {
                            showJobAlertIfNeeded()
                        }
                    }
                })
        binding.jobList.addSwipeListener { viewHolder, left ->
            handleJobSwipe(viewHolder, viewHolder.adapterPosition, left)
        }
    }

    /**
     * A context that is not a HomeActivity makes the cast throw; the exception is swallowed and
     * hostActivity stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            hostActivity = (context as HomeActivity)
            getHostActivity()!!.collapseActionBar()
        } catch (_: Exception) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        hostActivity = getHostActivity()!!
        // Inflated with the fragment's own layoutInflater and not attached to container; the
        // fragment manager adds the returned root.
        binding = FragmentHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * GlobalScope lets the stored search parameter be cleared even after this fragment's own
     * scopes end. unobserve is wrapped because binding is lateinit and throws when the view was
     * never created.
     */
    @OptIn(DelicateCoroutinesApi::class)
    override fun onDetach() {
        GlobalScope.launch(Dispatchers.Main) {
            AndroidHelper.getSecurePreferences().putEncryptedString("search_parameter", null)
        }

        try {
            binding.lastVisitedJobCard.root.unobserve()
        } catch (_: Exception) {
        }
        super.onDetach()
    }

    /**
     * Needs initView to have set jobRecyclerView and its adapter.
     */
    fun notifyJobAdapterChanged() {
        jobRecyclerView.adapter!!.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        getHostActivity()!!.homeSearchBarLayout.visibility = View.VISIBLE
    }

    protected fun getHostActivity(): HomeActivity? = hostActivity

    /**
     * initView runs first so jobRecyclerView exists; the observer is created before any chips can
     * be clicked; loadJobsCards then starts the search and viewCreated is set last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        filtersSelectionObserver = FilterItemsSelectionObserver(
            fragment = this,
            filterViewModel = getFilterViewModel(),
            callSearchApi = {
                DataStoreKeysHelper.getJobSeeker()?.apply {
                    microRole =
                        if (it.sonicFeaturedGroupModel!!.isAllJobsSelected()) "All jobs"
                        else it.sonicFeaturedGroupModel!!.groupTitle
                    scope = "Other"
                    DataStoreKeysHelper.storeJobSeeker(this)
                }
                lifecycleScope.launch {
                    FilterEventHelper.sendFilterChangedEventWithAttribution(it.filterName)
                }

                if (it.sonicFeaturedGroupModel != null && it.sonicFeaturedGroupModel!!.isAllJobsSelected()) {
                    resetSearchToAllJobs()
                }
            },
        ) {
            performSearch(getJobSearchViewModel().searchRequest.value)
        }
        loadJobsCards()
        viewCreated = true
        getJobSearchViewModel().searchResponse?.let {
            handleSearchResponse(it)
        }
    }

    private fun getFilterViewModel(): FilterViewModel {
        return filterViewModelDelegate
    }

    private fun getJobSearchViewModel(): JobSearchViewModel {
        return jobSearchViewModelDelegate
    }

    /**
     * Filters are loaded once: the coroutine exits when the view model already holds a filter Job.
     * Cached filters are published and turned into that Job; otherwise the filter API is called
     * only if none are loaded. The search is built and started right after launching the
     * coroutine, without waiting for it to finish.
     */
    fun loadJobsCards() {

        getJobSearchViewModel().viewModelScope.launch {

            if (getJobSearchViewModel().job != null) return@launch

            val filters: ArrayList<FilterModel>? =
                DataStoreSingleton.getFilterList()
            if (null != filters) {
                getFilterViewModel().filterLiveData.value = filters

                val job = Job()
                JobListHelper.addFilters(getJobSearchViewModel(), job, getFilterViewModel().filterLiveData.value!!)
            } else {
                if (getFilterViewModel().filterLiveData.value.isNullOrEmpty())
                    getFilterViewModel().callFilterApi()
            }
        }

        val requestModel: SearchApiPostRequestModel? =
            GroupJobHelper.buildSearchRequest(getJobSearchViewModel())
        requestModel?.let {
            performSearch(it)
        }
    }

    /**
     * Shows the no-results card when no jobs remain, and reloads cards when removeJobAt returns 0.
     */
    fun removeJobItem(position: Int) {
        val loadMorePayload = jobRecyclerView.removeJobAt(position)
        if (areAllItemsJobs()) {
            showNoResults()
        }

        if (loadMorePayload == 0) loadJobsCards()
    }

    /**
     * Repeats the current request from page 0; with no request stored nothing happens.
     */
    fun retrySearch() {
        getJobSearchViewModel().searchRequest.value?.let {
            performSearch(it)
        }
    }

    private fun saveJob(item: Job, position: Int) {
        lifecycleScope.launch {
            // The toggled flag is written to the list only after saveOrUnSaveJob returns. It uses
            // the job's current position in the list.
            val showBookmark = !item.showBookmark
            getJobSearchViewModel().saveOrUnSaveJob(item, showBookmark, getScreenName())
            // Matched by identity, so the right card is updated even if the list changed while
            // saving; a card removed meanwhile gives -1 and is skipped.
            val currentPosition = getJobSearchViewModel().jobs.indexOfFirst { it?.job === item }
            if (currentPosition >= 0) updateBookmarkState(currentPosition, showBookmark)
        }
    }

    /**
     * Only the two listed request codes with data are handled. JOB_MODEL and its selectedPosition
     * must be present, and the model gets the job currently at that position. "SWIPE_RIGHT"
     * applies unless the jobsAlreadyApplied extra is present and removes the card for submitted
     * profiles; "SWIPE_LEFT" discards; any other action does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 1022
                    || requestCode == 2104)
            && data != null
        ) {
            val jobViewModel: JobViewModel? = data.getParcelableExtra(
                "JOB_MODEL"
            )
            val position = jobViewModel!!.selectedPosition!!
            val jobResponse = getJobSearchViewModel().jobs[position]!!.job
            jobViewModel.job = jobResponse
            if ("SWIPE_RIGHT" == jobViewModel.userSwipeAction) {
                if (!data.hasExtra("jobsAlreadyApplied"))
                    applyToJob(jobViewModel)
                if (JobSeekerSingleton.isProfileSubmitted()) removeJobItem(position)
            } else if ("SWIPE_LEFT" == jobViewModel.userSwipeAction) {
                jobViewModel.job = jobResponse
                discardJob(jobViewModel)
            }
        }

    }
}
