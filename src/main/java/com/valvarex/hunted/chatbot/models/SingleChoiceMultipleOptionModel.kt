/*
 * Backs a single-choice item with several options, read from the SINGLE_CHOICE_MULTIPLE_OPTION
 * sub-component when it is present and from the component otherwise. answerModels turns the
 * options into checkable rows and checks the row whose text equals the selected value. The
 * visibility helpers and hasSelectedAnswer scan those rows. A private flag set through isFlagSet
 * turns the salary check off, so isSalaryInputValid demands a value for EXPECTED_SALARY fields
 * only while the flag is clear.
 */
package com.valvarex.hunted.chatbot.models

import android.view.View
import com.valvarex.hunted.adapter.AnswersModel
import com.valvarex.hunted.chatbot.api_model.OptionModel
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType

class SingleChoiceMultipleOptionModel : AbstractComponentViewModel() {
    private var isValueFieldOfSalGdGroup = false

    override fun getItemType(): ChatItemType =
        ChatItemType.SINGLE_CHOICE_MULTIPLE_OPTION

    /**
     * The sub-component wins only when its option list is non-null; a null list falls through to
     * the component's options, and the result is null when neither has any.
     */
    fun getOptions(): List<OptionModel>? {
        val subComponent = subComponent
        var list: List<OptionModel>? = null
        if (subComponent != null) {
            list = subComponent.options
            if (list != null) {
                return list
            }
        }
        if (component != null) {
            list = component!!.options
        }
        return list
    }

    /**
     * Uses the same order as getOptions: when the sub-component's answer text is null, the
     * component's answer is used. For example, a null sub-component answer and a component answer
     * of "Yes" give "Yes".
     */
    val selectedValue: String?
        get() {
            var value: String? = null
            val subComponent = subComponent
            if (subComponent != null) {
                value = subComponent.answerText
                if (value != null) {
                    return value
                }
            }
            if (component != null) {
                value = component!!.answer
            }
            return value
        }

    val selectedLabel: String?
        get() {
            var value: String? = null
            val subComponent = subComponent
            if (subComponent != null) {
                value = subComponent.text
                if (value != null) {
                    return value
                }
            }
            if (component != null) {
                value = component!!.text
            }
            return value
        }

    private val subComponent: SubComponent?
        private get() = if (subComponents != null)
            subComponents!!["SINGLE_CHOICE_MULTIPLE_OPTION"]
        else
            null

    /**
     * Writes to one place only: the sub-component's answer if that entry exists, and otherwise the
     * component's answer.
     */
    fun setSelectedOption(value: String?) {
        if (subComponent != null) {
            subComponent?.answer = value
        } else {
            component?.answer = value

        }
    }

    /** A CV choice is answered through the profile chat rather than as a job question. */
    fun isCvChoice(): Boolean = "CV_CHOICE" == component?.type

    val isHidden: Boolean
        get() = component!!.isAnswerComplete

    var isFlagSet: Boolean
        get() = isValueFieldOfSalGdGroup
        set(etExpectedSalary) {
            isValueFieldOfSalGdGroup = etExpectedSalary
        }

    val isSalaryField: Boolean
        get() {
            val component = component
            return if (component != null) {
                "EXPECTED_SALARY" == component.type
            } else false
        }

    // Hidden once answered, otherwise shown only when one of the options is selected
    fun getVisibilityFor(model: SingleChoiceMultipleOptionModel): Int {
        return if (isHidden) {
            View.GONE
        } else getVisibility(model.answerModels)
    }

    /**
     * Visible as soon as any row is checked; an empty list gives GONE.
     */
    fun getVisibility(answersModelArrayList: ArrayList<AnswersModel>): Int {
        for (i in 0 until answersModelArrayList.size) {
            val answersModel = answersModelArrayList[i]
            if (answersModel.isChecked) {
                return View.VISIBLE
            }
        }
        return View.GONE
    }
    /**
     * Builds new rows on every read, so checking rows in a returned list does not change the
     * stored answer, and getOptions must be non-null or the !! throws. For example, options A, B
     * and C with the selected value B give rows A unchecked, B checked and C unchecked.
     */
    val answerModels: ArrayList<AnswersModel>
        get() {
            val selectedAnswer = selectedValue
            val answersModelList = ArrayList<AnswersModel>()
            val optionModelList = getOptions()!!
            for (i in optionModelList.indices) {
                val answersModel = AnswersModel()
                answersModel.answerOptions = optionModelList[i].textValue
                if (optionModelList[i].textValue == selectedAnswer) {
                    answersModel.isChecked = true
                }
                answersModelList.add(answersModel)
            }
            return answersModelList
        }

    fun hasSelectedAnswer(answersModelArrayList: ArrayList<AnswersModel>): Boolean {
        for (i in 0 until answersModelArrayList.size) {
            if (answersModelArrayList[i].isChecked) {
                return true
            }
        }
        return false
    }

    // An EXPECTED_SALARY field needs a non-empty value while the flag is not set
    val isSalaryInputValid: Boolean
        get() = if (isSalaryField && !isFlagSet) {
            // Any other field, and a salary field with the flag set, yield false rather than true.
            !selectedValue.isNullOrEmpty()
        } else false
}
