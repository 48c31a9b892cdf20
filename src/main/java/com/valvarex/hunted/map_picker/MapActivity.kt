/*
 * Hosts a map where the user picks a job-search location and radius, then saves it according to
 * the flow named in the launching intent: onboarding, home, or browsing for a missing field. It
 * hands itself to the map layout, which calls back with place picks, address results and the final
 * confirm. On confirm, onLocationSelected builds the job seeker through MapActivityHelper and
 * either stores it locally or sends it to the server before completeFlow routes onward. A location
 * observer fetches the device position, saves it as JSON in secure preferences, and recentres the
 * map on the main thread.
 */
package com.valvarex.hunted.map_picker

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.ActivityMapBinding
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.domain.JobSeekerResponse
import com.valvarex.hunted.domain.UserCurrentLocation
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.location.GetLocation
import com.valvarex.hunted.location.LocationPermissionObserver
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.UserApiManager
import com.valvarex.hunted.onboarding.OnBoardingApiManager
import com.valvarex.hunted.onboarding.OnBoardingSelectionPostDto
import com.valvarex.hunted.onboarding.OnBoardingUserSelection
import com.valvarex.hunted.places.location_search.LocationSearchDto
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.BasicFlowIntentHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapActivity : BaseActivity(), MapActivityLayoutView.MapActivityLayoutEventListener {

    override fun onPlaceSelected(place: Place) {
        // Confirm stays disabled from here until the map fragment finishes resolving an address
        // for the picked coordinates.
        with(binding.mapLayout) {
            //disable confirm button until we get the address
            setIsApiFetchRequiredFlag(true)
            setConfirmEnabled(false)
            val latLong = place.latLng
            moveToLocation(latLong)
            // The provider name is left empty because only latitude and longitude are passed to
            // fetchAddress; if mapFragmentInstance is null, no address is requested.
            val location = Location("")
            location.latitude = latLong.latitude
            location.longitude = latLong.longitude
            mapFragmentInstance?.fetchAddress(location)
        }
    }

    /**
     * Moves the camera, marks the point as the current location and shows the refresh button; only
     * reached through scheduleMapUpdate, which posts it to the main looper.
     */
    private fun updateMapLocation(location: Location) {
        val latLong = LatLng(location.latitude, location.longitude)
        with(binding.mapLayout) {
            moveToLocation(latLong)
            setCurrentLocation(latLong)
            showRefreshButton()
        }
    }

    lateinit var binding: ActivityMapBinding
    private lateinit var locationPermissionObserver: LocationPermissionObserver
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout needs this activity attached before the fragment is added, because it reports
        // place picks and confirms back through this object.
        binding.mapLayout.attachMapActivity(this)
        with(binding.toolbar.root) {
            setTitleView(getString(R.string.r1))
            setOnBackButtonClickListener {
                cancel()
            }
        }
        addMapFragment()
        setupLocationObserver()
        // Only onboarding asks for the device location on open; the other flows wait for the
        // location permission result.
        if (isOnboardingFlow())
            locationPermissionObserver.fetchUserLocation()

    }

    private fun addMapFragment() {
        BaseFragment.addFragment(
            hostActivity as FragmentActivity, R.id.o7,
            binding.mapLayout.mapFragmentInstance
        )
    }


    override fun onError(message: String?) {

    }

    /**
     * Runs only after a successful server update: it stores the returned job seeker, refreshes
     * analytics properties, then routes through completeFlow.
     */
    private fun onJobSeekerUpdated(jobSeeker: JobSeeker) {
        DataStoreKeysHelper.storeJobSeekerChecked(jobSeeker)
        MixPanelEventManager.updateJobSeekerProperties()
        MapLocationSelectionAnalyticsEventHelper.trackOnboardingWhereDone(eventSourceName)
        completeFlow()
    }

    private fun updateJobSeeker(jobSeeker: JobSeeker) {
        val graphResponse = MutableLiveData<ResponseWrapper<BaseModel>>()
        // One-shot observer: it removes itself on the first emission, so a later value on the same
        // LiveData is not handled twice.
        val observer = object : Observer<ResponseWrapper<BaseModel>> {
            override fun onChanged(response: ResponseWrapper<BaseModel>) {
                graphResponse.removeObserver(this)
                dismissProgressDialog()
                if (response is ResponseWrapper.Success) {
                    // A success is expected to carry a JobSeekerResponse with a non-null
                    // jobSeeker; the cast and !! throw otherwise.
                    onJobSeekerUpdated((response.data as JobSeekerResponse).jobSeeker!!)
                } else {
                    dismissProgressDialog()
                    handleResponseError(response, true)
                }

            }
        }
        graphResponse.observe(hostActivity, observer)
        UserApiManager.updateJobSeeker(jobSeeker, graphResponse)

    }

    /**
     * The progress dialog shown here is dismissed by the observer in updateJobSeeker. The
     * onboarding POST is fired without waiting for its result; only the job seeker update decides
     * what happens next.
     */
    private fun submitOnBoardingSelection(jobSeeker: JobSeeker) {
        showProgressDialog("Please wait...", "Retrieving jobs...")
        val jobChangeReason = jobSeeker.moveBetweenJobsReason
        val jobSeekerMicroRole = jobSeeker.getJobSeekerMicroRole()
        val onBoardingPostReqDto =
            OnBoardingSelectionPostDto(
                jobChangeReason,
                jobSeekerMicroRole,
                jobSeeker.microRole,
                jobSeeker.preferences?.searchCriteria?.searchLocation
            )
        OnBoardingApiManager.postOnBoardingSelection(onBoardingPostReqDto)
        updateJobSeeker(jobSeeker)


    }

    /**
     * Each flow ends differently: onboarding records the sign-up flag and then hands off to the
     * login flow helper, home returns RESULT_OK to its caller, and missing-field browsing hands
     * off without the flag. If no flag matches, the activity stays open.
     */
    private fun completeFlow() {
        if (isOnboardingFlow()) {
            lifecycleScope.launch {
                AndroidHelper.getSecurePreferences()
                    .putBoolean("is_sign_up", true)
                BasicFlowIntentHelper.handleBasicLoginFlow(hostActivity, intent, true)
            }
        } else if (isHomeFlow()) {
            setResult(RESULT_OK)
            finish()
        } else if (isBrowsingMissingField()) {
            BasicFlowIntentHelper.handleBasicLoginFlow(this, intent, true)
        }
    }

    fun onLocationSelected(locationDto: LocationSearchDto) {
        // Read before buildJobSeeker, because that call changes the same singleton object in
        // place; read afterwards, it would always match the new value.
        val oldMaxRadius = JobSeekerSingleton.getJobSeeker()?.maxRadius?.toInt()
        val userSelectionObject =
            intent.getParcelableExtra<OnBoardingUserSelection>("onBoardingSelectionKey")
                ?: OnBoardingUserSelection()
        val currentMaxRadius = binding.mapLayout.seekbarProgress
        val jobSeeker = MapActivityHelper.buildJobSeeker(
            locationDto,
            userSelectionObject,
            currentMaxRadius.toDouble()
        )
        // Checked first: a guest or missing-field browse is stored locally only, even if the
        // intent also names the onboarding or home flow.
        if (isBrowsingMissingField() || jobSeeker.isGuestJobSeeker()) {
            DataStoreKeysHelper.storeJobSeeker(jobSeeker)
            completeFlow()
            return
        }
        if (isOnboardingFlow()) {
            submitOnBoardingSelection(jobSeeker)
            return
        }
        if (isHomeFlow()) {
            // Radii are compared as whole numbers, so 16.09 and 16.4 count as equal and no radius
            // request is sent.
            if (oldMaxRadius != jobSeeker.maxRadius?.toInt()) {
                updateMaxRadius(jobSeeker.maxRadius!!)
            }
            DataStoreKeysHelper.storeJobSeeker(jobSeeker)
            completeFlow()
        }
    }

    fun setLocationLoading(loading: Boolean) {
        // With a location name present, confirm follows the passed flag; with no name, it stays
        // disabled.
        if (!TextUtils.isEmpty(binding.mapLayout.locationName)) {
            binding.mapLayout.setConfirmEnabled(loading)
        } else {
            binding.mapLayout.setConfirmEnabled(false)
        }

    }

    fun setLocationName(locationName: String?) {
        binding.mapLayout.setLocationName(locationName)
    }

    override fun getScreenName(): String {
        // The shared helper flag is rewritten on each call, so screenName is read after it matches
        // this activity's intent.
        MapLocationSelectionAnalyticsEventHelper.isOnBoarding = isHomeFlow()
        return MapLocationSelectionAnalyticsEventHelper.screenName
    }

    fun cancel() {
        // An empty Intent goes back with RESULT_CANCELED, so the caller receives no location data.
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    override fun trackScreenOpen() {
        if (isOnboardingFlow()) {
            MapLocationSelectionAnalyticsEventHelper.trackOnboardingWhereOpen(eventSourceName)
        } else {
            MapLocationSelectionAnalyticsEventHelper.trackScreenOpen(eventSourceName)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Location is fetched again only when LOCATION_PERMISSION_REQUEST returns RESULT_OK.
        if (requestCode == GetLocation.LOCATION_PERMISSION_REQUEST && resultCode == RESULT_OK) {
            locationPermissionObserver.fetchUserLocation()
        }
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onBackPressed() {
        super.onBackPressed()
        cancel()
    }

    private fun updateMaxRadius(radius: Double) {
        UserApiManager.updateJobSeekerRadius(radius)
    }

    private val eventSourceName: String
        get() = if (isOnboardingFlow()) "on_boarding_select_job_role" else "find_jobs"

    private fun isBrowsingMissingField(): Boolean {
        return intent.getBooleanExtra("isBrowsingForMissingField", false)
    }

    private fun isOnboardingFlow(): Boolean {
        // getStringExtra returns null when the extra is absent; Kotlin's nullable equals then
        // yields false, so a missing extra counts as no flow.
        return intent.getStringExtra("source_screen_name").equals("onboardingflow")
    }

    fun getRadiusProgress(): Int {
        return binding.mapLayout.seekbarProgress
    }

    fun isHomeFlow(): Boolean {
        return intent.getStringExtra("source_screen_name").equals("homeActivity")
    }

    private fun setupLocationObserver() {
        locationPermissionObserver = LocationPermissionObserver(hostActivity) { location ->
            if (location != null) {
                val currentLocation = Utils.toJson(
                    UserCurrentLocation(location.latitude, location.longitude),
                    UserCurrentLocation::class.java
                )
                lifecycleScope.launch(Dispatchers.Default) {
                    AndroidHelper.getSecurePreferences().putString(
                        "current_location",
                        currentLocation
                    )
                    scheduleMapUpdate(location)
                }
            }
            if (location == null) {
                scheduleMapUpdate(location)
            }
        }
    }

    private fun scheduleMapUpdate(location: Location?) {
        // Null fixes are dropped. Others are posted to the main looper 80 ms later, so
        // updateMapLocation touches views on the UI thread even when called from the background
        // coroutine.
        if (location == null) return
        Handler(Looper.getMainLooper()).postDelayed(
            { updateMapLocation(location) },
            80L
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are forwarded so the observer can continue its location request; this
        // activity adds no work of its own in the callback.
        locationPermissionObserver.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        ) {

        }
    }
}
