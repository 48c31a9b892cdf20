/*
 * Shows the job seeker's list of job applications. Pages of applications come from JobApiManager
 * and are rendered through the binding's withViewBinding component. onViewCreated first wires the
 * click and pagination listeners. It then either shows an empty-state child fragment for guest job
 * seekers or requests page "0"; later pages arrive through paginationListener.onNextPage, which
 * calls callApplication. Item clicks apply to a job and open it through activityResultLauncher,
 * send like or dislike feedback, or open job detail. A returned result carrying an item position
 * marks that row selected.
 */
package com.valvarex.hunted.home.applications.application_tab.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ApplicationContentLayoutBinding
import com.valvarex.hunted.domain.ExternalJobDto
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.fragment.NoResultFragment
import com.valvarex.hunted.helpers.ShowNoResultHelper
import com.valvarex.hunted.home.applications.ApplicationPageEventHelper
import com.valvarex.hunted.home.applications.model.ApplicationFeedback
import com.valvarex.hunted.home.applications.model.ApplicationListResponse
import com.valvarex.hunted.home.applications.model.JobApplication
import com.valvarex.hunted.home.applications.view_models.ApplicationJobViewModel
import com.valvarex.hunted.home.applications.view_models.SmartApplicationJobViewModel
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.UserApiManager
import com.valvarex.hunted.ui.BaseRecyclerView
import com.valvarex.hunted.ui.ItemClickListener
import com.valvarex.hunted.util.JobSeekerSingleton
import kotlinx.coroutines.launch

class ApplicationFragment : BaseFragment() {
    private lateinit var binding: ApplicationContentLayoutBinding

    /**
     * Registered in a property initializer so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires. Every result is
     * routed to handleActivityResult.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        handleActivityResult(
            result
        )
    }

    /**
     * Handed to withViewBinding by setListeners. callApplication and onViewCreated also call
     * onPaginationEnd on it directly once a load settles.
     */
    private val paginationListener =
        object : BaseRecyclerView.PaginationListener {
            override fun onNextPage(s: String) {
                // The page index string is forwarded unchanged to callApplication.
                s?.let { callApplication(it) }
            }

            fun onPaginationEnd() {
                // Called after every response, successful or not, so the loading state always ends
                // even when a page fails.
                binding.withViewBinding.onLoadFinished()
            }
        }

