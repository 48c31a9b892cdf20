/*
 * Binds a WorkExperienceGroupViewModel to a company-name field, a start-date field (editTextB), an
 * end-date field (editTextA) and deleteButton. Every bound view gets the model as its tag, and all
 * later callbacks read the model back from those tags, so bindItem must run before a date pick, a
 * text change or a button refresh. Company-name edits are written into the model and re-evaluate
 * the button, while a picked date is formatted into editTextB. deleteButton is enabled only while
 * the component is unanswered and both company and start date hold text, and it is hidden once the
 * answer is complete.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.view.View
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.chatbot.listeners.ChatNewEditViewListener
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.DateViewModel
import com.valvarex.hunted.chatbot.models.WorkExperienceGroupViewModel
import com.valvarex.hunted.databinding.JulieWorkExperienceGroupLayoutBinding
import com.valvarex.hunted.ui.CustomEditText
import java.util.Calendar

class JulieExperienceGroupViewHolder: BaseProfileAccessViewHolder  {
    private lateinit var binding:JulieWorkExperienceGroupLayoutBinding
    private var profileAssessmentListener: ProfileAssessmentListener? = null

    protected constructor() : super(null,null,null)

    /**
     * The cast throws ClassCastException for any other item type; the position is stored on the
     * model before any view reads it.
     */
    override fun bindItem(adapterIfcae: AdapterItemInterface<*>?, position: Int) {

        val model = adapterIfcae as WorkExperienceGroupViewModel
        model.position = position

        with(binding) {
            customEdit.apply {
                tag = model
                hint = model.getDisplayText(model.companyNameKey)
                setText(model.getValue(model.companyNameKey))
                // customEdit.tag must already be set here, because setChatEditViewListener
                // casts it.
                setChatEditViewListener(this,model.companyNameKey)

            }
            editTextB.apply {
                tag = model
                setModel(model)
                hint = model.getDisplayText(model.startDateKey)
                setText(model.getValue(model.startDateKey))
                // updateNextButton reads customEdit.tag, which is already set above, and it runs
                // again once the end-date field is filled.
                updateNextButton()
            }
            editTextA.apply {
                tag = model
                hint = model.getDisplayText(model.endDateKey)
                setText(model.getValue(model.endDateKey))
            }
            deleteButton.tag = model
            updateNextButton()
        }

    }

    override fun onDateSelected(calendar: Calendar?, dateModel: DateViewModel?){
        with(binding) {
           // A null calendar throws. The text is formatted by the model in editTextB.tag, so
           // bind must have run first.
           editTextB.setText((editTextB.tag as WorkExperienceGroupViewModel).formatDate(calendar!!.timeInMillis))
            // The cursor is hidden on the company field, not on the date field that just changed.
            customEdit.isCursorVisible = false
            updateNextButton()
        }

    }

    /**
     * Throws NullPointerException if profileAssessmentListener is null, because of the !!.
     */
    protected fun setChatEditViewListener(editView: CustomEditText, componentTag : String) {
        val chatEditViewListener = ChatNewEditViewListener(editView, profileAssessmentListener!!, componentTag)
        chatEditViewListener.changeListener = object : ChatNewEditViewListener.ChatEditTextChangeListener {

            // Copies the field's full current text into the model under componentTag, then
            // refreshes the button, so the enabled state follows each edit.
            override fun onEditTextChanged() {
                val tag = editView.tag as WorkExperienceGroupViewModel
                tag.setSubComponentValue(componentTag,editView.text.toString())
                updateNextButton()
            }
        }

        val tag = editView.tag as WorkExperienceGroupViewModel
        chatEditViewListener.bindModel(tag, editView)
    }

    private fun updateNextButton() {
        val tag = binding.customEdit.tag as WorkExperienceGroupViewModel
        // Example: an unanswered component with company "x" and an empty start date gives false,
        // so the button is disabled; the end-date field plays no part.
        binding.deleteButton.isEnabled = !tag.component!!.isAnswered && binding.customEdit.text.toString().isNotEmpty() && binding.editTextB.text.toString().isNotEmpty()

        val months = binding.editTextA.text.toString()

        // Visibility is decided apart from enabled, so an answered but incomplete component shows
        // a visible, disabled button.
        binding.deleteButton.visibility = if (tag.component!!.isAnswerComplete) View.GONE else View.VISIBLE
    }



}
