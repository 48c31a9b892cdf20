/*
 * Decides where a user goes after the backend answers a login or sign-up request. A successful
 * response is checked by Utils.handleLoginResponse, the dynamic experiment configuration is
 * fetched, and then new and returning users take different paths. New users may have a saved
 * location turned into a search location and their job seeker saved with a default onboarding
 * model. Otherwise any pending share-job link redirect is resolved into onboarding data, or the
 * default login flow runs. Network results arrive through coroutines in the activity's
 * lifecycleScope or LiveData observed with the activity as owner, and every failure either
 * dismisses progress with an error or restarts the login flow.
 */
package com.valvarex.hunted.login.new_login.signin

import android.content.Intent
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.domain.JobSeekerResponse
import com.valvarex.hunted.domain.OnBoardingModel
import com.valvarex.hunted.domain.UserCurrentLocation
import com.valvarex.hunted.experiment.DynamicConfigurationApiManager
import com.valvarex.hunted.experiment.ExperimentUtils
import com.valvarex.hunted.experiment.GuestExperimentHelper
import com.valvarex.hunted.login.LoginResponse
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.UserApiManager
import com.valvarex.hunted.onboarding.OnBoardingApiManager
import com.valvarex.hunted.onboarding.OnBoardingSelectionPostDto
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.BasicFlowIntentHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import kotlinx.coroutines.launch

object LoginHelper {

    @JvmStatic
    fun handleBackendResponse(
        activity: BaseActivity,
        intent: Intent,
        responseWrapper: ResponseWrapper<LoginResponse>
    ) {
        activity.lifecycleScope.launch {
            when (responseWrapper) {
                is ResponseWrapper.Success -> {
                    // A false result means the login data was not accepted, so the else branch
                    // only dismisses progress and shows the login error.
                    if (Utils.handleLoginResponse(responseWrapper.data.loginData)) {
                        //call dynamic API
                        DynamicConfigurationApiManager.fetchDynamicConfigurationDetail {
                            // A failed experiment configuration fetch is only reported as an
                            // event; routing below still runs with whatever configuration is
                            // already present.
                            if (it !is ResponseWrapper.Success) {
                                NewSignInMixpanelEvent.sendExperimentApiFailedEvent()
                            }

                            // New users go through the saved-location onboarding path, while
                            // returning users go straight to the pending-redirect check.
                            if (Utils.isNewUser(responseWrapper.data.loginData)) {
                                handleUserNearByLocation(activity, intent)
                            } else {
                                checkIfLoggedInThroughShareJobLinkClick(activity, intent)
                            }
                        }
                    } else {
                        hideProgress(activity)
                        activity.showLongToast(activity.getString(R.string.login_error))
                    }
                }

                else -> {
                    hideProgress(activity)
                    // Non-success wrappers, such as errors, are passed whole to the activity's
                    // shared error handler after progress is dismissed.
                    activity.handleResponseError(responseWrapper, true)
                }
            }
        }
    }

