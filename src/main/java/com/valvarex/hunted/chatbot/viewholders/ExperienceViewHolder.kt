/*
 * Drives a work-experience form inside the chat with five fields: company name, start date, end
 * date, job title and responsibilities. Each TextInputLayout's tag is the key used to read hints
 * and values from ExperienceViewModel, and fieldLayouts keeps them in that order for validation,
 * binding and refresh. Date taps build a DateViewModel, store it on the model and report the step,
 * and picks come back through onDateSelected. onTextChanged recomputes the submit button after
 * every change, so bindItem must set experienceModel before any handler runs.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.View
import android.widget.TextView
import com.base.components.interfaces.AdapterItemInterface
import com.google.android.material.textfield.TextInputLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.julie.observers.experience.ExperienceViewModel
import com.valvarex.hunted.chatbot.julie.observers.experience.SonicExperienceType
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.DateViewModel
import com.valvarex.hunted.databinding.JulieChatbotCompanyDetailsLayoutBinding
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType
import com.valvarex.hunted.util.Utils
import java.util.Calendar

/**
 * A null listener throws here at construction.
 */
class ExperienceViewHolder(private val binding: JulieChatbotCompanyDetailsLayoutBinding, context: Context, listener: ProfileAssessmentListener?) : BaseProfileAccessViewHolder(context,binding.root,listener!!) {
    private var experienceModel: ExperienceViewModel? = null
    /**
     * Filled once in init; every loop over the form walks it in this order.
     */
    private val fieldLayouts: MutableList<TextInputLayout> = mutableListOf()

    init {
        binding.addressInput.setOnClickListener {
            onStartDateClicked(this, context, it)
        }
        binding.emailInput.setOnClickListener {
            onEndDateClicked(this, context, it)
        }
        binding.titleText.typeface = AppFontHelper.getTypeface(FontType.semiBold)
        binding.titleText.setOnClickListener {
            onCurrentDateClicked(binding, this, it)
        }
        binding.submitButton.setOnClickListener {
            onNextClicked(this, it)
        }
        binding.zipInput.setOnClickListener {
            onJobTitleClicked(this,it)
        }

        binding.cityInput.setOnClickListener {
            onResponsibilityClicked(this,it)
        }

        binding.headerContainer.setOnClickListener {
            onCompanyNameEditClicked(this,it)
        }

        // These tags are the keys passed to the model's getHint, getValue and
        // setSubComponentValue; renaming one breaks that lookup.
        binding.nameLayout.tag = "COMPANY_NAME"
        binding.addressLayout.tag = "START_DATE"
        binding.emailLayout.tag = "END_DATE"
        binding.zipLayout.tag = "JOB_TITLE"
        binding.cityLayout.tag = "RESPONSIBILITIES"

        fieldLayouts.add(binding.nameLayout)
        fieldLayouts.add(binding.addressLayout)
        fieldLayouts.add(binding.emailLayout)
        fieldLayouts.add(binding.zipLayout)
        fieldLayouts.add(binding.cityLayout)

        // Only the company name layout is handed to attachChangeListener; the other fields are
        // driven by taps and the date picker.
        attachChangeListener(binding.nameLayout)

    }

    /**
     * If experienceModel is null, the ?. skips storing the picker model but the listener is still
     * called with null.
     */
    private fun onStartDateClicked(experienceViewHolder: ExperienceViewHolder, context: Context, view: View) {
        val buildDateViewModel = experienceViewHolder.buildDateViewModel(context.resources.getString(R.string.d3), "START_DATE")
        experienceViewHolder.experienceModel?.startDateModel = buildDateViewModel
        experienceViewHolder.listener.onTextEntered(
            experienceViewHolder.experienceModel,
            SonicExperienceType.startDateClicked.toString()
        )
    }

    private fun onEndDateClicked(experienceViewHolder: ExperienceViewHolder, context: Context, view: View) {
        val buildDateViewModel = experienceViewHolder.buildDateViewModel(context.resources.getString(R.string.a3), "END_DATE")
        experienceViewHolder.experienceModel?.endDateModel = buildDateViewModel
        experienceViewHolder.listener.onTextEntered(
            experienceViewHolder.experienceModel,
            SonicExperienceType.endDateClicked.toString()
        )
    }

    /**
     * Marks the job as current: the end-date field and the model's END_DATE value both get
     * currentLabel, the button is refreshed, and the listener hears of it only once the
     * component's answer is complete.
     */
    private fun onCurrentDateClicked(binding: JulieChatbotCompanyDetailsLayoutBinding, experienceViewHolder: ExperienceViewHolder, view: View) {
        binding.emailInput.setText(ExperienceViewModel.currentLabel)
        experienceViewHolder.experienceModel!!.setSubComponentValue(
            binding.emailLayout.tag.toString(),
            ExperienceViewModel.currentLabel
        )
        experienceViewHolder.onTextChanged()
        if (experienceViewHolder.experienceModel!!.component!!.isAnswerComplete) {
            experienceViewHolder.listener.onTextEntered(
                experienceViewHolder.experienceModel,
                SonicExperienceType.currentDateClicked.toString()
            )
        }
    }

