/*
 * Lets the user pick a location by panning a Google map hosted in a child SupportMapFragment, then
 * reports the chosen place back to the hosting MapActivity. Once the map is ready, its camera
 * listeners form a debounce: each move cancels pending work and removes the circle, and each idle
 * posts locationUpdateTask for one second later. That task redraws the radius circle at the camera
 * centre and, while shouldUpdateAddress is set, reverse-geocodes the centre through the view
 * model. The flag is set when a gesture or API animation starts and cleared after each response.
 * HTTP 422 or 500 responses open a dialog whose confirm button logs the user out.
 */
package com.valvarex.hunted.map_picker

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.base.components.ui.model.BaseDialogViewModel
import com.base.components.ui.model.DialogLayoutType
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.login.LoginApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.places.location_search.LocationSearchDto
import com.valvarex.hunted.places.placecoders.PostCodeResponseModel
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.BadgeUtils
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.data_store.DataStoreSingleton
import com.valvarex.hunted.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import retrofit2.HttpException

@Suppress(
    "SENSELESS_COMPARISON",
    "unused",
    "NAME_SHADOWING",
    "UNUSED_VARIABLE"
)
class MapsFragment : BaseFragment() {

    private val viewModel: MapScreenViewModel by viewModels()
    /**
     * Main-thread handler that runs locationUpdateTask after a delay; cameraMoveListener clears
     * every callback queued on it.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var locationSearch: LocationSearchDto? = null
    /**
     * Held in kilometres; getRadiusMeters multiplies it by 1000 when drawing the circle.
     */
    private var radius: Double =MapsConstants.minRadius.toDouble()
    private var map: GoogleMap? = null
    private var circle: Circle? = null
    /**
     * Assigned in onAttach only when the host context is a MapActivity; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mapActivity: MapActivity
    private val dialogViewModel = BaseDialogViewModel()
    /**
     * Runs one second after the camera goes idle and does nothing if the fragment is hidden or the
     * map is not ready yet.
     */
    private val locationUpdateTask = Runnable {
        if (!isVisible || map==null) {
            Logger.logError("Fragment is not visible to user $isVisible")
            return@Runnable
        }

        map?.let { googleMap ->
            val target=googleMap.cameraPosition.target
            // The camera target is copied into a Location because fetchAddress and the view model
            // take a Location rather than a LatLng.
            val location= Location("")
            location.latitude=target.latitude
            location.longitude=target.longitude
            // The circle is redrawn on every run, even when no address lookup follows.
            drawRadiusCircle()

            if(shouldUpdateAddress)fetchAddress(location)
        }
    }

    /**
     * Combined with cameraMoveListener, only the idle after the last movement reaches
     * locationUpdateTask.
     */
    private val cameraIdleListener = GoogleMap.OnCameraIdleListener {
        if(map==null)return@OnCameraIdleListener
        try {
            handler.postDelayed(locationUpdateTask, 1000)
        }catch (e:Exception){
            mapActivity?.setLocationLoading(true)
        }
    }

    /**
     * The dialog is stored in the fragment's dialog field so the next address response can dismiss
     * it; the pa button logs out, waits 200 ms, then hides the progress dialog and opens the login
     * screen.
     */
    private fun showErrorDialog(message:String) {
      val context=AndroidHelper.appContext
        dialogViewModel.title = "Message"
        dialogViewModel.message = message
        dialogViewModel.secondaryButtonText = getString(R.string.U1)
        dialogViewModel.primaryButtonText = context.getString(R.string.w1)
        dialogViewModel.layoutType = DialogLayoutType.ConfirmationDialog
        val dialog =
            DialogHelper.createDetailDialog(getActivity() as MapActivity, dialogViewModel)
        dialog!!.findViewById<View>(R.id.H8)!!.setOnClickListener {
            dialog!!.dismiss()

        }
        dialog.findViewById<View>(R.id.pa)!!.setOnClickListener {
            dialog!!.dismiss()
            (requireActivity() as BaseActivity).showProgressDialog(
                "Logging out",
                "Please wait"
            )
            LoginApiManager.logOut()
            Handler(Looper.getMainLooper()).postDelayed({
                (requireActivity() as BaseActivity).dismissProgressDialog()
                logout()
            }, 200)
        }
        dialog.show()
        this.dialog = dialog
    }