    /**
     * Works like handleBackendResponse, but for guest-experiment logins and for new users under
     * the short onboarding experiment it returns control through onSuccess instead of routing
     * here.
     */
    @JvmStatic
    fun handleBackendResponseWithSignUp(
        activity: BaseActivity,
        intent: Intent,
        responseWrapper: ResponseWrapper<LoginResponse>,
        onSuccess: () -> Unit
    ) {
        activity.lifecycleScope.launch {
            when (responseWrapper) {
                is ResponseWrapper.Success -> {
                    // Read before the configuration fetch starts, so the guest decision reflects
                    // experiment state at the moment the response arrived.
                    val isGuestUserLogin = GuestExperimentHelper.hasNoLoginExperiment()

                    val loginData = responseWrapper.data.loginData
                    if (Utils.handleLoginResponse(loginData)) {
                        //call dynamic API
                        DynamicConfigurationApiManager.fetchDynamicConfigurationDetail {
                            if (it !is ResponseWrapper.Success) {
                                NewSignInMixpanelEvent.sendExperimentApiFailedEvent()
                            }

                            if (isGuestUserLogin) {
                                onSuccess()
                                // Guest logins stop here, so the new-user flag and redirect
                                // handling below are skipped entirely.
                                return@fetchDynamicConfigurationDetail
                            }

                            if (Utils.isNewUser(responseWrapper.data.loginData)) {
                                activity.lifecycleScope.launch {
                                    // The flag is written for every new user before either branch,
                                    // so it is set whether onSuccess or the location flow follows.
                                    AndroidHelper
                                        .getSecurePreferences().putBoolean(
                                            "on_boarding_micro_role",
                                            true
                                        )
                                    if (ExperimentUtils.isShortOnBoardingExperimentOn()) {
                                        onSuccess()
                                    } else {
                                        handleUserNearByLocation(activity, intent)
                                    }
                                }
                            } else {
                                checkIfLoggedInThroughShareJobLinkClick(activity, intent)
                            }
                        }
                    } else {
                        hideProgress(activity)
                        activity.showLongToast(activity.getString(R.string.login_error))
                    }
                }

                else -> {
                    hideProgress(activity)
                    activity.handleResponseError(responseWrapper, true)
                }
            }
        }
    }

    /**
     * If DataStore holds a redirect with a job id, onboarding details for that job are loaded. A
     * null redirect, a null id or an empty id such as "" falls through to the default login
     * screen.
     */
    private fun checkIfLoggedInThroughShareJobLinkClick(
        activity: BaseActivity,
        intent: Intent
    ) {
        activity.lifecycleScope.launch {
            val redirectTo = DataStoreKeysHelper.getRedirectToScreenModel()
            val jobId = redirectTo?.jobId
            if (jobId.isNullOrEmpty()) {
                navigateToDefaultScreen(activity, intent)
            } else {
                val onBoarding = GenericApiManager.getOnBoardingDetails(jobId)
                // The activity is the lifecycle owner, so the onboarding result is handled only
                // while the activity is active.
                onBoarding.observe(activity) {
                    handleOnBoardingResponse(activity, it as ResponseWrapper<*>)
                }
            }

        }
    }

    private fun handleOnBoardingResponse(
        activity: BaseActivity?,
        it: ResponseWrapper<*>
    ) {
        when (it) {
            is ResponseWrapper.Success -> {
                val model = it.data as OnBoardingModel
                // An invalid model or any non-success response ends in restartLoginFlow rather
                // than a partial onboarding.
                if (!model.isOnBoardingModelValid()) {
                    activity?.restartLoginFlow()
                    return
                }
                // The model is applied to the job seeker first, so the role, scope and search
                // location posted below come from the link's onboarding data.
                val jsr = activity!!.updateJobSeekerFromModel(model)

                with(jsr) {
                    val role = getJobSeekerMicroRole()

                    val searchLocation = preferences?.searchCriteria?.searchLocation

                    // The selection is posted with the source "Link", then the job seeker is saved
                    // without a progress dialog, because one is presumably already shown by the
                    // login screen.
                    val onboardingPostDto =
                        OnBoardingSelectionPostDto("Link", role, scope, searchLocation)
                    OnBoardingApiManager.postOnBoardingSelection(onboardingPostDto)
                    retrieveJobs(activity, this, model, false)
                }
            }

            else -> {
                activity?.restartLoginFlow()
            }
        }
    }


    //update jobSeeker, then save the onboarding data
    private fun retrieveJobs(
        activity: BaseActivity?,
        jsr: JobSeeker,
        model: OnBoardingModel,
        showProgress: Boolean
    ) {
        if (showProgress) {
            activity?.showProgressDialog("Please wait..", "Retrieving jobs...")
        }

        // The phone number is blanked on the object sent in the update request.
        jsr.phoneNumber = ""

        val update = MutableLiveData<ResponseWrapper<BaseModel>>()

        // The observer removes itself on its first value, so one updateJobSeeker result is handled
        // exactly once per call.
        val observer = object : Observer<ResponseWrapper<BaseModel>> {
            override fun onChanged(jsrResponse: ResponseWrapper<BaseModel>) {
                update.removeObserver(this)
                activity?.dismissProgressDialog()
                handleJobSeekerResponse(activity, jsrResponse, model)
            }
        }

        // Registered before the request is made, with the activity as owner, so the response is
        // delivered only while the activity is started.
        update.observe(activity!!, observer)
        //call api to update job-seeker
        UserApiManager.updateJobSeeker(jsr, update)

    }

