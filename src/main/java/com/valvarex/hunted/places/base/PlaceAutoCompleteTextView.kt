package com.valvarex.hunted.places.base

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.GestureDetectorCompat

import com.base.components.ui.BaseAppCompatAutoCompleteTextView
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.JulieChatbotLocationComponentLayoutBinding
import com.valvarex.hunted.interfaces.LocationHeaderListener
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.ViewUtils

/**
 * Auto-complete text view for location input, backed by a [PlacesAutoCompleteAdapter].
 */
open class PlaceAutoCompleteTextView : BaseAppCompatAutoCompleteTextView {

    private var context: Context? = null
    protected lateinit var autoCompleteAdapter: PlacesAutoCompleteAdapter
    private var gestureDetector: GestureDetectorCompat? = null
    private lateinit var binding: JulieChatbotLocationComponentLayoutBinding

    /** Raw place object from the last location selection. */
    var lastSelectedPlace: Any? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = JulieChatbotLocationComponentLayoutBinding.bind(this)
        setFocusable(true)
        setFocusableInTouchMode(true)
        setClickable(true)
        this.context = getContext()
        initialize()
    }

    /**
     * Shows [value] in the location field without opening suggestions, switches the field to the
     * default place service and installs the touch handling of [handleTouch].
     *
     * @param value              The text to display as the location value.
     * @param isSelected         True moves the cursor to the end of the text; false hides the cursor.
     * @param shouldFocusAddress True clears focus while the text is set and, for an empty or selected
     *                           value, focuses the field and shows the keyboard afterwards.
     */
    fun addObserver(value: String, isSelected: Boolean, shouldFocusAddress: Boolean = true) {
        // The threshold can never be reached and the drop-down has no height while the text is
        // set, so setting the text starts no search and shows no suggestions.
        binding.locationInput.setThreshold(Int.MAX_VALUE)
        binding.locationInput.setDropDownHeight(0)
        if (shouldFocusAddress) {
            // Clearing focus before the text is set keeps the field from reacting as if the user
            // typed it.
            binding.locationInput.clearFocus()
        }
        binding.locationInput.setText(value)
        // The drop-down height is restored only after the text is in place.
        binding.locationInput.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        if (shouldFocusAddress) {
            binding.locationInput.clearFocus()
        }
        // From here on, suggestions need at least 3 characters, overriding the 2 set in
        // initialize.
        binding.locationInput.setThreshold(3)
        // Type 0 selects PostCoderPlacesService.
        binding.locationInput.setAutoCompleteServiceType(PlaceFactory.createService(0))
        binding.locationInput.setHideIcon(true)
        if (TextUtils.isEmpty(value)) {
            if (shouldFocusAddress) {
                setFocusToAddressView()
            }
        } else if (!isSelected) {
            binding.locationInput.setCursorVisible(false)
        } else {
            binding.locationInput.setSelection(value.length)
            if (shouldFocusAddress) {
                setFocusToAddressView()
            }
        }
        // This replaces the field's touch handling; handleTouch still passes each event to
        // onTouchEvent.
        binding.locationInput.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return binding.locationInput.handleTouch(v, event)
            }

        })

    }

    // Passes the touch on to the view and, on a handled release, shows the cursor at the end of the text.
    fun handleTouch(v: View, event: MotionEvent): Boolean {
        val onTouchEvent = v.onTouchEvent(event)
        // Only a handled release on a PlaceAutoCompleteTextView moves the cursor to the end; other
        // views just get the event.
        if (v is PlaceAutoCompleteTextView && onTouchEvent && event.action == MotionEvent.ACTION_UP) {
            v.setCursorVisible(true)
            v.setSelection(v.text.toString().length)
            v.requestFocus()
        }
        return onTouchEvent
    }

    /**
     * Sets a place selection listener that stores the selected place, hides the keyboard of
     * [activityContext] and passes the place to [onLocationSelection]. Item clicks are routed to
     * the same listener.
     */
    fun setLocationSelectionListener(activityContext: Context?, onLocationSelection: (Any) -> Unit) {

        val onLocationSelectionListener: (Any) -> Unit = { place ->
            lastSelectedPlace = place
            activityContext?.let {
                // A non-null activityContext must be an Activity, or this cast throws.
                Utils.hideKeyboardForActivity(it as Activity)
            }
            onLocationSelection(place)
        }
        val placeSelectionListener = object : AbstractPlaceSelectionListener<Any>() {
            override fun onPlaceSelected(placeObject: Any) {
                onLocationSelectionListener(placeObject)
            }

            override fun onPlaceSelectionCleared() {
                super.onPlaceSelectionCleared()
            }
        }
        binding.locationInput.setPlaceSelectionListener(placeSelectionListener)
        binding.locationInput.setOnItemClickListener { parent, v, position, id ->

            var placeObject: Any?
            placeObject = parent?.adapter?.getItem(position)
            // Takes the item from the clicked list's adapter and falls back to autoCompleteAdapter
            // at the same position when that gives null.
            if (placeObject == null || parent?.adapter == null) {
                placeObject = autoCompleteAdapter.getItem(position)
            }
            // Throws if neither adapter has an item at this position.
            placeSelectionListener.onPlaceSelected(placeObject!!)
        }
    }

    private fun initialize() {
        // context is assigned in onFinishInflate just before this call, so it is non-null here.
        autoCompleteAdapter = PlacesAutoCompleteAdapter(context!!, R.layout.place_autocomplete_item)
        gestureDetector = GestureDetectorCompat(getContext(), SingleTapConfirm(autoCompleteAdapter))
        setAdapter(autoCompleteAdapter)
        // Suggestions start after 2 characters until addObserver raises this to 3.
        threshold = 2
        dropDownVerticalOffset = ViewUtils.dpToPx(4F, getContext())
    }

    /**
     * Returning true from these tap callbacks makes the detector report the tap, and onTouchEvent
     * then clears the selection. A long press clears it directly.
     */
    private class SingleTapConfirm(private val adapter: PlacesAutoCompleteAdapter) :
        GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            return true
        }

        override fun onContextClick(e: MotionEvent): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            adapter.selectionListener?.onPlaceSelectionCleared()
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return true
        }

    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // gestureDetector exists only after initialize, so this relies on inflation having
        // finished. Every reported gesture clears the selection, and the event still reaches
        // super.
        if (gestureDetector!!.onTouchEvent(event)) {
            // The cast holds because initialize installs a PlacesAutoCompleteAdapter.
            val placeAdapter = adapter as PlacesAutoCompleteAdapter
            placeAdapter.selectionListener?.onPlaceSelectionCleared()
        }

        return super.onTouchEvent(event)
    }

    /**
     * The adapter searches only while a listener is set, so null here also stops filtering.
     */
    fun setPlaceSelectionListener(listener: PlaceSelectionListener<Any>?) {
        autoCompleteAdapter.selectionListener = listener
        setListener(listener)
    }

    fun setAutoCompleteServiceType(service: PlaceService<*, *>?) {
        autoCompleteAdapter.setPlaceService(service)
    }

    fun setHeaderListener(headerListener: LocationHeaderListener?) {
        autoCompleteAdapter.setHeaderListener(headerListener)
    }

    fun setHideIcon(hide: Boolean) {
        autoCompleteAdapter.setHideIcon(hide)
    }

    private fun setFocusToAddressView() {
        // Focus and the keyboard are requested 50 ms later, not right away.
        binding.locationInput.postDelayed({
            binding.locationInput.requestFocus()
            Utils.showKeyboardForActivity(getContext())
        }, 50L)
    }
}
