/*
 * Shows the user's saved jobs as a paged, swipeable list and keeps that list in step with what
 * happens on the job detail screen. onViewCreated wires the list view to
 * savedJobViewModel.savedJobs, resets paging and calls loadSavedJobs. Each response goes through
 * onSearchCompleted, which appends rows to that shared list and then refreshes the adapter.
 * Scrolling near the end raises the page number and loads again while the response reports more
 * pages, and nextPageApiCalled stops a second request until showEmptyState clears it. Row clicks
 * open job detail through activityLauncher, whose result can remove the row; swipes either discard
 * the job or take the apply branch.
 */
package com.valvarex.hunted.home.find_job.group_job

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.FragmentHomeBinding
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.domain.SavedJobResponse
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.applications.ApplicationPageEventHelper
import com.valvarex.hunted.home.post_apply.PostApplyJobActivity
import com.valvarex.hunted.home.view_models.JobCardViewModel
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobManager
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.workers.saved_job.JobListHelper
import com.valvarex.hunted.workers.saved_job.SavedJobHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewGroupJobFragment : BaseFragment() {

    private lateinit var binding: FragmentHomeBinding
    private lateinit var activity: BaseActivity
    private val savedJobViewModel: SavedJobViewModel by viewModels()
    /**
     * Set once the view is wired; onSearchCompleted checks it before touching any view, but still
     * fills the list when it is false.
     */
    private var viewCreated = false

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. The callback first syncs the list from the returned JOB_MODEL, then
     * may open the post-apply screen.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleJobSavedResult(result?.data)

            // Check if we need to show post apply UI
            val showPostApply = result?.data?.getBooleanExtra("showPostApply", false) == true

            // showPostApply can only be true when result.data is non-null, so the !! below cannot
            // fail.
            if (showPostApply) {
                val intent = Intent(
                    requireActivity(),
                    PostApplyJobActivity::class.java
                )
                intent.putExtra(
                    "JOB_MODEL",
                    result.data!!.getParcelableExtra<JobViewModel>("JOB_MODEL")
                )
                startActivity(intent)
            }
        }

    companion object {
        fun newInstance(): NewGroupJobFragment {
            return NewGroupJobFragment()
        }
    }

    override fun getScreenName(): String {
        return "group_jobs"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseActivity or this cast throws. The field shadows
        // Fragment.getActivity(), which openJobDetail calls explicitly.
        activity = context as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDetach() {
        // GlobalScope is not tied to this fragment, so the search_parameter preference is cleared
        // to null even though the fragment is detaching.
        GlobalScope.launch(Dispatchers.Main) {
            val securePreferences = AndroidHelper.getSecurePreferences()
            securePreferences.putEncryptedString("search_parameter", null)
        }
        // binding is lateinit and only set in onCreateView; without this check a detach before any
        // view existed would throw.
        if (this::binding.isInitialized) {
            binding.lastVisitedJobCard.root.unobserve()
        }

        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.findJobLayout.apply {
            this.activity = this@NewGroupJobFragment.activity
            initiateViews()
        }
        // Resetting first sets page to 1, so loadSavedJobs takes its resetLayout path: it clears
        // the list and shows the searching state.
        resetPaging()
        loadSavedJobs()
        viewCreated = true
        ApplicationPageEventHelper.trackEvent("saved_jobs_page_open")
    }

    private val itemClickListener = object : ItemClickListener<Job> {
        override fun onItemSelected(position: Int, item: Job?) {
            onJobClicked(position)
        }

        override fun onItemClicked(position: Int, item: Job?) {
            super.onItemClicked(position, item)
            item?.let {
                saveJob(it, position)
            }
        }

        override fun onItemChanged(position: Int, dataModel: Job?) {}
    }

    private fun initiateViews() {
        val jobsListView = binding.jobList
        jobsListView.setUpAdapter(activity, savedJobViewModel.savedJobs)
        jobsListView.jobAdapter?.setClickListener(itemClickListener)

        // Fires only when the list has rows and isNearEnd(15) holds; the second callback does
        // nothing.
        jobsListView.addScrollListenerToJobList(
            {
                if (savedJobViewModel.savedJobs.isNotEmpty()) {
                    if (binding.jobList.isNearEnd(15)) {
                        loadNextPage()
                    }
                }
            },
            { }
        )

        // adapterPosition can be RecyclerView.NO_POSITION (-1), which handleSwipe rejects through
        // its indices check.
        jobsListView.addSwipeListener { viewHolder, savedJob ->
            handleSwipe(viewHolder, viewHolder.adapterPosition, savedJob)
        }
    }

    private fun handleSwipe(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        shouldApply: Boolean
    ) {
        val currentJobViewModel = savedJobViewModel

        val savedJobs = currentJobViewModel.savedJobs

        if (position in savedJobs.indices && savedJobs[position] != null) {
            val jobViewModel = createJobViewModel(
                currentJobViewModel,
                position,
                "right_swipe",
                getScreenName()
            )
            // In the apply branch the jobs-to-apply list is reset to empty, and the row is removed
            // only if the profile is submitted. Otherwise the action is relabelled left_swipe and
            // the job is discarded.
            if (shouldApply) {
                resetModelList(jobViewModel)
                if (JobSeekerSingleton.isProfileSubmitted()) {
                    updateItem(position)
                }
            } else {
                jobViewModel.eventSourceScreenAction = "left_swipe"
                discardJob(jobViewModel)
            }
        }
    }

    private fun loadSavedJobs() {
        val jobSeeker = JobSeekerSingleton.getJobSeeker()
        // Guests never reach the network. Paging was reset just before, so the list is empty and
        // showEmptyState adds the noResult row.
        if (jobSeeker != null && jobSeeker.isGuestJobSeeker()) {
            showEmptyState()
            return
        }
        // Page 1 means a fresh load, so the list, adapter and last-visited card are cleared. Later
        // pages append to what is already there.
        if (savedJobViewModel.page == 1) {
            resetLayout()
        }
        savedJobViewModel.getSavedJobs { result ->
            refreshActivityBar()
            if (result is ResponseWrapper.Success) {
                onSearchCompleted(result.data as SavedJobResponse?)
            } else {
                showEmptyState()
                activity.handleResponseError(result, true)
            }
        }
    }

    private fun onSearchCompleted(response: SavedJobResponse?) {
        // An identical response compared with == is ignored. resetPaging and clearList null
        // savedJobResponse, so the first page after a reset is never skipped.
        if (savedJobViewModel.savedJobResponse == response) return

        savedJobViewModel.savedJobResponse = response
        val currentJobsList = savedJobViewModel.savedJobs
        savedJobViewModel.viewModelScope.launch {
            val savedJobResponse = savedJobViewModel.savedJobResponse
            savedJobResponse?.jobContent?.jobList?.let { jobsList ->
                if (currentJobsList.isEmpty() && jobsList.isNotEmpty()) {
                    currentJobsList.add(
                        0,
                        JobListHelper.createSavedExpiryHeader(
                            true,
                            true,
                            false
                        )
                    )
                }
                for (job in jobsList) {
                    currentJobsList.add(JobCardViewModel(job, true, true, false))
                }
            }
            // The rows above are already in the shared list; only the UI refresh is skipped.
            if (!viewCreated) {
                Logger.logError("Fragment not created yet-- onSearchCompleted")
                return@launch
            }
            // The whole adapter is refreshed because any number of rows may have been appended.
            // showEmptyState then clears nextPageApiCalled so the next page can be requested.
            notifyAdapterChanged()
            updateLastVisitedCard()
            showEmptyState()
        }
    }

    private fun updateLastVisitedCard() {
        binding.findJobLayout.hideSearching()

        binding.lastVisitedJobCard?.let { lastVisitedCard ->
            lastVisitedCard.root?.bindLastJob(activity, false)
        }
    }

    private fun onJobClicked(position: Int) {
        val jobViewModel = getClickedJobModel(savedJobViewModel, position, getScreenName())
        if (jobViewModel != null) {
            openJobDetail(jobViewModel.job!!, jobViewModel)
        }
    }

    private fun resetLayout() {
        val searchLayout = binding.findJobLayout
        clearList()
        searchLayout.showSearching()
    }

    private fun clearList() {
        binding.lastVisitedJobCard.root.visibility = View.GONE
        val jobCardViewModel = savedJobViewModel
        jobCardViewModel.savedJobResponse = null
        jobCardViewModel.savedJobs.clear()
        binding.jobList.resetAdapter()
    }

    private fun showEmptyState() {
        val listToDisplay = savedJobViewModel.savedJobs
        // Cleared after every response or failure, so the scroll listener can request another
        // page.
        binding.jobList.nextPageApiCalled = false
        // If only the header or nothing is left, paging resets to page 1 and the list is cleared.
        // A single noResult row is then appended at the adapter's current end after a 1 ms delay.
        if (isListEmpty()) {
            resetPaging()
            binding.jobList.clearJobsIfRequested(true, listToDisplay)
            binding.jobList.visibility = View.VISIBLE
            binding.findJobLayout.hideSearching()
            val job = Job().apply {
                searchType = "noResult"
            }
            binding.jobList.postDelayed({
                binding.jobList.jobAdapter?.addItem(
                    JobCardViewModel(job, true, true, false),
                    binding.jobList.jobAdapter!!.itemCount
                )
            }, 1)
        } else {
            binding.jobList.visibility = View.VISIBLE
        }
    }

    private fun isListEmpty(): Boolean {
        // A size of 1 is just the header. For example, after the last job row is removed only the
        // header remains, so the empty state shows.
        return savedJobViewModel.savedJobs.size <= 1
    }

    private fun hasMorePages(): Boolean {
        if (savedJobViewModel.savedJobResponse != null) {
            // These !! throw if a stored response lacks jobContent or totalPages. Example:
            // totalPages 3 with page 2 returns true; with page 3 it returns false.
            val totalPages = savedJobViewModel.savedJobResponse!!.jobContent!!.totalPages!!
            if (totalPages > savedJobViewModel.page) {
                return true
            }
        }
        return false
    }


    private fun resetPaging() {
        val jobCardViewModel = savedJobViewModel
        jobCardViewModel.page = 1
        jobCardViewModel.savedJobResponse = null
        jobCardViewModel.savedJobs.clear()
    }

    private fun loadNextPage() {
        if (hasMorePages()) {
            // Only one page request may be in flight. The page is bumped before loading, so page >
            // 1 skips resetLayout and the new rows are appended.
            if (!binding.jobList.nextPageApiCalled) {
                binding.jobList.nextPageApiCalled = true
                savedJobViewModel.page += 1
                loadSavedJobs()
            }
        } else {
            // With no pages left this only adds the noResult row when the list is effectively
            // empty; otherwise it just keeps the list visible.
            showEmptyState()
        }
    }

    private fun openJobDetail(item: Job, jobModel: JobViewModel) {
        // Uses Fragment.getActivity() to bail out when detached. The intent is built and launched
        // in lifecycleScope, so this stops if the fragment's lifecycle ends.
        if (getActivity() == null) return
        jobModel.bulkJobRequestType = "group"
        jobModel.job = item
        lifecycleScope.launch {
            val intent = JobManager.getJobDetailIntent(jobModel)
            activityLauncher.launch(intent)
        }
    }

    private fun handleJobSavedResult(intent: Intent?) {
        if (intent == null) return
        val updatedJob = intent.getParcelableExtra<JobViewModel>("JOB_MODEL")
        // A missing model or position gives -1, so nothing changes. Either a changed saved state
        // or a submitted profile removes the row at that position.
        val selectedPosition = updatedJob?.selectedPosition ?: -1
        if (selectedPosition >= 0) {
            val jobSavedStateChanged =
                intent.getBooleanExtra("jobSavedStateChanged", false)
            if (jobSavedStateChanged) {
                updateItem(selectedPosition)
            } else if (JobSeekerSingleton.isProfileSubmitted()) {
                updateItem(selectedPosition)
            }
        }
    }

    private fun updateItem(position: Int) {
        // Any exception from removing the row is logged and swallowed rather than rethrown.
        try {
            binding.jobList.removeJobAt(position)
            if (isListEmpty()) {
                showEmptyState()
            }
        } catch (e: Exception) {
            Logger.logError(e.message)
        }
    }

    /**
     * Saves or unsaves a job based on its bookmark state
     * @param job Current job model
     * @param position Adapter position
     */
    private fun saveJob(job: Job, position: Int) {
        try {
            // The job is toggled: a shown bookmark means unsave (false), a hidden one means save
            // (true). The request runs in lifecycleScope while the row is updated at once without
            // waiting for it.
            val shouldSaveJob = !job.showBookmark

            lifecycleScope.launch {
                savedJobViewModel.saveOrUnSaveJob(job, shouldSaveJob, getScreenName())
            }

            binding.jobList.updateJobAtPosition(
                savedJobViewModel.savedJobs,
                true,
                position,
                shouldSaveJob
            )

            if (savedJobViewModel.savedJobs.size == 0) {
                notifyAdapterChanged()
            }
        } catch (e: Exception) {
            Logger.logError(e.message)
        }
    }

    private fun resetModelList(jobViewModel: JobViewModel) {
        jobViewModel.listOfJobsToApply = ArrayList()
    }

    private fun createJobViewModel(
        currentJobViewModel: SavedJobViewModel,
        position: Int,
        eventSourceScreenAction: String,
        eventSourceScreen: String
    ): JobViewModel {
        return JobViewModel().apply {
            this.eventSourceScreen = eventSourceScreen
            this.eventSourceScreenAction = eventSourceScreenAction
            // The !! relies on the caller having checked the row; handleSwipe checks it for null
            // and getClickedJobModel dereferences it first.
            job = currentJobViewModel.savedJobs[position]!!.job
            selectedPosition = position
        }
    }

    private fun discardJob(jobViewModel: JobViewModel) {
        // The discard request is sent with a callback that only fires the analytics event. The row
        // is removed at once below, using the selectedPosition that createJobViewModel always
        // sets.
        JobApiManager.discardJob(jobViewModel, this@NewGroupJobFragment) {
            JobRelatedAnalyticsHelper.sendDiscardJobEvent(
                jobViewModel
            )
        }
        updateItem(jobViewModel.selectedPosition!!)
    }

    private fun getClickedJobModel(
        jobViewModel: SavedJobViewModel,
        clickedPosition: Int,
        eventSourceScreenAction: String,
    ): JobViewModel? {
        val savedJobs = jobViewModel.savedJobs
        // A position past the end yields null, so nothing opens.
        if (clickedPosition >= savedJobs.size) {
            return null
        }
        val currentJob = savedJobs[clickedPosition]!!
        val selectedJob = currentJob.job

        // Rows whose job reports isNotClickable return null. The third argument is passed on as
        // the event source screen.
        return if (savedJobs.size > clickedPosition && !selectedJob.isNotClickable()) {
            createJobViewModel(
                jobViewModel,
                clickedPosition,
                "item_clicked",
                eventSourceScreenAction
            )
        } else {
            null
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume clears the SavedJobHelper store inside lifecycleScope.
        lifecycleScope.launch {
            SavedJobHelper.clearSavedJobs()
        }
    }

    private fun notifyAdapterChanged() {
        // Needs the adapter that setUpAdapter attached in initiateViews; the !! throws before
        // that.
        binding.jobList.adapter!!.notifyDataSetChanged()
    }

}
