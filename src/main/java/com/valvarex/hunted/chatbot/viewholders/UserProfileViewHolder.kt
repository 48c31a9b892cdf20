/*
 * Binds one ProfileViewModel to a personal-details form of five input layouts and sends picker
 * requests to the listener. Clicks on the title and job-type fields open a bottom sheet built from
 * the profile, and the choice comes back through onItemSelected. The date field opens a picker
 * whose result comes back through onDateSelected. Each of these paths ends in onTextChanged, which
 * recomputes the action button from the views list. bindItem must run before any click or
 * callback, because it assigns the lateinit profile and views, and submitModel hands the profile
 * to onComponentDismissed only after the required fields pass.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.View
import com.base.components.interfaces.AdapterItemInterface
import com.google.android.material.textfield.TextInputLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.chatbot.models.DateViewModel
import com.valvarex.hunted.chatbot.models.ProfileViewModel
import com.valvarex.hunted.databinding.JulieUserProfileItemLayoutBinding
import com.valvarex.hunted.domain.ProfileBottomSheetModelView
import java.util.Calendar

class UserProfileViewHolder(    private val binding: JulieUserProfileItemLayoutBinding,
    context: Context,
    listener: ProfileAssessmentListener,
) : BaseProfileAccessViewHolder(context, binding.root, listener), View.OnClickListener {

    override fun onClick(v: View) {
        val viewId = v.id
        when (viewId) {
            R.id.pd,
            R.id.n6 -> {
                // The tag picks which stored profile value seeds the sheet: n6 means TITLE and pd
                // means JOB_TYPE. The same string returns as the sheet model's tag in
                // onItemSelected.
                val tag = if (viewId == R.id.n6) "TITLE" else "JOB_TYPE"
                val summaryViewModel =
                    BottomSheetModelView.create(profile, profile.getValue(tag), tag)
                summaryViewModel.setListener(itemSelectedListener)
                listener.showBottomSheet(ChatItemType.PERSONAL_INFORMATION, summaryViewModel)
            }

            R.id.gd -> listener.onDateSelected(
                ChatItemType.PERSONAL_INFORMATION,
                createDateModel()
            )
            R.id.N7 -> submitModel(v.tag as ProfileViewModel)
        }
    }

    override fun onItemSelected(summaryViewModel: ProfileBottomSheetModelView?) {
        val subStr = summaryViewModel!!.tag

        // Only TITLE and JOB_TYPE map to an edit text. Any other tag gives null, so the let block
        // is skipped and the profile stays unchanged.
        val modifiedTag  = if ("TITLE" == subStr) binding.editTextA else if ("JOB_TYPE" == subStr) binding.editTextC else null

        modifiedTag?.let {
            it.setText(summaryViewModel.name)
            // The field always shows the name as picked. For JOB_TYPE the stored value is
            // converted through findJobTypeName first, while a title is stored as shown.
            profile.setSubComponentValue(
                summaryViewModel.tag,
                if ("JOB_TYPE" == subStr){
                    profile.findJobTypeName(summaryViewModel.name)
                }else{
                    summaryViewModel.name
                }
            )
            onTextChanged()
        }
    }

    override fun onDateSelected(calendar: Calendar?, dateViewModel: DateViewModel?) {
        // calendar must be non-null here, because the !! throws otherwise.
        binding.editTextB.setText(profile.formatDate(calendar!!.timeInMillis))
        onTextChanged()
    }

    override fun bindItem(model: AdapterItemInterface<*>?, position: Int) {
        if (binding == null) return
        // The model must be a ProfileViewModel, or the cast throws.
        val currentModel = model as ProfileViewModel
        profile = currentModel
        currentModel.position = position
        // This must come after profile is assigned, because it reads isSelected and hasTitle. It
        // must also come before bindFields and onTextChanged, which both use views.
        collectInputViews()
        binding.actionButton.text = profile.buttonText
        bindFields(profile, views)
        onTextChanged()
        updateFieldVisibility()
        setInputWithRespectiveViewModel()
        // Puts each cursor after its existing text, then gives focus to customEditA.
        binding.customEditA.setSelection(binding.customEditA.length())
        binding.customEditB.setSelection(binding.customEditB.length())
        binding.customEditA.requestFocus()
    }

    override fun onTextChanged() {
        binding.actionButton.visibility = profile.completionVisibility
        // Enabled state depends on validateFields over the current views list, so it changes with
        // what collectInputViews included.
        binding.actionButton.isEnabled = validateFields(views,profile)
    }

    /**
     * Tagging the views with the current profile lets click handlers such as handleTagClick
     * recover the bound model. Because it runs on every bind, the tags always point at the latest
     * profile.
     */
    private fun setInputWithRespectiveViewModel() {
        binding.editTextA.tag = profile
        binding.editTextC.tag = profile
        binding.editTextB.tag = profile
        binding.actionButton.tag = profile
    }

    private fun createDateModel(): DateViewModel {
        val dateViewModel = DateViewModel()
        val calendar = Calendar.getInstance()
        dateViewModel.title = context.resources.getString(R.string.date_of_birth)
        dateViewModel.setListener(dateSelectionListener)
        // The latest selectable birth date is 16 years back from today
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 16)
        dateViewModel.calendar = calendar
        // maxDate equals the calendar's starting value, so the picker opens on the latest allowed
        // date, with the same month and day as today.
        dateViewModel.maxDate = calendar.timeInMillis
        dateViewModel.key = "DATE_OF_BIRTH"
        return dateViewModel
    }

    init {
        binding.editTextA.setOnClickListener(this)
        binding.editTextC.setOnClickListener(this)
        binding.editTextB.setOnClickListener(this)
        // The action button takes the profile from its tag, which setInputWithRespectiveViewModel
        // sets.
        binding.actionButton.setOnClickListener { v -> handleTagClick(this,v) }
        val inputArray =
            arrayOf(binding.textLayoutA,
                binding.textLayoutC,
                binding.textLayoutE,
                binding.textLayoutB,
                binding.textLayoutD)

        // Pairs by index: A is TITLE, C is NAME, E is SURNAME, B is DATE_OF_BIRTH and D is
        // JOB_TYPE. Both lists must keep the same length and order.
        arrayListOf("TITLE", "NAME", "SURNAME", "DATE_OF_BIRTH", "JOB_TYPE").forEachIndexed { index, value ->
            inputArray[index].tag = value
        }
        // Only name and surname get change listeners. The other fields change through pickers,
        // which call onTextChanged themselves.
        attachChangeListener(binding.textLayoutC)
        attachChangeListener(binding.textLayoutE)

    }

    private fun collectInputViews() {
        // A fresh list is built on each bind. Name and surname are always included, but date and
        // job type only when the profile is selected, and title only when it also hasTitle. For
        // example, a selected profile without a title gives four views.
        views  = mutableListOf()
        views.add(binding.textLayoutC)
        views.add(binding.textLayoutE)
        if (profile.isSelected) {
            if (profile.hasTitle()){
                views.add(binding.textLayoutA)
            }
            views.add(binding.textLayoutB)
            views.add(binding.textLayoutD)
        }
    }

    private fun handleTagClick(
        userProfileViewHolder: UserProfileViewHolder,
        v: View,
    ) {
        val profileViewModel = v.tag as ProfileViewModel
        userProfileViewHolder.submitModel(profileViewModel)
    }

    private fun submitModel(DeviceModel: ProfileViewModel) {
        // If a required field fails, it returns quietly and leaves the button shown.
        if(!checkRequiredFields(views)){
            return
        }
        binding.actionButton.visibility = View.INVISIBLE
        DeviceModel.dirty = true
        listener.onComponentDismissed(DeviceModel)
    }
    /**
     * Title, date and job-type layouts take their visibility straight from three profile flags.
     */
    private fun updateFieldVisibility() {
        binding.textLayoutA.visibility = profile.saveVisibility
        binding.textLayoutB.visibility = profile.editVisibility
        binding.textLayoutD.visibility = profile.updateVisibility
    }

    /**
     * Both are assigned only in bindItem.
     */
    private lateinit var views: MutableList<TextInputLayout>
    private lateinit var profile: ProfileViewModel
}
