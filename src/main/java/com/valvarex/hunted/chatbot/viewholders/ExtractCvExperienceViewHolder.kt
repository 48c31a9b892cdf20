/*
 * Binds a CV-experience view model to three tagged input layouts (company, start date and job
 * title) and reports the user's progress to a ProfileAssessmentListener. Tapping the start-date
 * field asks the listener to open a date picker with a model built by the view model, and
 * onDateSelected writes the formatted date back. After binding, date selection and repopulation,
 * onTextChanged refreshes the action button's visibility and enabled state. The action button
 * either repopulates the fields or sends a next event, and bindItem must run first because every
 * handler dereferences viewModel with !!.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.View
import android.widget.TextView
import com.base.components.interfaces.AdapterItemInterface
import com.google.android.material.textfield.TextInputLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.DateViewModel
import com.valvarex.hunted.chatbot.models.ExtractCvExperienceViewModel
import com.valvarex.hunted.databinding.JulieExtractCvAskLastjobDetailsLayoutBinding
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType
import java.util.Calendar

/**
 * The listener is asserted non-null before it reaches the base constructor, so passing null throws
 * NullPointerException when the holder is created.
 */
class ExtractCvExperienceViewHolder(private val binding: JulieExtractCvAskLastjobDetailsLayoutBinding,
                                    context: Context,
                                    listener: ProfileAssessmentListener?) : BaseProfileAccessViewHolder(context, binding.root, listener!!) {
    /**
     * Stays null until bindItem runs, so a click or callback before the first bind throws.
     */
    private var viewModel: ExtractCvExperienceViewModel? = null
    /**
     * Holds company, start date and job title in that order, and is the single list handed to
     * checkRequiredFields, validateFields, bindFields and the loop in populateFields.
     */
    private val views = mutableListOf<TextInputLayout>()
    init {
       applyTypeface()
        binding.secondInputEditText.setOnClickListener {
            openStartDateDetail(context, it)
        }

        binding.actionButton.setOnClickListener {
            onNextClicked(it)
        }

        binding.thirdInputLayout.editText?.setOnClickListener {
            onEditClicked(it)
        }
        // These tag strings are the keys populateFields passes to getDisplayText and getValue.
        binding.firstInputLayout.tag = "COMPANY_NAME"
        binding.secondInputLayout.tag = "START_DATE"
        binding.thirdInputLayout.tag = "JOB_TITLE"
        views.add(binding.firstInputLayout)
        views.add(binding.secondInputLayout)
        views.add(binding.thirdInputLayout)
        // Only the company field gets a change listener; the start date is set in code by
        // onDateSelected, which calls onTextChanged itself.
        attachChangeListener(binding.firstInputLayout)
    }

    private fun openStartDateDetail(context: Context, it: View?) {
        // The date model is built from a string resource, the START_DATE key and the inherited
        // dateSelectionListener, then handed to the listener tagged EXPERIENCE_DETAIL.
        val bottomSheetModel = viewModel!!.createDateModel(context.resources.getString(R.string.d3),
                "START_DATE",
                dateSelectionListener)
        listener.onDateSelected(ChatItemType.EXPERIENCE_DETAIL, bottomSheetModel)
    }

    /**
     * Both branches need checkRequiredFields to pass; when the view model also reports an empty
     * job title, the fields are repopulated and jobTitleClicked is sent instead of nextClicked.
     */
    private fun onNextClicked(it: View?) {
        if (checkRequiredFields(views) && viewModel!!.isJobTitleEmpty) {
            populateFields()
            return
        }
        if (checkRequiredFields(views)) {
            listener.onOptionChanged(viewModel, ExtractCvExperienceViewModel.ExtractedCvExperienceType.nextClicked.toString())
        }
    }

    private fun onEditClicked(it: View?) {
        // Marks the title as the selected field before populateFields sends jobTitleClicked to the
        // listener.
        viewModel!!.setSelectedField(viewModel!!.titleClickEvent)
        populateFields()
    }

    private fun populateFields() {
        // The button is refreshed before each layout's hint and text are rewritten from the view
        // model by tag.
        onTextChanged()
        views.forEach { field ->
            val tag = field.tag.toString()
            field.hint = viewModel!!.getDisplayText(tag)
            field.editText!!.setText(viewModel!!.getValue(tag))
        }
        binding.firstInputEditText.isCursorVisible = false
        listener.onOptionChanged(viewModel, ExtractCvExperienceViewModel.ExtractedCvExperienceType.jobTitleClicked.toString())
    }


    override fun onTextChanged() {
        binding.actionButton.apply {
            visibility = viewModel!!.errorVisibility
            isEnabled = validateFields(views, viewModel)
        }
    }

    /**
     * A null calendar throws here; the selected time in milliseconds is formatted by the view
     * model.
     */
    override fun onDateSelected(calendar: Calendar?, model: DateViewModel?) {
        binding.secondInputEditText.setText(viewModel!!.formatDate(calendar!!.timeInMillis))
        binding.firstInputEditText.isCursorVisible = false
        onTextChanged()
    }

    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        viewModel = item as ExtractCvExperienceViewModel
        viewModel?.let { mViewModel ->
            mViewModel.position = position
            with(binding) {
                // Focus goes to the company field and the caret moves to its end after bindFields
                // fills it, so typing continues after any bound text.
                firstInputEditText.requestFocus()
                bindFields(viewModel!!, views)
                firstInputEditText.isCursorVisible = true
                firstInputEditText.setSelection(binding.firstInputEditText.length())
                (actionButton as TextView).setText(viewModel!!.nextText)
                onTextChanged()
            }
        }
    }
    /**
     * Sets only the first label to the semi-bold typeface.
     */
    private fun applyTypeface(){
        binding.firstLabelText.typeface = AppFontHelper.getTypeface(FontType.semiBold)
    }
}
