/*
 * Moves a terms-and-conditions toggle list between its nested SubComponents and the AnswersModel
 * rows a list adapter shows. buildAnswers copies each sub-component into a row, and applyAnswers
 * writes the rows' checked flags back by index. hasAnswer scans for mandatory items that are not
 * enabled. Once the parent answer is complete, rows read their saved answer text and the toggle
 * view hides.
 */
package com.valvarex.hunted.chatbot.models

import android.view.View
import com.valvarex.hunted.adapter.AnswersModel
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType

class MultiToggleChoiceModel : AbstractComponentViewModel() {

    val components: List<*>? get() = component?.components

    /**
     * Hidden once the answer is complete, and shown while the toggles can still change.
     */
    fun getVisibility(model: MultiToggleChoiceModel): Int = if (isToggleEnabled) View.GONE else View.VISIBLE

    fun buildAnswers(): ArrayList<AnswersModel> {
        val answerList = ArrayList<AnswersModel>()
        val subComponents = components
        val size = subComponents!!.size
        for (i in 0 until size) {
            val answersModel = AnswersModel()
            answersModel.answerOptions = (subComponents[i] as SubComponent).text
            // Before completion a row shows the item's initial status; after completion the saved
            // answer text decides.
            answersModel.isChecked = isChecked((subComponents[i] as SubComponent))
            answersModel.mandatory = (subComponents[i] as SubComponent).isMandatory
            answersModel.initializedValue = (subComponents[i] as SubComponent).isInitialStatus
            answersModel.script = (subComponents[i] as SubComponent).script
            answersModel.source = (subComponents[i] as SubComponent).source
            answersModel.type = (subComponents[i] as SubComponent).type
            answerList.add(answersModel)
        }
        return answerList
    }

    private fun isChecked(subComponent: SubComponent): Boolean {
        // parseBoolean is true only for "true" in any letter case; null or any other text gives
        // false.
        return if (isToggleEnabled) java.lang.Boolean.parseBoolean(subComponent.answerText) else subComponent.isInitialStatus
    }


    // True as soon as a mandatory item is found that is not enabled.
    fun hasAnswer(model: MultiToggleChoiceModel): Boolean {
        val size = model.components!!.size
        for (i in 0 until size) {
            val toggleComponent = model.components?.get(i) as SubComponent?
            if (!(toggleComponent != null && toggleComponent.isComponentEnabled)) {
                val subComponent = model.components?.get(i) as SubComponent?
                if (subComponent != null && subComponent.isMandatory) return true
            }
        }
        return false
    }

    /**
     * Rows must line up with model.components by index. Each checked flag is stored both as the
     * enabled flag and as "true" or "false" answer text, which isChecked parses later; for
     * example, a checked row 2 sets component 2's answer to "true".
     */
    fun applyAnswers(answersModelArrayList: ArrayList<AnswersModel>, model: MultiToggleChoiceModel) {
        val size = answersModelArrayList.size
        for (i in 0 until size) {
            (model.components?.get(i) as SubComponent?)?.isComponentEnabled = answersModelArrayList[i].isChecked
            (model.components?.get(i) as SubComponent?)?.answer = answersModelArrayList[i].isChecked.toString()
        }
    }

    val hiddenVisibility: Int get() = View.GONE

    val isToggleEnabled: Boolean get() = component!!.isAnswerComplete

    override fun getItemType() = ChatItemType.TERMS_AND_CONDITION

}
