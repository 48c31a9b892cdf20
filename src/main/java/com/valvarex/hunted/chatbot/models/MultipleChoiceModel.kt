/*
 * Maps a multiple choice question stored under "MULTIPLE_CHOICE" between its options and saved
 * answer strings and the AnswersModel rows the UI toggles. The answers getter checks a row when
 * its option text equals a saved answer, and saveAnswers writes the checked texts back. Visibility
 * depends on whether the question is complete and whether any row is checked.
 */
package com.valvarex.hunted.chatbot.models

import android.view.View
import com.valvarex.hunted.adapter.AnswersModel
import com.valvarex.hunted.chatbot.api_model.OptionModel
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType

class MultipleChoiceModel : AbstractComponentViewModel() {

    val selectedOptions: Array<String>? get() = (subComponents!!["MULTIPLE_CHOICE"] as SubComponent).answers

    val options: List<*>? get() = (subComponents!!["MULTIPLE_CHOICE"] as SubComponent).options

    val title: String? get() = (subComponents!!["MULTIPLE_CHOICE"] as SubComponent).text

    val answers: ArrayList<AnswersModel> get() {
        val selectedOptions = selectedOptions
        val answerList = ArrayList<AnswersModel>()
        val options = options
        val size = options!!.size
        for (i in 0 until size) {
            val answersModel = AnswersModel()
            answersModel.answerOptions = (options[i] as OptionModel).textValue
            // Matching uses exact text and stops at the first hit; for example, options A, B, C
            // with saved [C] check only the third row.
            for (j in selectedOptions!!.indices) {
                if ((options[i] as OptionModel).textValue == selectedOptions[j]) {
                    answersModel.isChecked = true
                    break
                }
            }
            answerList.add(answersModel)
        }

        return answerList
    }

    /**
     * Once complete the view is hidden; before that it shows only if some saved answer matches an
     * option.
     */
    fun getVisibility(model: MultipleChoiceModel): Int = if (isMultipleChoiceEnabled) View.GONE else getVisibilityForAnswers(model.answers)

    fun getVisibilityForAnswers(answersModelArrayList: ArrayList<AnswersModel>): Int {
        val size = answersModelArrayList.size
        for (i in 0 until size) {
            if (answersModelArrayList[i].isChecked)
                return View.VISIBLE
        }
        return View.GONE
    }

    fun saveAnswers(answersModelArrayList: ArrayList<AnswersModel>) {
        val answerList = ArrayList<String>()
        val size = answersModelArrayList.size
        for (i in 0 until size) {
            if (answersModelArrayList[i].isChecked) answerList.add(answersModelArrayList[i].answerOptions!!)
        }
        // Copies the checked texts into an array in row order; with nothing checked, the saved
        // answers become an empty array, not null.
        val strings = Array(answerList.size) { "" }
        for (i in strings.indices) {
            strings[i] = answerList[i]
        }
        (subComponents!!["MULTIPLE_CHOICE"] as SubComponent).answers = strings
    }

    override fun getItemType(): ChatItemType {
        return ChatItemType.MULTIPLE_CHOICE
    }

    val isMultipleChoiceEnabled: Boolean get() = component!!.isAnswerComplete
}