    companion object {
        fun newInstance(): MapsFragment {
            return MapsFragment()
        }
    }


    /**
     * Fires repeatedly during movement, so any queued update is dropped and the old circle never
     * lingers away from the new centre.
     */
    private val cameraMoveListener = GoogleMap.OnCameraMoveListener {
        handler?.removeCallbacksAndMessages(null)
        circle?.remove()
    }

    private var shouldUpdateAddress=true

    /**
     * map is set first because the listeners, moveCamera and drawRadiusCircle all read it.
     */
    private val mapReadyCallback = OnMapReadyCallback { googleMap ->
        map = googleMap

// Set up camera listeners
        googleMap.setOnCameraIdleListener(cameraIdleListener)
        googleMap.setOnCameraMoveListener(cameraMoveListener)


// Set zoom limits
        googleMap.setMinZoomPreference(googleMap.minZoomLevel + 1f)
        googleMap.setMaxZoomPreference(googleMap.maxZoomLevel)

//setting up initial location
        try {
            // locationCoordinates holds longitude at index 0 and latitude at index 1, so the
            // indices are swapped for LatLng.
            if (mapActivity.isHomeFlow()) {
                moveCamera(
                    LatLng(
                        JobSeekerSingleton.locationCoordinates[1],
                        JobSeekerSingleton.locationCoordinates[0]
                    ), getZoomLevel()
                )

            }else{
                // No circle exists yet, so getZoomLevel returns the truncated stepSize here.
                moveCamera(ConfigurationManager.configuration.defaultLocation, getZoomLevel())
            }

        }catch (e:Exception){
            // Any failure while reading the stored coordinates falls back to the configured
            // default location.
            moveCamera(ConfigurationManager.configuration.defaultLocation, getZoomLevel())

        }
        // A gesture or an API animation re-enables the address lookup for the next idle.
        googleMap.setOnCameraMoveStartedListener { reason ->
            if (reason == REASON_GESTURE || reason == REASON_API_ANIMATION) {
                shouldUpdateAddress=true
                mapActivity?.setLocationLoading(false)
                Logger.logDebug("2222 in if")

            }
        }

    }




    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            mapActivity = context as MapActivity
            hideLoading()
        }catch (e:Exception){

        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The radius is left at minRadius when there is no job seeker or no maxRadius.
        JobSeekerSingleton.getJobSeeker()?.maxRadius?.toDouble()?.let {
            // Radii of 1 km or less fall back to the default radius
            radius=(if (it > 1) it else MapsConstants.minRadius).toDouble()
        }
        return inflater.inflate(R.layout.t0, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // getMapAsync delivers the map later to mapReadyCallback, so map stays null until then.
        val mapFragment = childFragmentManager.findFragmentById(R.id.m7) as SupportMapFragment?
        mapFragment?.getMapAsync(mapReadyCallback)

    }

    override fun getScreenName(): String ="location_picker_with_map"



    private fun logout() {
        BadgeUtils.clearBadges()
        (requireActivity() as BaseActivity).lifecycleScope.launch {

            BaseActivity.startLoginActivity(requireActivity())
        }
    }

    fun getRadiusMeters(): Double {
        // For example, a radius of 5 gives a circle of 5000 metres.
        return radius * 1000
    }


    fun setRadius(radius:Double) {
        this.radius = radius
        // The circle is redrawn before the zoom is computed, so getZoomLevel sees the new radius
        // when it recentres the camera.
        drawRadiusCircle()

        circle?.let { moveCamera(it.center, getZoomLevel()) }

    }

    fun getSelectedLocation(): LocationSearchDto? {
        return locationSearch ?: JobSeekerSingleton.getLocationSearchDto()

    }

    /**
     * Without a circle this returns stepSize truncated. Otherwise it pads the radius by half and
     * picks the zoom as 16 - log2(padded/500), truncated. For example, a 5000 m circle pads to
     * 7500, 7500/500 = 15, log2(15) ≈ 3.91, and 16 - 3.91 truncates to 12.
     */
    fun getZoomLevel() : Float {
        var zoomLevel = MapsConstants.stepSize.toInt()
        circle?.let {
            val radius = it.radius + it.radius / 2
            val scale = radius / 500
            zoomLevel = (16 - Math.log(scale) / Math.log(2.0)).toInt()

        }
        return zoomLevel.toFloat()
    }

    fun hideLoading() {
        mapActivity?.setLocationLoading(false)
    }

    private fun drawRadiusCircle() {
        try {
            // Removing the old circle first keeps at most one circle on the map.
            circle?.remove()
            circle=map?.addCircle(
                CircleOptions()
                    .center(map?.cameraPosition?.target!!)
                    .radius(getRadiusMeters())
                    .strokeWidth(Utils.dpToPxInt(1).toFloat())
                    .strokeColor(ContextCompat.getColor(requireContext(),R.color.e))
                    .fillColor(0x22201150)
            )
        }catch (e:IllegalStateException){
            // requireContext throws IllegalStateException once the fragment is detached; that case
            // is logged and skipped.
            Logger.logDebug("Error while drawing circle ${e.message}")
        }
    }

    fun setShouldUpdateAddress(shouldUpdate:Boolean){
        shouldUpdateAddress=shouldUpdate
    }

    fun moveCamera(lng: LatLng?, fl: Float) {
        // A null position falls back to the configured default; the call does nothing while map is
        // still null.
        val target = lng?:ConfigurationManager.configuration.defaultLocation
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(target!!,fl))
    }

    fun fetchAddress(location: Location?) {

        // With no location there is no request, and only the loading state is updated.
        if(location==null){
            mapActivity?.setLocationLoading(true)
            return
        }
        // The request uses the host's radius progress; every response clears shouldUpdateAddress
        // and closes any open dialog before it is handled.
        viewModel.getFullAddressByLatAndLng(mapActivity?.getRadiusProgress()!!,location){ response ->
            setShouldUpdateAddress(false)
            dialog?.let {
                try {
                    if (it.isShowing) {
                        it.dismiss()
                    }

                }catch (e:Exception){

                }
            }

            when (response) {
                is ResponseWrapper.Success -> {
                    // First, get the location
                    locationSearch = (response.data as PostCodeResponseModel).location

                    // Then construct name and postcode text
                    val locationName = StringBuilder()


                    // The label is the place name, followed by ", postcode" only when a postcode
                    // is present.
                    locationName.append(locationSearch!!.getName())
                    locationSearch!!.getPostCode()?.let {
                        locationName.append(", $it")
                    }

                    // Update UI with the combined information

                    mapActivity?.let {
                        it.setLocationName(locationName.toString())
                        it.setLocationLoading(true)
                    }


                }

                is ResponseWrapper.Error -> {
                    when (response.exception) {
                        is HttpException -> {

                            mapActivity?.setLocationLoading(true)
                            // Only status 422 or 500 opens the logout dialog, with the selected
                            // country passed into the message; other HTTP codes go to the
                            // activity's resolveErrorMessage.
                            if((response.exception as HttpException).code()==422||(response.exception as HttpException).code()==500){
                                val errorMessage =
                                    getString(R.string.v1,
                                        DataStoreSingleton.getSelectedCountry()
                                    )


                                showErrorDialog(errorMessage)
                            }else{
                                mapActivity?.setLocationLoading(true)
                                (requireActivity() as BaseActivity).resolveErrorMessage(
                                    response,
                                    true
                                )
                            }

                        }

                        else -> {
                            // Errors other than HTTP errors are handed to resolveErrorMessage only
                            // while mapActivity is non-null.
                            mapActivity?.let {
                                it.setLocationLoading(true)
                                (requireActivity() as BaseActivity).resolveErrorMessage(
                                    response,
                                    true
                                )
                            }

                        }
                    }
                }

                else -> {}
            }
        }
    }


}
