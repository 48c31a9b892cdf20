/*
 * Shows the job seeker's smart apply applications as a paged list and swaps in a child screen when
 * there is nothing to list. After the view is created, guests get only the on/off state, while
 * other users have page "0" fetched through the view model. A successful response fills the list;
 * a failure, or a response with no rows, falls back to SmartApplyEmptyFragment when smart apply is
 * on or TurnOnSmartApplyFragment when it is off. The activity-scoped view model's responseLiveData
 * carries the on/off flag: this fragment both observes it and writes false to it. Rows leave the
 * list either after the in-row apply call succeeds or after the detail activity returns RESULT_OK.
 */
package com.valvarex.hunted.home.applications.smart_apply

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.databinding.SmartApplicationContentLayoutBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.home.applications.ApplicationPageEventHelper
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationManager
import com.valvarex.hunted.home.applications.smart_apply.helpers.SmartApplyEventHelper
import com.valvarex.hunted.home.applications.smart_apply.model.SmartApplication
import com.valvarex.hunted.home.applications.smart_apply.model.SmartApplicationResponse
import com.valvarex.hunted.home.applications.smart_apply.view_model.SmartApplyApplicationModel
import com.valvarex.hunted.home.applications.smart_apply.view_model.SmartApplyViewModel
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.ui.BaseRecyclerView
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger

class SmartApplicationFragment : BaseFragment() {

    companion object {
        fun newInstance() = SmartApplicationFragment()
    }

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * responseLiveData flag.
     */
    private val viewModel: SmartApplyViewModel by activityViewModels()
    private lateinit var binding: SmartApplicationContentLayoutBinding
    /**
     * Held in a field so that onDetach removes the same Observer instance that addObservers
     * registered.
     */
    private val observer = Observer<Boolean> { onSmartApplyChanged(it) }
    /**
     * The Activity Result API requires registration before the fragment is started, which is why
     * this is set up during field initialisation.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onApplyActivityResult(it)
        }

    private val paginationListener = object : BaseRecyclerView.PaginationListener {
        override fun onNextPage(nextPaginationIndex: String) {
            nextPaginationIndex?.let { fetchSmartApplications(nextPaginationIndex) }
        }

        // Not part of the PaginationListener interface; the fragment calls it directly to end the
        // content layout's loading state.
        fun onPageLoaded() {
            binding.contentLayout.endPageLoad()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SmartApplicationContentLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.responseLiveData.removeObserver(observer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ApplicationPageEventHelper.trackEvent("smart_apply_page_open")

        addObservers()
        val jobSeeker = JobSeekerSingleton.getJobSeeker()

        // Guests get no network request: visibility comes from the stored flag alone, and the page
        // load is ended so that no loading state is left running.
        if (jobSeeker?.isGuestJobSeeker() == true) {
            updateSmartApplyVisibility(viewModel.isSmartApply())
            refreshActivityBar()
            paginationListener.onPageLoaded()
        } else {
            fetchSmartApplications("0")
        }
    }

    override fun getScreenName(): String {
        return SmartApplyEventHelper.eventSource
    }

    private fun addObservers() {
        // The toggle here only turns smart apply off. Turning it on arrives through
        // responseLiveData and onSmartApplyChanged.
        binding.root.setOnToggleClickListener { markSmartApplyOnOff(false) }
        binding.contentLayout.paginationListener = paginationListener
        // A click on the row's button applies through the API. Any other click opens the detail
        // activity with the job, the position and the application id, and its result comes back in
        // onApplyActivityResult. model.job!! throws if the row has no job.
        binding.root.setOnItemClickListener { position: Int, model: SmartApplication, isViewClicked: Boolean ->
            if (isViewClicked) {
                applySmartJobRecommendations(position, model)
            } else {
                val intent =
                    ApplicationManager.createSmartApplyIntent(model.job!!, position).also {
                        it.putExtra(
                            "applicationId",
                            model.id
                        )
                    }
                activityLauncher.launch(intent)
            }
        }
        viewModel.responseLiveData.observe(this, observer)
    }

    private fun applySmartJobRecommendations(position: Int, model: SmartApplication) {
        val jobViewModel = SmartApplyEventHelper.buildJobViewModel(
            model.job,
            position,
            "button_clicked"
        )
        SmartApplyEventHelper.trackApplyButtonClicked(jobViewModel)
        // A fresh LiveData is made for each click. Its observer removes itself on the first
        // emission, so exactly one response is handled per request.
        val wrapperLiveData = MutableLiveData<ResponseWrapper<BaseModel>>()
        val observer = object : Observer<ResponseWrapper<BaseModel>> {
            override fun onChanged(response: ResponseWrapper<BaseModel>) {
                wrapperLiveData.removeObserver(this)
                when (response) {
                    is ResponseWrapper.Success<BaseModel> -> {
                        val message = getString(R.string.your_application_has_been_added)
                        AndroidHelper.showToast(message)

                        SmartApplyEventHelper.trackApplicationDone(jobViewModel)

                        // Removes the clicked row wherever it now stands, as rows above it may have
                        // gone since. An empty list falls back to the smart apply child screens.
                        binding.root.removeApplication(binding.root.applicationAdapter.getItems().indexOf(SmartApplyApplicationModel(model)))
                        if (!binding.root.hasApplications()) {
                            updateSmartApplyVisibility(viewModel.isSmartApply())
                        }
                    }

                    else -> {
                        // Errors go to the host's handler only when the context is a BaseActivity;
                        // otherwise nothing is shown.
                        if (context is BaseActivity) {
                            (context as BaseActivity).handleResponseError(response, true)
                        }
                    }
                }
            }
        }

        wrapperLiveData.observe(this, observer)
        SmartApplyApiManager.applyRecommendations(model.id, wrapperLiveData)
    }

    private fun fetchSmartApplications(nextPaginationIndex: String) {
        // The index string is parsed as an int, so a non-numeric index throws
        // NumberFormatException.
        binding.contentLayout.beginPageLoad(nextPaginationIndex.toInt())

        // Whatever the outcome, the activity bar is refreshed and the page load is ended once the
        // callback runs.
        viewModel.getSmartApplications(this) { response ->
            if (response is ResponseWrapper.Success) {
                showApplications(nextPaginationIndex, response)
            } else {
                updateSmartApplyVisibility(viewModel.isSmartApply())
            }
            refreshActivityBar()
            paginationListener.onPageLoaded()
        }
    }

    private fun markSmartApplyOnOff(isSmartApply: Boolean) {

        // Computed from the requested state before the request is sent, so the tracked event
        // records what was asked for.
        val status = if (isSmartApply) "ON" else "OFF"
        if (isSmartApply) {
            binding.root.setShimmerVisible(true)
        }
        // The screen switches straight away, before the view model's update call reports back.
        updateSmartApplyVisibility(isSmartApply)
        viewModel.updateSmartApply(this) {
            SmartApplyEventHelper.trackSmartApplyToggle(status)
        }
    }

    private fun showApplications(
        nextPaginationIndex: String,
        response: ResponseWrapper.Success<SmartApplicationResponse>,
    ) {
        binding.contentLayout.nextIndex = null
        binding.root.setDescriptionVisible(viewModel.isSmartApply())
        val applications = response.data.applications
        // When applications is null, only the description visibility changes. For example, with
        // smart apply on, an empty list and no rows already shown, the list stays hidden and
        // updateSmartApplyVisibility shows SmartApplyEmptyFragment.
        applications?.let {
            SmartApplyEventHelper.trackSmartApplyResponse(applications)
            if (applications.isNotEmpty()) {
                binding.root.setContentVisible(viewModel.isSmartApply())
                binding.contentLayout.setApplications(it)
            }
            binding.root.setShimmerVisible(viewModel.isSmartApply())
            updateSmartApplyVisibility(viewModel.isSmartApply())
        }
    }

    /**
     * Any exception while swapping in the child fragment is logged and otherwise ignored.
     */
    private fun showSmartApplyFragment(isSmartApply: Boolean) {
        try {
            binding.root.setDescriptionVisible(isSmartApply)
            val baseFragment =
                if (isSmartApply) SmartApplyEmptyFragment() else TurnOnSmartApplyFragment()
            if (baseFragment is TurnOnSmartApplyFragment) {
                // Writing false reaches this fragment's own observer, but onSmartApplyChanged
                // ignores anything that isn't true, so no update call follows.
                viewModel.responseLiveData.value = false
            }
            binding.root.setContentVisible(false)
            binding.frameLayout.visibility = View.VISIBLE
            addChildFragment(R.id.fragment_container, baseFragment, addToBackStack = false)
        } catch (e: Exception) {
            Logger.logError(e.message.toString())
        }

    }


