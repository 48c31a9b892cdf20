/*
 * Models Yes/No questions, one per entry in component.components, addressed by index. setAnswer
 * writes a sub-component's answer, while the icon, color and completeness checks read its
 * answerText. Each indexed method throws if component or its list is null or the index is out of
 * range.
 */
package com.valvarex.hunted.chatbot.models

import android.text.TextUtils
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType

class CustomQuestionViewModel : AbstractComponentViewModel() {
    override fun getItemType(): ChatItemType =
        ChatItemType.CUSTOM_QUESTION

    val questionCount: Int
        get() = component?.components!!.size

    fun getQuestionText(index: Int): String {
        val component = component?.components!![index] as SubComponent?
        return component!!.text!!
    }

    /**
     * Returns the selected drawable only when the stored answer equals this button's type,
     * case-sensitively, and the type is Yes or No; e.g. answer Yes with type No gives unselected.
     */
    fun getAnswerIcon(index: Int, type: String): Int {
        return if (!TextUtils.isEmpty(component?.components!![index].answerText) && component?.components!![index].answerText.equals("Yes") && type == "Yes") {
            R.drawable.bg_option_selected
        } else if (!TextUtils.isEmpty(component?.components!![index].answerText) && component?.components!![index].answerText.equals("No") && type == "No") {
            R.drawable.bg_option_selected
        } else {
            R.drawable.bg_option_unselected
        }
    }

    /**
     * Same rule as getAnswerIcon: -0x1 for the selected button, -0x1000000 otherwise.
     */
    fun getAnswerColor(index: Int, type: String): Int {
        val color: Int = if (!TextUtils.isEmpty(component?.components!![index].answerText) && component?.components!![index].answerText.equals("Yes") && type == "Yes") {
            -0x1
        } else if (!TextUtils.isEmpty(component?.components!![index].answerText) && component?.components!![index].answerText.equals("No") && type == "No") {
            -0x1
        } else {
            -0x1000000
        }

        return color
    }

    /**
     * With zero questions the loop never runs and this returns true.
     */
    fun allAnswered(): Boolean {
        for (i in 0..questionCount - 1) {
            if (TextUtils.isEmpty(component?.components!![i].answerText)) {
                return false
            }
        }
        return true
    }

    fun setAnswer(index: Int, answer: String) {
        val component = component!!.components!![index] as SubComponent?
        component!!.answer = answer
    }
}
