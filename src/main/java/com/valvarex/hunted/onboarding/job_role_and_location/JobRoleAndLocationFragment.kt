/*
 * Runs a short onboarding screen where the user picks a job title and a location, then either
 * hands a guest to sign-up or saves the choices to the server. onViewCreated calls addObservers,
 * which wires the layout's callbacks: a picked place is resolved to the nearest location through
 * the view model, and a picked role is kept in a field. Search is enabled only once both fields
 * are set. The search click builds a JobSeeker, stores it locally, and either goes straight to the
 * sign-up handoff for a guest or sends it through updateJobSeeker, whose single-use observer
 * continues to onProfileUpdated on success.
 */
package com.valvarex.hunted.onboarding.job_role_and_location

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.chatbot.job_title.JobTitleAutoCompleteResponse
import com.valvarex.hunted.databinding.OnBoardingLayoutBinding
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.domain.JobSeekerResponse
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.login.no_login.NoLoginEventHelper
import com.valvarex.hunted.map_picker.MapActivityHelper
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.UserApiManager
import com.valvarex.hunted.places.location_search.LocationSearchDto
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.BasicFlowIntentHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class JobRoleAndLocationFragment : BaseFragment() {

    companion object {
        fun newInstance() = JobRoleAndLocationFragment()

    }

    private val viewModel: JobRoleAndLocationViewModel by viewModels()
    private lateinit var binding: OnBoardingLayoutBinding
    /**
     * Together with lastJobTitleSelected, this gates search: both stay null until the user picks a
     * location and a role.
     */
    private var lastSelectedLocation: LocationSearchDto? = null
    private var lastJobTitleSelected: JobTitleAutoCompleteResponse.JobTitleItem? = null

    /**
     * Skip logs out the current job seeker before starting the basic login flow with false.
     */
    private fun handleSkipClick(view : View){
        JobSeekerSingleton.logOut()
        BasicFlowIntentHelper.handleBasicLoginFlow(requireActivity(), requireActivity().intent, false)
    }


    /**
     * Sets is_sign_up to true in secure preferences before handing off to the basic login flow
     * with true.
     */
    private suspend fun checkSignUpAndProceed() {
        val preferences = AndroidHelper.getSecurePreferences()
        preferences.putBoolean("is_sign_up", true)
        BasicFlowIntentHelper.handleBasicLoginFlow(requireActivity(), requireActivity().intent, true)
    }


    private fun onSearchJobClick() {
        // Requires a job seeker with a non-null maxRadius in the singleton, or the !! throws; the
        // cast below needs lastSelectedLocation set, which the search listener checks. The radius
        // is rounded before conversion, so 12.6 becomes 13.
        val maxRadius = JobSeekerSingleton.getJobSeeker()?.maxRadius!!
        val jobSeeker = MapActivityHelper.buildJobSeeker(
            lastSelectedLocation as LocationSearchDto,
            null,
            MapActivityHelper.toDisplayDistance(maxRadius.roundToInt())
        )


        jobSeeker.microRole = lastJobTitleSelected?.getMicroRoleValue()
        jobSeeker.scope = lastJobTitleSelected?.getMacroRoleValue()

        DataStoreKeysHelper.storeJobSeeker(jobSeeker)
        NoLoginEventHelper.trackSearchJobsClicked(getScreenName())


        // A guest skips the server update; the job seeker was already stored locally above.
        if (JobSeekerSingleton.getJobSeeker()?.isGuestJobSeeker() == true) {
            refreshActivityBar()
            lifecycleScope.launch {
                checkSignUpAndProceed()
            }
        } else {
            submitJobSeeker(jobSeeker)
        }
    }


    /**
     * Stores the job seeker returned by the server, not the one that was sent, then follows the
     * same sign-up handoff as a guest.
     */
    private fun onProfileUpdated(jobSeeker: JobSeeker) {
        DataStoreKeysHelper.storeJobSeekerChecked(jobSeeker)
        MixPanelEventManager.updateJobSeekerProperties()
        JobRoleAndLocationEventHelper.trackShortOnBoardingDone(getScreenName(), "signup_or_login")
        refreshActivityBar()
        lifecycleScope.launch {
            checkSignUpAndProceed()
        }
    }

    private fun updateJobSeeker(jobSeeker: JobSeeker) {
        // A new LiveData is made for each request, and the observer removes itself on the first
        // value, so it handles exactly one response.
        val liveData = MutableLiveData<ResponseWrapper<BaseModel>>()
        val observer = object:Observer<ResponseWrapper<BaseModel>>{
            override fun onChanged(value: ResponseWrapper<BaseModel>) {
                liveData.removeObserver(this)
                if(value is ResponseWrapper.Success) {
                    // Assumes a success carries a JobSeekerResponse with a non-null jobSeeker, or
                    // the cast or !! throws.
                    onProfileUpdated((value.data as JobSeekerResponse).jobSeeker!!)
                }else{
                   (requireActivity() as BaseActivity).handleResponseError(value, true)
                    refreshActivityBar()
                }
            }

        }

        // Observed with the activity as lifecycle owner and registered before the request is
        // issued.
        liveData.observe(requireActivity(), observer)
        UserApiManager.updateJobSeeker(jobSeeker, liveData)
    }

    private fun submitJobSeeker(jobSeeker: JobSeeker) {
        // Selections are saved in the view model before the network update starts.
        viewModel.saveOnBoardingSelections()
        updateJobSeeker(jobSeeker)
    }


    fun addObservers() {

        // The skip button is shown only to a guest job seeker.
        if(JobSeekerSingleton.getJobSeeker()?.isGuestJobSeeker() == true) {
            binding.imageView.visibility = View.VISIBLE
            binding.imageView.setOnClickListener(this::handleSkipClick)
        }

        binding.root.setLocationAutoFillAdapter({
            // Shown while the location lookup runs; the second lambda receives the chosen place.
            setToolbarTitle(requireContext().getString(R.string.loading_title), getString(R.string.fetching_location))
        }, { place ->
            val simRes= Location("")
            simRes.latitude = place.latLng.latitude
            simRes.longitude = place.latLng.longitude

            viewModel.fetchNearestLocation(simRes) {

                lastSelectedLocation = it.searchDto
                Logger.logDebug(it.searchDto.toString())
                binding.locationAutoCompleteTextView.let { textView ->
                    textView.setText(it.searchDto.getFormattedAddress())
                    // Posted so that the cursor move, dropdown dismissal and keyboard hiding run
                    // after setText has been handled.
                    textView.post {
                        textView.setSelection(textView.length())
                        textView.dismissDropDown()
                        Utils.hideKeyboardForContext(requireContext())
                        // Search is enabled here only if a role was chosen first, which mirrors
                        // the check in the role listener.
                        if (lastJobTitleSelected != null) binding.root.setSearchEnabled(true)
                    }
                }
                refreshActivityBar()

            }

        })
        binding.root.setOnJobRoleSelectedListener {
            lastJobTitleSelected = it
            Utils.hideKeyboardForContext(requireContext())
            if (lastSelectedLocation != null) binding.root.setSearchEnabled(true)
        }
        binding.root.setOnSearchJobClickListener {

            // Both selections are checked again, so a click before both are set does nothing.
            if (lastSelectedLocation != null && lastJobTitleSelected != null) {
                setToolbarTitle(requireContext().getString(R.string.loading_title), getString(R.string.retrieving_jobs))
                onSearchJobClick()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment returns the root itself.
        binding = OnBoardingLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Utils.hideKeyboardForContext(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addObservers()
    }


    override fun getScreenName(): String {
        // Used as the screen name in the search-click and onboarding-done events.
        return "short_on_boarding"
    }
}
