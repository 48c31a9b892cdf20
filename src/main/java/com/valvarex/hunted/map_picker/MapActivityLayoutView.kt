/*
 * Custom ConstraintLayout for the map picker that binds its inflated children in onFinishInflate,
 * owns a MapsFragment, and passes radius and location actions to it and to the host MapActivity.
 * The seek bar sets the radius: each change rewrites the subtitle, which is clamped at the
 * minimum, and releasing the thumb pushes the value to the fragment. attachMapActivity must run
 * before the confirm button is pressed.
 */
package com.valvarex.hunted.map_picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.model.LatLng
import com.valvarex.hunted.databinding.ActivityMapBinding

class MapActivityLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SeekBarListener {

    lateinit var mapActivity: MapActivity
    private lateinit var binding: ActivityMapBinding
    private lateinit var mapsFragment: MapsFragment
    val locationName: String
        get() = binding.titleText.text.toString()

    val mapFragmentInstance: MapsFragment
        get() = mapsFragment

    /**
     * When the seek bar is indeterminate, its progress is ignored and the default radius is
     * returned instead.
     */
    val seekbarProgress: Int
        get() = if (binding.seekBar.isIndeterminate) MapActivityHelper.getDefaultRadius() else binding.seekBar.progress
    /**
     * Stays null until setCurrentLocation is called, and the refresh click does nothing while it
     * is null.
     */
    private var currentLocation: LatLng? = null

    fun setCurrentLocation(location: LatLng?) {
        currentLocation = location
    }

    fun attachMapActivity(activity: MapActivity) {
        this.mapActivity = activity
    }

    interface MapActivityLayoutEventListener : AutoCompletePlaceListener {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ActivityMapBinding.bind(this)
        mapsFragment = MapsFragment.newInstance()
        // The view's context is cast to MapActivity, so this layout can only be inflated inside a
        // MapActivity, or the cast throws.
        AutoCompletePlace.initializePlaceSdk(context as MapActivity, context as MapActivity)
        setupSeekBar()
        binding.actionButton.setOnClickListener {
            handleConfirmClick(this, it)
        }
        binding.imageView.setOnClickListener {
            handleRefreshClick(this, it)
        }
    }

    private fun setupSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(this)
        val defaultRadius = MapActivityHelper.getDefaultRadius()
        // The maximum is maxRadius converted to display units and truncated to an int.
        binding.seekBar.max = MapActivityHelper.toDisplayDistance(MapsConstants.maxRadius)
            .toInt()
        binding.seekBar.progress = defaultRadius
        binding.subtitleText.text = resources.getQuantityString(
            MapActivityHelper.getRadiusUnitPluralRes(),
            defaultRadius,
            defaultRadius
        )
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val currentProgress = binding.seekBar.progress
        // Keep the radius from going below the minimum
        if (currentProgress < MapsConstants.minRadius) {
            binding.seekBar.progress = MapsConstants.minRadius
            binding.subtitleText.text = resources.getQuantityString(
                MapActivityHelper.getRadiusUnitPluralRes(),
                MapsConstants.minRadius,
                MapsConstants.minRadius
            )
        } else {
            binding.subtitleText.text = resources.getQuantityString(
                MapActivityHelper.getRadiusUnitPluralRes(),
                progress,
                progress
            )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        mapFragmentInstance.setRadius(seekBar!!.progress.toDouble())
    }

    fun moveToLocation(location: LatLng?) {
        mapFragmentInstance.moveCamera(location, mapFragmentInstance.getZoomLevel())
    }

    fun setIsApiFetchRequiredFlag(val_: Boolean) {
        mapFragmentInstance.setShouldUpdateAddress(val_)
    }

    fun setLocationName(name: String?) {
        binding.titleText.text = name
    }

    fun setConfirmEnabled(val_: Boolean) {
        binding.actionButton.isEnabled = val_
    }

    fun showRefreshButton() {
        binding.imageView.visibility = View.VISIBLE
    }

    companion object {

        private fun handleConfirmClick(layout: MapActivityLayoutView, view: View) {
            // Throws if attachMapActivity was never called or the fragment has no selected
            // location.
            layout.mapActivity.onLocationSelected(layout.mapFragmentInstance.getSelectedLocation()!!)
        }

        private fun handleRefreshClick(layout: MapActivityLayoutView, view: View) {
            layout.currentLocation?.let {
                // The flag is set before the camera moves, so it is already on when the move
                // happens.
                layout.setIsApiFetchRequiredFlag(true)
                layout.mapFragmentInstance.moveCamera(
                    it, layout.mapFragmentInstance.getZoomLevel()
                )
            }
        }
    }

}
