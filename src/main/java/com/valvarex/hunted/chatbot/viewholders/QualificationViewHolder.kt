/*
 * Drives the chat card where a user enters one qualification in five fields. Taps on the
 * qualification field ask the listener to show a bottom sheet of options. Taps on either date
 * field build a DateViewModel, store it on the current model and report it to the listener. Picked
 * values come back through onItemSelected or onDateSelected, which write the field text and rerun
 * onTextChanged. bindItem must run before any picker tap, since those handlers read currentModel
 * with non-null assertions. The submit button is enabled only while validateFields accepts the
 * fields. Submitting passes the model to onComponentDismissed once checkRequiredFields succeeds.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import com.base.components.interfaces.AdapterItemInterface
import com.google.android.material.textfield.TextInputLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.julie.observers.experience.SonicExperienceType
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.chatbot.models.DateViewModel
import com.valvarex.hunted.chatbot.models.QualificationViewModel
import com.valvarex.hunted.databinding.JulieChatbotQualificationDetailsLayoutBinding
import com.valvarex.hunted.domain.ProfileBottomSheetModelView
import java.util.Calendar

/**
 * QualificationViewHolder - ViewHolder for Qualification profile completion
 */
class QualificationViewHolder(
    private val binding: JulieChatbotQualificationDetailsLayoutBinding,
    context: Context?,
    listener: ProfileAssessmentListener?
) : BaseProfileAccessViewHolder(context, binding.root, listener!!) {
    
    /**
     * Set by bindItem; the click handlers and picker callbacks read it, so they act on the last
     * bound item.
     */
    private var currentModel: QualificationViewModel? = null
    /**
     * Holds the fields in tag order (qualification, school, subject, start date, end date), not in
     * binding-name order. The same list goes to bindFields, validateFields and
     * checkRequiredFields.
     */
    private val inputLayout: MutableList<TextInputLayout?> = mutableListOf()

    init {
        // Setup tags for input layouts
        binding.firstInputLayout.tag = "QUALIFICATION"
        binding.secondInputLayout.tag = "NAME_OF_SCHOOL"
        // Binding names and tags do not line up: the fourth layout holds the subject and the third
        // the start date. This matches the click handlers on thirdInputEditText and
        // fifthInputEditText below.
        binding.fourthInputLayout.tag = "QUALIFICATION_SUBJECT"
        binding.thirdInputLayout.tag = "QUALIFICATION_START_DATE"
        binding.fifthInputLayout.tag = "QUALIFICATION_END_DATE"

        // Setup click listeners
        binding.firstInputEditText.setOnClickListener {
            this.listener.showBottomSheet(ChatItemType.QUALIFICATION_DETAIL, getQualificationOptions())
        }

        binding.thirdInputEditText.setOnClickListener {
            val qualificationStartTitle = context!!.resources.getString(R.string.d3)
            val startDateViewModel = DateViewModel().apply {
                // The bounds and the initial calendar come from the model, keyed by the same tag
                // string as the field, so the picker limits follow whatever the model computes for
                // that key.
                setMinDate(currentModel!!.getStartDateMillis("QUALIFICATION_START_DATE"))
                setMaxDate(currentModel!!.getClampedTimeMillis("QUALIFICATION_START_DATE"))
                setTitle(qualificationStartTitle)
                setListener(dateSelectionListener)
                setCalendar(currentModel!!.getCalendar("QUALIFICATION_START_DATE"))
                setKey("QUALIFICATION_START_DATE")
            }
            // The date model is stored on the current model before notifying, so the listener can
            // reach it from the model it receives.
            currentModel?.startDateViewModel = startDateViewModel
            this.listener.onSuggestionSelected(currentModel, SonicExperienceType.startDateClicked.toString())
        }

        binding.fifthInputEditText.setOnClickListener {
            val qualificationEndTitle = context!!.resources.getString(R.string.a3)
            val endDateViewModel = DateViewModel().apply {
                setMinDate(currentModel!!.getStartDateMillis("QUALIFICATION_END_DATE"))
                setMaxDate(currentModel!!.getClampedTimeMillis("QUALIFICATION_END_DATE"))
                setTitle(qualificationEndTitle)
                setListener(dateSelectionListener)
                setCalendar(currentModel!!.getCalendar("QUALIFICATION_END_DATE"))
                setKey("QUALIFICATION_END_DATE")
            }
            currentModel?.endDateViewModel = endDateViewModel
            this.listener.onSuggestionSelected(currentModel, SonicExperienceType.endDateClicked.toString())
        }

        binding.submitButton.setOnClickListener {
            // Submission is blocked until checkRequiredFields returns true for the field list.
            if (checkRequiredFields(inputLayout)) {
                this.listener.onComponentDismissed(currentModel)
            }
        }

        binding.relativeLayout.setOnClickListener {
            this.listener.onComponentEdited(currentModel)
        }

        inputLayout.add(binding.firstInputLayout)
        inputLayout.add(binding.secondInputLayout)
        inputLayout.add(binding.fourthInputLayout)
        inputLayout.add(binding.thirdInputLayout)
        inputLayout.add(binding.fifthInputLayout)
        
        // Only the school and subject fields get change listeners. The picker-filled fields have
        // their text set in code, and those callbacks call onTextChanged themselves.
        attachChangeListener(binding.secondInputLayout)
        attachChangeListener(binding.fourthInputLayout)
    }

    /**
     * Builds the option sheet from the model's current QUALIFICATION value and routes the choice
     * back through itemSelectedListener to onItemSelected.
     */
    private fun getQualificationOptions(): BottomSheetModelView {
        return BottomSheetModelView.create(
            currentModel!!,
            currentModel!!.getTagValue("QUALIFICATION"),
            "QUALIFICATION"
        ).also { it.setListener(itemSelectedListener) }
    }

    override fun bindItem(aii: AdapterItemInterface<*>?, position: Int) {
        currentModel = aii as QualificationViewModel
        aii.position = position
        binding.submitButton.text = currentModel?.buttonLabel
        
        // Use base class utility methods
        bindFields(currentModel!!, inputLayout)
        // updateVisibility is read with a non-null assertion, so the model must supply it.
        binding.relativeLayout.visibility = currentModel?.updateVisibility!!
        onTextChanged()
        
        // On each bind the cursor moves to the end of the school name and that field takes focus.
        binding.secondInputEditText.setSelection(binding.secondInputEditText.length())
        binding.secondInputEditText.requestFocus()
    }

    override fun onTextChanged() {
        binding.submitButton.apply {
            visibility = currentModel!!.hiddenVisibility
            // Visibility comes from the model, and the enabled state is recomputed from the fields
            // each time text changes.
            isEnabled = validateFields(inputLayout, currentModel)
        }
    }

    override fun onDateSelected(calendar: Calendar?, dateViewModel: DateViewModel?) {
        // Any key other than QUALIFICATION_START_DATE goes to the end-date field. For example, a
        // result keyed QUALIFICATION_END_DATE lands in fifthInputEditText, formatted by the
        // model's formatMonthYear.
        val tagTextView = if ("QUALIFICATION_START_DATE" == dateViewModel!!.key) {
            binding.thirdInputEditText
        } else {
            binding.fifthInputEditText
        }
        tagTextView.setText(currentModel!!.formatMonthYear(calendar!!.timeInMillis))
        onTextChanged()
    }

    override fun onItemSelected(item: ProfileBottomSheetModelView?) {
        // Only a QUALIFICATION selection fills a field; any other tag yields null, so the
        // selection is ignored and nothing is revalidated.
        val tagTextView = if ("QUALIFICATION" == item!!.tag) {
            binding.firstInputEditText
        } else {
            null
        }
        tagTextView?.let {
            it.setText(item.name)
            onTextChanged()
        }
    }
}
