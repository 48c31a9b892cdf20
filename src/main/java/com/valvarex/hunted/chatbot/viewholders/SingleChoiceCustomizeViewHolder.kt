/*
 * Shows a single-choice question as a column of option rows under a question label, with the
 * avatar hidden. bindItem first makes sure the container has at least one row per option, then
 * fills the rows by position with text, styling, visibility and a click handler. A tap writes the
 * row's text as the component answer and dismisses the model through the listener. Once the model
 * hasValue, the rows are disabled and switch from an outline to a filled background.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.components.interfaces.AdapterItemInterface
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.api_model.OptionModel
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.SingleChoiceCustomizeViewModel
import com.valvarex.hunted.databinding.JulieCustomSingleChoiceBinding

class SingleChoiceCustomizeViewHolder(
    private val binding: JulieCustomSingleChoiceBinding,
    context: Context?,
    listener: ProfileAssessmentListener?
) : BaseProfileAccessViewHolder(context, binding.root, listener!!) {

    private var currentModel: SingleChoiceCustomizeViewModel? = null

    init {
        binding.questionItemBinding.avatar.visibility = View.GONE
    }

    /**
     * One option row is inflated per option. The row count grows to the largest option list bound to
     * this holder, and bindOptionViews reads rows by option position.
     */
    private fun inflateOptionViews(dataModel: SingleChoiceCustomizeViewModel) {
        // Option views are inflated only when the holder has fewer rows than options
        if (binding.firstLayout.childCount >= dataModel.options!!.size) return
        
        val options = dataModel.options
        val inflater = LayoutInflater.from(context)
        
        // Inflation starts at the current row count; for example, 2 rows and 5 options inflate
        // three rows, for indices 2 to 4.
        for (i in binding.firstLayout.childCount until options!!.size) {
            inflater.inflate(R.layout.single_choice_option_item, binding.firstLayout, true)
        }
    }

    private fun bindOptionViews(dataModel: SingleChoiceCustomizeViewModel) {
        val options = dataModel.options!!
        
        for (i in options.indices) {
            // Rows are matched to options by index; rows past the option count are not touched
            // here.
            val textView = binding.firstLayout.getChildAt(i)
            val optionTextView = textView.findViewById<BaseTextView>(R.id.Va)!!
            
            val optionModel = options[i] as OptionModel
            val optionText = optionModel.textValue
            optionTextView.text = optionText
            
            // Apply styling
            if (!dataModel.hasValue) {
                // Unanswered options get an outline in the same colour that answered options use
                // as a background.
                optionTextView.setOutlineColor(ContextCompat.getColor(context, R.color.a))
            } else {
                optionTextView.setBgColor(ContextCompat.getColor(context, R.color.a))
            }
            
            optionTextView.isEnabled = !dataModel.hasValue
            // The model decides each option's visibility from its text, so options with equal text
            // get the same visibility.
            optionTextView.visibility = dataModel.getOptionVisibility(optionText!!)
            optionTextView.setTextColor(dataModel.textColor)
            
            optionTextView.setOnClickListener { v: View ->
                dataModel.component?.answer = (v as TextView).text.toString()
                listener.onComponentDismissed(dataModel)
            }
        }
    }

    override fun bindItem(
        item: AdapterItemInterface<*>?, 
        position: Int
    ) {
        val dataModel = item as SingleChoiceCustomizeViewModel
        currentModel = dataModel
        (item as SingleChoiceCustomizeViewModel).position = position
        
        binding.questionItemBinding.questionText.text = currentModel?.label

        // Rows must exist before they are bound, so inflation runs first.
        inflateOptionViews(dataModel)
        bindOptionViews(dataModel)
    }
}
