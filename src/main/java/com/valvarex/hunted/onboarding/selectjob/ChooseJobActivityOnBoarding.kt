/*
 * Lets the user pick a job role during onboarding, either from a fetched list of most-searched
 * jobs or from a separate job-title search screen. Both paths end by writing the view model's
 * selectedItem, which this activity observes. The observer tracks the choice, then either returns
 * RESULT_OK straight away (existing-user browsing) or opens the map picker carrying the role. An
 * OK result from the map picker is passed back to the caller and this activity finishes. Boolean
 * intent extras choose among these modes.
 */
package com.valvarex.hunted.onboarding.selectjob

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.job_title.JobTitleActivity
import com.valvarex.hunted.databinding.ActivityMostSearchedLocationBinding
import com.valvarex.hunted.map_picker.MapActivity
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.onboarding.OnBoardingApiManager
import com.valvarex.hunted.onboarding.OnBoardingUserSelection
import com.valvarex.hunted.util.JobSeekerSingleton

class ChooseJobActivityOnBoarding : BaseActivity() {
    override fun getScreenName(): String = ChooseJobRoleAnalyticsHelper.screenName

    lateinit var binding: ActivityMostSearchedLocationBinding
    private lateinit var parentView: ChooseJobOnBoardingLayoutView
    private val chooseJobRoleViewModel by viewModels<ChooseJobRoleViewModel>()

    /**
     * Both launchers are registered as fields so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    private val mapResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleMapResult(result)
    }

    private val jobTitleLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleJobTitleResult(result)
    }

    override fun trackScreenOpen() {
        ChooseJobRoleAnalyticsHelper.trackOpen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the decor view as parent, without attaching, lets the root's layout params
        // resolve; if that throws, the binding is inflated with no parent.
        binding = try {
            ActivityMostSearchedLocationBinding.inflate(
                layoutInflater,
                this.window.decorView as ViewGroup,
                false
            )
        } catch (_: Exception) {
            ActivityMostSearchedLocationBinding.inflate(layoutInflater)
        }
        setContentView(binding.root)

        parentView = binding.contentView

        if (intent.getBooleanExtra("chooseJobAsFirstStep", false)) {
            binding.root.markAsFirstStep()
        }

        // Existing-user and missing-field modes hide the list, but the fetch below still runs.
        if (isBrowsingForExistingUser() || isBrowsingForMissingField()) {
            parentView.hideJobList()
        }

        fetchMostSearchedJobs()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including after the job-title or map screen closes.
        parentView.restoreSavedSelection()
    }

    private fun setupViews() {
        parentView.setOnJobTitleClickListener {
            val intent = Intent(hostActivity, JobTitleActivity::class.java).apply {
                putExtra("originFrom", "setChoiceScreenKey")
                // CLEAR_TOP with SINGLE_TOP reuses an existing JobTitleActivity in the task
                // instead of stacking another copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            jobTitleLauncher.launch(intent)
        }
        parentView.setOnBackPressListener {
            finish()
        }
        // Handing over the activity's own view model instance means the view and this observer
        // share one selectedItem.
        parentView.chooseJobRoleViewModel = chooseJobRoleViewModel
        chooseJobRoleViewModel.selectedItem.observe(hostActivity) { mostSearchedJob ->
            handleJobItemSelected(mostSearchedJob)
        }
        binding.root.setOnRetryClickListener {
            fetchMostSearchedJobs()
        }
    }

    private fun getAnalyticsSource() =
        if (isBrowsingForExistingUser()) "find_jobs" else "on_boarding_phone_number"


    private fun isBrowsingForMissingField(): Boolean =
        intent != null && intent.getBooleanExtra("isBrowsingForMissingField", false)

    private fun isBrowsingForExistingUser(): Boolean =
        intent != null && intent.getBooleanExtra("isBrowsingForExistingUser", false)

    private fun handleMapResult(result: ActivityResult) {
        // Only RESULT_OK is forwarded; a cancelled map pick leaves the user on this screen to
        // choose again.
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(result.resultCode)
            finish()
        }
    }

    private fun handleJobTitleResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                handleJobTitleIntent(intent)
            }
        }
    }

    /**
     * Builds a list-style item from the search result, with empty strings in the fields the search
     * screen does not supply. selectionType is set before selectedItem because setValue notifies
     * the observer synchronously, and trackDone reads the view model.
     */
    private fun handleJobTitleIntent(intent: Intent) {
        val microRole = intent.getStringExtra("micro_role")
        val macroRole = intent.getStringExtra("macro_role")
        JobSeekerSingleton.updateMicroRoleAndScope(microRole, macroRole)
        chooseJobRoleViewModel.selectionType.value = SelectionType.Searched
        val mostSearchedItem = MostSearchedJobModel.MostSearchedJobItem("", microRole, macroRole, "", true)
        chooseJobRoleViewModel.selectedItem.value = mostSearchedItem
    }

    private fun fetchMostSearchedJobs() {
        // A fresh LiveData per call, with an observer that removes itself on the first response,
        // means each fetch is handled exactly once and retries do not stack observers.
        val liveData = MutableLiveData<ResponseWrapper<MostSearchedJobModel>>()
        val observer = object : Observer<ResponseWrapper<MostSearchedJobModel>> {
            override fun onChanged(response: ResponseWrapper<MostSearchedJobModel>) {
                liveData.removeObserver(this)
                if (response is ResponseWrapper.Success) {
                    parentView.showContent((response.data as MostSearchedJobModel).data)
                } else {
                    parentView.showEmptyState()
                    this@ChooseJobActivityOnBoarding.handleResponseError(response, true)
                }
            }
        }
        liveData.observe(hostActivity, observer)
        OnBoardingApiManager.fetchMostSearchedJobs(liveData)
    }

    private fun handleJobItemSelected(item: MostSearchedJobModel.MostSearchedJobItem?) {
        // A null item skips tracking but still navigates.
        item?.let {
            ChooseJobRoleAnalyticsHelper.trackDone(chooseJobRoleViewModel, it, getAnalyticsSource())
        }
        if (isBrowsingForExistingUser()) {
            setResult(RESULT_OK)
            finish()
        } else {
            launchMapPicker()
        }
    }

    private fun launchMapPicker() {
        val mapIntent = Intent(this, MapActivity::class.java).apply {
            putExtra("source_screen_name", "onboardingflow")

            // Inside apply, intent resolves to the activity's incoming intent, because Intent has
            // no such property. The selection parcel passed in is reused, or a new one is created,
            // and its roles are overwritten with the current choice.
            val onboardingUserSelection =
                intent.getParcelableExtra<OnBoardingUserSelection>("onBoardingSelectionKey")
                    ?: OnBoardingUserSelection()
            val selectedItem = chooseJobRoleViewModel.selectedItem.value
            onboardingUserSelection.microRole = selectedItem?.microRole
            onboardingUserSelection.macroRole = selectedItem?.macroRole
            putExtra("onBoardingSelectionKey", onboardingUserSelection)
            putExtra("isBrowsingForMissingField", isBrowsingForMissingField())

        }
        // The result comes back through handleMapResult.
        mapResultLauncher.launch(mapIntent)
    }
}