    /**
     * The list is shown only when smart apply is on and at least one row is present. Every other
     * case goes to a child screen.
     */
    private fun updateSmartApplyVisibility(isSmartApply: Boolean) {
        if (isSmartApply && binding.root.hasApplications()) {
            binding.root.setContentVisible(true)
        } else {
            showSmartApplyFragment(isSmartApply)
        }
    }

    /**
     * Only true acts, and only when it differs from the stored job seeker's smartApply. For
     * example, stored false with an incoming true calls markSmartApplyOnOff(true); stored true
     * with an incoming true does nothing, so repeated emissions don't resend the update.
     */
    private fun onSmartApplyChanged(isSmartApply: Boolean?) {
        if (isSmartApply == true) {
            val jobSeeker = JobSeekerSingleton.getJobSeeker()
            if (isSmartApply != jobSeeker?.smartApply) {
                markSmartApplyOnOff(true)
            }
        }
    }

    /**
     * The detail activity's returned "jobModel" carries selectedPosition, which is used directly
     * as the row index to remove. A missing extra or a null position leaves the list unchanged.
     */
    private fun onApplyActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val jobViewModel = result.data?.getParcelableExtra<JobViewModel>("jobModel")
            jobViewModel?.selectedPosition?.let { position ->
                binding.root.removeApplication(position)
                if (!binding.root.hasApplications()) {
                    updateSmartApplyVisibility(viewModel.isSmartApply())
                }
            }
        }
    }
}