    private fun sendFeedback(
        application: JobApplication,
        item: ApplicationTypeInterface,
        position: Int
    ) {
        // The item must be a SmartApplicationJobViewModel with a non-null selection. The job
        // seeker, the job and its id must also be non-null below, or the !! throws.
        val selection = (item as SmartApplicationJobViewModel).selection!!

        ApplicationPageEventHelper.trackSmartApplyFeedback(
            application = application,
            feedbackType = selection,
            screenName = getScreenName()
        )

        val feedback =
            ApplicationFeedback(
                jobSeekerId = JobSeekerSingleton.getJobSeeker()?.id!!,
                jobId = application.job!!.id!!,
                applicationFeedback = selection
            )

        // The row is refreshed before the network call, so the UI shows the selection whatever the
        // response turns out to be.
        binding.withViewBinding?.refreshItem(position = position)
        JobApiManager.sendApplicationFeedback(applicationFeedback = feedback, lifecycleOwner = this) {
            // Only a Success response goes further; any other response is ignored.
            when (it) {
                is ResponseWrapper.Success<*> -> {
                    lifecycleScope.launch{
                        // The dialog is shown only when withViewBinding asks for it. Its callback
                        // refetches the smart apply setting and tracks a toggle-off event once
                        // that result is observed.
                        if (binding.withViewBinding?.shouldShowFeedbackDialog() == true) {
                            // A detached fragment has no activity, so the coroutine stops here.
                            val activity = activity ?: return@launch
                            activity.lifecycleScope.launch {
                                ApplicationManager.showSmartApplicationFeedbackDialog(this@ApplicationFragment.activity as Activity) {
                                    UserApiManager.fetchSmartApply()
                                        .observe(requireActivity()) {
                                            ApplicationPageEventHelper.trackSmartApplyToggleOff(getScreenName())
                                        }
                                }
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * s is a page index as a decimal string, and toInt throws on non-numeric input. Page "0" is
     * the first page and is the only one that can show the empty state.
     */
    private fun callApplication(s: String) {
        binding.withViewBinding.onLoadStarted(s.toInt())
        JobApiManager.getApplicationList(page = s.toInt(), lifecycleOwner = this) {
            // Runs before the when, so the activity bar and the loading indicator reset for every
            // kind of response.
            refreshActivityBar()
            paginationListener.onPaginationEnd()
            when (it) {
                is ResponseWrapper.Success<*> -> {
                    // Stores the next page index for pagination. The cast assumes Success data is
                    // an ApplicationListResponse.
                    binding.withViewBinding?.nextIndex =
                        (it.data as ApplicationListResponse).applicationInfo.next

                    (it.data as ApplicationListResponse).applicationInfo?.applications?.apply {
                        if (isNotEmpty()) {
                            // If the first application's type equals APPLICATION_COUNT, ignoring
                            // case, an archive dialog shows that item's expiredApplication. The
                            // list is still passed to updateApplications afterwards.
                            if ("APPLICATION_COUNT".equals(this[0].applicationType, true)) {
                                lifecycleScope.launch {
                                    ApplicationManager.showArchiveDialog(
                                        activity as FragmentActivity,
                                        this@apply[0].expiredApplication
                                    )
                                }
                            }
                            binding.withViewBinding?.updateApplications(this)
                        } else if ("0".equals(s, true)) {
                            showEmptyState()
                        }
                    }
                }
                else -> {
                    // Any response other than Success shows the empty state when the first page
                    // was requested.
                    if ("0".equals(s, true)) {
                        showEmptyState()
                    }
                }
            }
        }
    }

    private fun setListeners() {
        binding.withViewBinding.paginationListener = paginationListener
        binding.withViewBinding.applicationAdapter.itemClickListener = object :
            ItemClickListener<ApplicationTypeInterface, String> {
            override fun onItemClick(
                position: Int,
                item: ApplicationTypeInterface?,
                type: String?
            ) {
                // The three smart types carry a SmartApplicationJobViewModel and every other type
                // an ApplicationJobViewModel; a mismatch throws ClassCastException. The value is
                // computed before the when because several branches use it.
                val application: JobApplication =
                    if (type in arrayOf(
                            "applicationSmartJobCardClicked",
                            "applicationSmartCardLikeClicked",
                            "applicationSmartCardDislikeClicked",
                        )) {
                        (item as SmartApplicationJobViewModel).application
                    } else {
                        (item as ApplicationJobViewModel).application
                    }
                // Types not matched below do nothing.
                when (type) {
                    "applicationApplyClicked" -> {
                        // Apply sends a one-element list that holds only the job id. The job
                        // intent is launched only from onApplied, through activityResultLauncher,
                        // so the returned position can mark the row.
                        val obj = ArrayList<ExternalJobDto>()
                        val dto = ExternalJobDto()
                        dto.jobId = (item as ApplicationJobViewModel).application.job!!.id
                        obj.add(dto)
                        JobApiManager.applyForJobs(jobs = obj, onApplied = {
                            lifecycleScope.launch {
                            activityResultLauncher.launch(
                                ApplicationManager.createJobIntent(
                                    activity as Activity,
                                    item as ApplicationJobViewModel,
                                    position,
                                    getScreenName()
                                )
                            )
                            }
                        }
                        )
                    }

                    "applicationSmartCardLikeClicked",
                    "applicationSmartCardDislikeClicked" -> {
                        sendFeedback(
                            item = item,
                            application = application,
                            position = position
                        )
                    }

                    "applicationJobCardClicked" ->
                        ApplicationManager.openJobDetail(
                            activity as FragmentActivity,
                            application,
                            position,
                            getScreenName()
                        )

                    "applicationSmartJobCardClicked" -> {
                        ApplicationManager.openJobDetail(
                            activity as FragmentActivity,
                            application,
                            position,
                            getScreenName()
                        )
                    }
                }
            }
        }
    }

    /**
     * Hides the swipe-refresh list, shows the frame layout and adds a NoResultFragment set up for
     * the empty application page, without a back-stack entry. Any Exception thrown here is
     * swallowed.
     */
    private fun showEmptyState() {
        try {
            val newFragment = NoResultFragment()
            newFragment.arguments =
                ShowNoResultHelper.createResultBundle(ShowNoResultHelper.ShowNoResultType.EMPTY_APPLICATION_PAGE, false)
            binding.swipeRefreshLayout?.visibility = View.GONE
            binding.frameLayout?.visibility = View.VISIBLE
            addChildFragment(
                layoutRes = R.id.F,
                fragment = newFragment,
                addToBackStack = false
            )
        }catch (throwable : Exception){

        }
    }

    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data ?: return
            // A missing extra defaults to -1, which updateItemAt rejects.
            val itemPosition = intent.getIntExtra(
                "item_position",
                -1
            )
            updateItemAt(itemPosition)
        }
    }

    private fun updateItemAt(itemPosition: Int) {
        // Rejects -1 and any position past the end, for example a stale position after the list
        // shrank.
        if (itemPosition < 0 || itemPosition >= binding.withViewBinding.applicationAdapter.itemCount) return
        // The cast assumes the row at that position is an ApplicationJobViewModel.
        binding.withViewBinding.applicationAdapter.items[itemPosition].apply {
            (this as ApplicationJobViewModel).selected = true
            binding.withViewBinding.applicationAdapter.notifyItemChanged(itemPosition)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // does not attach to the container.
        binding = ApplicationContentLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()

        // Guest job seekers skip the network request. The loading state is ended here directly,
        // since no callApplication response will end it.
        if(JobSeekerSingleton.getJobSeeker()?.isGuestJobSeeker() == true){
            showEmptyState()
            refreshActivityBar()
            paginationListener.onPaginationEnd()
        }else {
            callApplication(s = "0")
        }
        // The page-open event is tracked on both the guest and the regular path.
        ApplicationPageEventHelper.trackEvent("applications_page_open")

    }

    override fun getScreenName(): String {
        // Also passed to event tracking and to the job intents.
        return "applications"
    }

    companion object{
        /**
         * A plain factory; no arguments are bundled.
         */
        fun create() : ApplicationFragment {
            return ApplicationFragment()
        }
    }
}
