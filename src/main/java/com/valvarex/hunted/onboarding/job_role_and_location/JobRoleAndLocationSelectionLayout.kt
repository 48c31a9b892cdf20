/*
 * A ScrollView that binds its inflated children and wires up two autocomplete fields: job role
 * suggestions through JobTitleAutoItemAdapter, and location suggestions through Google Places
 * predictions. The host registers callbacks for role selection, location selection and the search
 * button, and can enable or disable search. Every public method reads binding, so none of them may
 * be called before onFinishInflate has run. The role click listener relies on the adapter that
 * onFinishInflate installs, and each call to setLocationAutoFillAdapter replaces the location
 * adapter with a new Places service.
 */
package com.valvarex.hunted.onboarding.job_role_and_location

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ScrollView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.valvarex.hunted.R
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.chatbot.job_title.JobTitleAutoCompleteResponse
import com.valvarex.hunted.chatbot.job_title.JobTitleAutoItemAdapter
import com.valvarex.hunted.databinding.OnBoardingLayoutBinding
import com.valvarex.hunted.places.PlacesAutoCompleteAdapter
import com.valvarex.hunted.places.google_location_service.GooglePlacesService
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.ViewUtils

class JobRoleAndLocationSelectionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr)
{
    /**
     * This is only assigned in onFinishInflate, and any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OnBoardingLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The layout's views are children of this ScrollView after XML inflation, so the binding
        // is made on this view rather than by inflating a new view.
        binding = OnBoardingLayoutBinding.bind(this)

        binding.apply {

            with(ViewUtils) {
                jobRoleAutoCompleteTextView.setEndDrawable(R.drawable.ic_navigate_pin, 18)
                locationAutoCompleteTextView.setEndDrawable(R.drawable.ic_navigate_pin, 18)
            }

            setJobRoleAdapter()
        }

    }


    private fun setJobRoleAdapter()
    {

        val  jobTitleInput = binding.jobRoleAutoCompleteTextView

        val jobTitleAutoItemAdapter =
            JobTitleAutoItemAdapter(jobTitleInput.context) { _, _ ->
            }
        jobTitleAutoItemAdapter.setSearchMode(true)
        jobTitleInput.setAdapter(jobTitleAutoItemAdapter)
        jobTitleAutoItemAdapter.setListener { _, _ ->
        }
    }


    fun setOnJobRoleSelectedListener(onJobRoleSelection: (JobTitleAutoCompleteResponse.JobTitleItem) -> Unit) {

        val  jobTitleInput = binding.jobRoleAutoCompleteTextView
        jobTitleInput.apply {
            onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    val adapter = adapter as JobTitleAutoItemAdapter
                    // This throws if the adapter has no item list.
                    val item = adapter.items?.get(position)!!
                    this.setText(item.getMicroRoleValue())
                    // Posting defers moving the cursor until the new text has been applied, so the
                    // cursor lands after the full role text.
                    post { this.setSelection(this.length()) } // Move cursor to the end of the input

                    // The host is notified only after the field shows the chosen role.
                    onJobRoleSelection(item)

                    Logger.logError(item.toString())
                }
        }
    }

    fun setOnSearchJobClickListener(onSearchJobClick: () -> Unit)
    {
        binding.searchJobsButton.setOnClickListener {
            onSearchJobClick()
        }
    }

    fun setLocationAutoFillAdapter(showLoader: () -> Unit, onLocationSelection:(Place)->Unit)
    {
        val googlePlacesService = GooglePlacesService<AutocompletePrediction>(context)
        val placesAutoCompleteAdapter =
            PlacesAutoCompleteAdapter(context, googlePlacesService ) { item, position ->
                val dropdownPosition = binding.locationAutoCompleteTextView.adapter.count - 1
                // Skip invoking the callback for the last item in the dropdown
                if (dropdownPosition == position) {
                    return@PlacesAutoCompleteAdapter
                }

                // The loader is shown before the place details are requested, and the dropdown is
                // closed so that no second pick is made meanwhile.
                showLoader()
                binding.locationAutoCompleteTextView.dismissDropDown()

                val prediction = item as AutocompletePrediction

                // Full place details arrive through this callback, and onLocationSelection is only
                // called from inside it.
                googlePlacesService.fetchPlaceById(prediction.placeId) { place ->
                    Logger.logDebug("Selected place $place")
                    onLocationSelection(place as Place)
                }
            }

        // The hint is read from configuration each time the adapter is wired.
        binding.locationAutoCompleteTextView.hint = ConfigurationManager.configuration.locationHint
        binding.locationAutoCompleteTextView.setAdapter(placesAutoCompleteAdapter)
    }

    fun setSearchEnabled(isEnable: Boolean)
    {
        binding.searchJobsButton.isEnabled = isEnable
    }
}
