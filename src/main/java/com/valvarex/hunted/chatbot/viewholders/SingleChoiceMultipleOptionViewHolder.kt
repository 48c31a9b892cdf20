/*
 * Renders one chat question whose answers are built as radio buttons, one per answer model, and
 * reports what happens to the ProfileAssessmentListener. Both click handlers get their model back
 * from view tags that updateViews sets on every bind. For salary fields, a confirm button appears
 * once an answer is chosen, and tapping it dismisses the component. For other fields, bindItem
 * reports visibility through onIndexSelected, and each new choice reports it again.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.SingleChoiceMultipleOptionModel
import com.valvarex.hunted.databinding.JulieSingleOptionMultipleChoiceLayoutBinding

class SingleChoiceMultipleOptionViewHolder(
    private val binding: JulieSingleOptionMultipleChoiceLayoutBinding,
    mContext: Context,
    private var listener: ProfileAssessmentListener
) : BaseProfileAccessViewHolder(mContext, binding.root, listener) {
    private var holderContext: Context = mContext

    /**
     * Listeners are attached once per holder, and the holder is reused for other items, so each
     * handler reads its model from the view tag instead of capturing one.
     */
    init {
        binding.icon.setOnClickListener {
            (it.tag as SingleChoiceMultipleOptionModel).apply {
                isFlagSet = true
                bindItem(this, position)
            }
        }

        binding.button.setOnClickListener {
            val model = it.tag as SingleChoiceMultipleOptionModel
            model.apply {
                // Clears the flag and hides the button before the listener hears of the dismissal.
                isFlagSet = false
                binding.button.visibility = View.GONE
                listener.onComponentDismissed(this)
            }
        }
    }

    private fun updateViews(singleChoiceMultipleOptionModel: SingleChoiceMultipleOptionModel) {
        // isSalaryInputValid switches between the image layout, which shows selectedValue, and the
        // radio group, so exactly one of the two is visible.
        binding.layoutImage.visibility =
            if (singleChoiceMultipleOptionModel.isSalaryInputValid) View.VISIBLE else View.GONE
        binding.textView.text = singleChoiceMultipleOptionModel.selectedValue
        binding.radioGroup.visibility =
            if (singleChoiceMultipleOptionModel.isSalaryInputValid) View.GONE else View.VISIBLE
        binding.icon.tag = singleChoiceMultipleOptionModel
        binding.button.tag = singleChoiceMultipleOptionModel

    }

    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        val singleChoiceMultipleOptionModel = item as SingleChoiceMultipleOptionModel
        // Storing the position on the model lets the icon handler rebind later without knowing the
        // adapter position.
        singleChoiceMultipleOptionModel.position = position
        updateViews(singleChoiceMultipleOptionModel)
        binding.questionItem.questionText.text = singleChoiceMultipleOptionModel.selectedLabel
        // Clearing first keeps a reused holder from stacking the previous item's buttons on top of
        // this item's buttons.
        binding.radioGroup.removeAllViews()
        if (singleChoiceMultipleOptionModel.isSalaryField) {
            // The button stays hidden only when the flag is unset and either no answer is selected
            // or the model is hidden. For example, flag false, an answer selected and not hidden
            // gives VISIBLE.
            binding.button.visibility =
                if (!singleChoiceMultipleOptionModel.isFlagSet && (singleChoiceMultipleOptionModel.hasSelectedAnswer(
                        singleChoiceMultipleOptionModel.answerModels
                    ).not() || singleChoiceMultipleOptionModel.isHidden)
                ) View.GONE else View.VISIBLE
        } else {
            listener.onIndexSelected(
                singleChoiceMultipleOptionModel,
                singleChoiceMultipleOptionModel.getVisibilityFor(singleChoiceMultipleOptionModel)
            )
        }
        val answerModelList = singleChoiceMultipleOptionModel.answerModels
        val mInflater = LayoutInflater.from(context)
        for (i in answerModelList.indices) {
            val view = mInflater.inflate(R.layout.u1, null, false)
            val rb = view.findViewById<RadioButton>(R.id.l9)!!
            val rprms = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so the 15 below each button is in pixels.
            rprms.setMargins(0, 0, 0, 15)
            rb.layoutParams = rprms
            // The radio id is the answer index, and the change listener uses it to look the answer
            // back up.
            rb.id = i
            rb.text = (answerModelList[i]).answerOptions
            // The checked state is restored before the listener is attached, so rebinding neither
            // fires onIndexSelected nor changes the model.
            rb.isChecked = answerModelList[i].isChecked
            if (!(singleChoiceMultipleOptionModel.isHidden && singleChoiceMultipleOptionModel.isFlagSet.not())) {
                rb.setOnCheckedChangeListener { _, isChecked ->
                    binding.radioGroup.clearCheck()
                    singleChoiceMultipleOptionModel.isFlagSet = false
                    if (isChecked) {
                        rb.isChecked = true
                        singleChoiceMultipleOptionModel.setSelectedOption(
                            (answerModelList[rb.id]).answerOptions)
                        if (singleChoiceMultipleOptionModel.isSalaryField) {
                            binding.button.visibility = View.VISIBLE
                        } else {
                            listener.onIndexSelected(
                                singleChoiceMultipleOptionModel,
                                singleChoiceMultipleOptionModel.getVisibility(singleChoiceMultipleOptionModel.answerModels)
                            )
                        }

                    }
                }
            } else {
                // A hidden model whose flag is unset gets read-only buttons.
                rb.isClickable = false
            }
            binding.radioGroup.addView(rb)
        }
    }
}