    /**
     * When a saved current location exists and the short onboarding experiment is on, the location
     * is resolved to a search location before routing. Otherwise the pending-redirect check runs
     * directly.
     */
    fun handleUserNearByLocation(activity: BaseActivity, intent: Intent) {

        activity.lifecycleScope.launch {
            // The saved location is a JSON string under "current_location", and null means none
            // has been stored.
            val userLocationJson: String? = AndroidHelper.getSecurePreferences()
                .getString("current_location", null)
            if (userLocationJson != null && ExperimentUtils.isShortOnBoardingExperimentOn()) {
                activity.lifecycleScope.launch {
                    val userLocation: UserCurrentLocation? =
                        Utils.fromJson(userLocationJson, UserCurrentLocation::class.java) as UserCurrentLocation?

                    val location = Location("")
                    location.apply {
                        latitude = userLocation!!.latitude
                        longitude = userLocation.longitute
                    }

                    // Converts the stored coordinates into the backend search location, which is
                    // written into the cached job seeker's search criteria when that job seeker
                    // and its preferences exist.
                    val genericSearchApiResponse = GenericApiManager.getLocationByLatAndLng(location!!)
                    val jobSeeker = JobSeekerSingleton.getJobSeeker()
                    val searchCriteria = jobSeeker?.preferences?.searchCriteria
                    searchCriteria?.searchLocation = genericSearchApiResponse.searchDto


                    NewSignInMixpanelEvent.sendDirectOnBoardingEvent("login")

                    val jobId =
                        DataStoreKeysHelper.getRedirectToScreenModel()?.jobId

                    // Without a pending job link, onboarding is completed here with a default
                    // model of "All jobs" and "Other" plus the resolved search location. A link
                    // still takes priority through the redirect check.
                    if (jobId.isNullOrEmpty()) {
                        val jobSeeker = JobSeekerSingleton.getJobSeeker()!!
                        // Work eligibility is set on the cached job seeker before it is sent in
                        // the update.
                        jobSeeker.eligibilityToWork = true
                        retrieveJobs(
                            activity, jobSeeker,
                            OnBoardingModel(
                                OnBoardingModel.OnBoardingData(
                                    "All jobs",
                                    "Other",
                                    genericSearchApiResponse.searchDto
                                )
                            ), false
                        )
                    } else
                        checkIfLoggedInThroughShareJobLinkClick(activity, intent)
                }
            } else {
                // Reached when no location is saved or the short onboarding experiment is off.
                checkIfLoggedInThroughShareJobLinkClick(activity, intent)
            }
        }
    }

    private fun navigateToDefaultScreen(activity: BaseActivity, intent: Intent) {
        activity.let {
            // Passes false as the third argument to the basic login flow helper, together with the
            // original login intent.
            BasicFlowIntentHelper.handleBasicLoginFlow(activity, intent, false)
        }
    }

    private fun handleJobSeekerResponse(
        activity: BaseActivity?,
        jsrResponse: ResponseWrapper<BaseModel>,
        model: OnBoardingModel
    ) {
        // On success the saved job seeker from the response and the onboarding model are stored.
        // On failure the login flow restarts and the error is reported.
        when (jsrResponse) {
            is ResponseWrapper.Success -> {
                activity?.saveOnBoardingData((jsrResponse.data as JobSeekerResponse).jobSeeker, model)
            }

            else -> {
                activity?.restartLoginFlow()
                activity?.handleResponseError(jsrResponse, true)
            }
        }

        // Progress is dismissed after both outcomes, so no dialog is left open whichever branch
        // ran.
        activity?.dismissProgressDialog()
    }

    @JvmStatic
    fun hideProgress(activity: BaseActivity?) {
        activity?.dismissProgressDialog()
    }
}