    private fun onNextClicked(experienceViewHolder: ExperienceViewHolder, view: View) {
        // Passing the required fields with no job title yet moves to the job-title step instead of
        // submitting; with a job title, nextClicked is sent; if required fields fail, nothing
        // happens.
        if ((experienceViewHolder.checkRequiredFields(experienceViewHolder.fieldLayouts)) && experienceViewHolder.experienceModel!!.isJobTitleEmpty) {
            experienceViewHolder.updateFieldsForType(SonicExperienceType.jobTitleClicked)
        } else if (experienceViewHolder.checkRequiredFields(experienceViewHolder.fieldLayouts)) {
            experienceViewHolder.listener.onTextEntered(
                experienceViewHolder.experienceModel,
                SonicExperienceType.nextClicked.toString()
            )
        }
    }


    private fun onJobTitleClicked(experienceViewHolder: ExperienceViewHolder, view: View) {
        // selectedItem records which sub-step is active before the form is refreshed for it.
        experienceViewHolder.experienceModel!!.selectedItem = experienceViewHolder.experienceModel!!.jobTitleClickedEvent
        experienceViewHolder.updateFieldsForType(SonicExperienceType.jobTitleClicked)
    }

    private fun onResponsibilityClicked(experienceViewHolder: ExperienceViewHolder, view: View) {
        experienceViewHolder.experienceModel!!.selectedItem = experienceViewHolder.experienceModel!!.responsibilityClickedEvent
        experienceViewHolder.updateFieldsForType(SonicExperienceType.jobResponsibilitityClicked)
    }

    private fun onCompanyNameEditClicked(experienceViewHolder: ExperienceViewHolder, view: View) {
        experienceViewHolder.listener.onComponentEdited(experienceViewHolder.experienceModel)
    }

    /**
     * Refreshes the button, then reloads every field's hint and text from the model by its tag
     * key, overwriting what the fields showed, and finally tells the listener which step is
     * active.
     */
    private fun updateFieldsForType(type: SonicExperienceType) {
        onTextChanged()
        for (textInputLayout in fieldLayouts) {
            val fieldKey = textInputLayout.tag.toString()
            textInputLayout.hint = experienceModel!!.getHint(fieldKey)
            textInputLayout.editText!!.setText(experienceModel!!.getValue(fieldKey))
        }
        binding.nameInput.isCursorVisible = false
        listener.onTextEntered(experienceModel, type.toString())
    }

    private fun requestCompanyNameFocus() {
        // Focus and keyboard are pulled only when the company name is empty, so a filled field is
        // left alone.
        if (binding.nameInput.length() == 0) {
            binding.nameInput.requestFocus()
            binding.nameInput.isCursorVisible = true
            Utils.showKeyboardForView(binding.nameInput, binding.nameInput.context)
        }
    }

    override fun onTextChanged() {
        // Visibility comes from the model; the enabled state comes from validateFields over all
        // five layouts.
        binding.submitButton.visibility = experienceModel!!.primaryVisibility
        binding.submitButton.isEnabled = validateFields(fieldLayouts, experienceModel)
        // A visible but disabled button means the company name is still missing
        if (binding.submitButton.visibility == View.VISIBLE && !binding.submitButton.isEnabled) requestCompanyNameFocus()
    }

    private fun buildDateViewModel(title: String, key: String): DateViewModel {
        val dateViewModel = DateViewModel()
        // Both bounds and the starting calendar come from the model for this key, so START_DATE
        // and END_DATE pickers get their own limits.
        dateViewModel.minDate = experienceModel!!.getDateMillisOrZero(key)
        dateViewModel.maxDate = experienceModel!!.getMinDateMillis(key)
        dateViewModel.title = title
        dateViewModel.listener = getDateSelectionListener()
        dateViewModel.calendar = experienceModel!!.getDateCalendar(key)
        dateViewModel.key = key
        return dateViewModel
    }

    override fun onDateSelected(calendar: Calendar?, model: DateViewModel?) {
        // Only the key "START_DATE" fills the start field; any other key, END_DATE included,
        // writes into the end field. A null model or calendar throws.
        val editText =
            if ("START_DATE" == model!!.key) binding.addressInput else binding.emailInput
        // The field shows formatMonthYear of the picked time; this method writes only the text and
        // then refreshes the button.
        editText.setText(experienceModel!!.formatMonthYear(calendar!!.timeInMillis))
        binding.nameInput.isCursorVisible = false
        onTextChanged()
    }

    /**
     * The model is stored first and the fields filled before onTextChanged runs last, so the
     * button reflects the bound values.
     */
    override fun bindItem(aii: AdapterItemInterface<*>?, position: Int) {
        experienceModel = aii as ExperienceViewModel
        aii.position = position
        (binding.submitButton as TextView).text = aii.submitButtonLabel
        bindFields(aii, fieldLayouts)
        binding.headerContainer.visibility = aii.updateVisibility
        // Job title and responsibilities share one visibility flag, so they appear or hide
        // together.
        binding.zipLayout.visibility = aii.jobTitleHintVisibility
        binding.cityLayout.visibility = aii.jobTitleHintVisibility
        binding.nameInput.setSelection(binding.nameInput.length())
        onTextChanged()
    }
}
