/*
 * Supplies the fields of a reset-password chat item from the first nested component, but only when
 * the component's type is CUSTOM_QUESTION_LOOP, compared without regard to case. Each getter falls
 * back to a fixed default when the type differs, when the nested list is null or empty, or when
 * any exception is thrown while reading. Because of this, these getters return a default instead
 * of failing the view.
 */
package com.valvarex.hunted.chatbot.models

import android.view.View
import com.valvarex.hunted.chatbot.constants.ChatItemType

class ResetPasswordComponentModel : AbstractComponentViewModel() {

    /**
     * The defaults differ by getter: an empty string here and in firstLabel, a fixed prompt in
     * firstHint, and a single space in firstPlaceholder.
     */
    val firstValue: String?
        get() {
            try {
                if (isCustomQuestionLoop && component!!.components != null && component!!.components!!.size > 0) {
                    return component!!.components!![0].forgotPasswordLink
                }
            } catch (e: Exception) {
                // do nothing
            }
            return ""
        }

    val firstLabel: String?
        get() {
            try {
                if (isCustomQuestionLoop && component!!.components != null && component!!.components!!.size > 0) {
                    return component!!.components!![0].logo
                }
            } catch (e: Exception) {
                // do nothing
            }
            return ""
        }

    val firstHint: String?
        get() {
            try {
                if (isCustomQuestionLoop && component!!.components != null && component!!.components!!.size > 0) {
                    return component!!.components!![0].passwordPlaceHolder
                }
            } catch (e: Exception) {
                // do nothing
            }
            return "Your password please"
        }

    val firstPlaceholder: String?
        get() {
            try {
                if (isCustomQuestionLoop && component!!.components != null && component!!.components!!.size > 0) {
                    return component!!.components!![0].email
                }
            } catch (e: Exception) {
                // do nothing
            }
            return " "
        }

    val isCustomQuestionLoop: Boolean
        get() = "CUSTOM_QUESTION_LOOP".equals(component!!.type, ignoreCase = true)

    /**
     * isVisible and hiddenVisibility test the same condition, one as a Boolean and one as a View
     * constant, and both need a non-null component.
     */
    val isVisible: Boolean
        get() = !component!!.isAnswerComplete

    val hiddenVisibility: Int
        get() = if (component!!.isAnswerComplete) {
            View.GONE
        } else {
            View.VISIBLE
        }

    override fun getItemType(): ChatItemType =
        ChatItemType.RESET_BOARD_PASSWORD

}
