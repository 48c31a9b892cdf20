/*
 * Runs the home search bar in two modes, tracked by searchToolBarView.editModeEnabled. Display
 * mode shows the stored location, radius and role as clickable text. Edit mode hides the search
 * container, shows the voice icon and turns the role input into a focused, empty text field. A
 * click on the bar container enters edit mode and a click on the voice icon leaves it, each before
 * calling the caller's callback. On every exit the fields are read back from JobSeekerSingleton
 * and DataStoreSingleton, and the click setters only work after onFinishInflate has created the
 * binding.
 */
package com.valvarex.hunted.home.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import com.base.components.listeners.AbstractKeyHandlerListener
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.job_title.TitleJobAppCompatAutoCompleteTextView
import com.valvarex.hunted.databinding.HomeSearchBarBinding
import com.valvarex.hunted.map_picker.MapActivityHelper
import com.valvarex.hunted.places.location_search.LocationSearchDto
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.data_store.DataStoreSingleton

class HomeSearchBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private lateinit var binding: HomeSearchBarBinding
    var searchToolBarView: SearchToolBarViewModel? = null

    var listener: HomeSearchBarLayoutListener? = null

    val cityAutoCompleteTextView: EditText get() = binding.searchInput

    val textView: TitleJobAppCompatAutoCompleteTextView get() = binding.jobTitleInput

    private fun enterEditMode() {
        // searchToolBarView must already be set here, unlike in exitEditMode, which tolerates null
        // so it can run during inflation.
        searchToolBarView!!.editModeEnabled.value = true
        binding.voiceSearchIcon.visibility = VISIBLE
        binding.searchContainer.visibility = GONE
        textView.apply {
            isClickable = false
            isFocusableInTouchMode = true
            isFocusable = true
            setText(null)
            requestFocus()
            dismissDropDownView()
            // After setText(null) the text is empty, so this puts the cursor at position 0.
            setSelection(text.toString().length)
        }
    }

    private fun locationText(dto: LocationSearchDto?): String = dto?.getFormattedAddress().orEmpty()

    private fun refreshLocationFields() {
        val locationText = locationText(JobSeekerSingleton.getLocationSearchDto())
        // Comparing first skips setText when nothing changed, so text watchers do not fire and the
        // cursor stays where it is.
        if (binding.searchInput.text.toString() != locationText) {
            binding.searchInput.setText(locationText)
        }
        // The same default radius is formatted either way: only a selected country equal to US, in
        // any letter case, picks the miles string, and every other value picks kilometres.
        val radiusText =
            if (DataStoreSingleton.getSelectedCountry().equals("US", ignoreCase = true)) {
                context.getString(R.string.radius_miles_format, MapActivityHelper.getDefaultRadius().toFloat())
            } else {
                context.getString(R.string.radius_km_format, MapActivityHelper.getDefaultRadius().toFloat())
            }
        binding.clearText.text = radiusText
    }

    fun exitEditMode() {
        searchToolBarView?.editModeEnabled?.value = false

        refreshLocationFields()
        binding.voiceSearchIcon.visibility = GONE
        binding.searchContainer.visibility = VISIBLE
        textView.apply {
            isFocusableInTouchMode = false
            isFocusable = false
            isClickable = true
        }
        refreshRoleField()
    }

    fun setOnLocationClickListener(onClick: () -> Unit) {
        binding.searchInput.setOnClickListener { onClick() }
        binding.clearText.setOnClickListener { onClick() }
    }

    fun setOnRoleSelectionClickListener(onRoleSelectionViewClicked: () -> Unit) {
        binding.searchBarContainer.setOnClickListener {
            enterEditMode()
            onRoleSelectionViewClicked()
        }

        binding.jobTitleInput.setOnClickListener {
            binding.jobTitleInput.dismissDropDownView()

            // The role input is only focusable in edit mode, so in display mode a tap is forwarded
            // to the container and enters edit mode, while in edit mode it only closes the
            // drop-down.
            if (!binding.jobTitleInput.hasFocus()) {
                binding.searchBarContainer.performClick()
            }
        }
    }

    fun refreshRoleField() {
        val expected = JobSeekerSingleton.getTrimmedMicroRole().orEmpty()
        if (binding.jobTitleInput.text.toString() != expected) {
            binding.jobTitleInput.setText(expected)
        }
    }

    fun setOnCrossButtonClickListener(onCrossButtonClick: () -> Unit) {
        binding.voiceSearchIcon.setOnClickListener {
            exitEditMode()
            onCrossButtonClick()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = HomeSearchBarBinding.bind(this)
        textView.threshold = 1

        exitEditMode()
        refreshRoleField()
        refreshLocationFields()

        binding.jobTitleInput.listener = object : AbstractKeyHandlerListener() {
            override fun onBackKeyPressed() {
                super.onBackKeyPressed()
                Utils.hideKeyboardForContext(context)
            }

            override fun onImeAction() {
                super.onImeAction()

                // only hide the keyboard when there are suggestions to show
                if (binding.jobTitleInput.adapter.count > 0) {
                    Utils.hideKeyboardForContext(context)
                }
            }
        }
    }

    /**
     * Callbacks used by RoleSelectionLayout: one delivers the header message for a query, and the
     * other delivers a chosen role together with the previous one.
     */
    interface HomeSearchBarLayoutListener {
        fun onHeaderMessage(queryTitle: CharSequence?, responseMessageFromApi: String)
        fun onRoleSelected(newRole: String?, oldRole: String?)
    }
}
