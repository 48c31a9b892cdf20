/*
 * Backs a summary item in the chat list, deriving its text, visibilities, prompt and input checks
 * from the component held by the base class. Most getters branch on whether the component's type
 * equals CUSTOM_QUESTION_LOOP, ignoring case: loop components show the loop views and take their
 * prompt and validations from the first subcomponent, while other components show a summary only
 * once answered. Each getter dereferences component with !!, so it must be set before any property
 * is read. Text written through helperText lands in the answer that summaryText and the visibility
 * getters then read.
 */
package com.valvarex.hunted.chatbot.models

import android.text.TextUtils
import android.view.View
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType
import java.util.regex.Matcher
import java.util.regex.Pattern

class SummaryViewModel : AbstractComponentViewModel() {
    private var editing = false
    var submitting = false
    override fun getItemType(): ChatItemType {
        return ChatItemType.SUMMARY
    }

    val summaryText: String?
        get() = component!!.answer

    val summaryVisibility: Int
        get() {
            // For example, a type of "custom_question_loop" hides the summary whatever the answer,
            // while another type shows it only when the answer is non-empty.
            return if (!component!!.type.equals("CUSTOM_QUESTION_LOOP", ignoreCase = true)
                && !TextUtils.isEmpty(summaryText)
            ) View.VISIBLE else View.GONE
        }

    val promptText: String?
        get() {
            try {
                // Any exception on the way, such as a null first subcomponent hitting !!, is
                // swallowed and the default prompt returned.
                if (isCustomQuestionLoop) {
                    val component_List: List<SubComponent?>? = component!!.components
                    if (component_List != null) {
                        if (component_List!!.size > 0) {
                            return component_List!!.get(0)!!.placeHolder
                        }
                    }
                }
            } catch (e: Exception) {
            }
            // Reached for non-loop components, a null or empty subcomponent list, or a swallowed
            // exception; a null placeholder is returned as null instead.
            return "Please answer"
        }

    val isCustomQuestionLoop: Boolean
        get() {
            // The literal is the receiver, so a null type gives false rather than throwing.
            return "CUSTOM_QUESTION_LOOP".equals(component!!.type, ignoreCase = true)
        }

    val loopVisibility: Int
        get() {
            return if (isCustomQuestionLoop) View.VISIBLE else View.GONE
        }


    fun isEditing(): Boolean {
        return editing
    }

    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    // Reads the component's placeholder, but writes the typed text into its answer.
    var helperText: String?
        get() = component!!.placeHolder
        set(s) {
            component!!.answer=s
        }

    /** 0 while nothing is answered, so the holder opens the answer bar at once. */
    val answerCount: Int
        get() = if (TextUtils.isEmpty(summaryText)) 0 else 1

    /** A question loop may be skipped until it is answered. */
    val isSkipVisible: Boolean
        get() = isCustomQuestionLoop && !component!!.isAnswerComplete

    val emptyVisibility: Int
        get() = if (TextUtils.isEmpty(summaryText)) View.GONE else View.VISIBLE

    val filledVisibility: Int
        get() = if (TextUtils.isEmpty(summaryText)) View.VISIBLE else View.GONE

    // Returns the message of the first validation whose regex the content fails, or null.
    fun validateInput(content: String?): String? {
        // Only the first subcomponent's validations are checked; with no subcomponents or no
        // validations the input counts as valid.
        val component_List: List<SubComponent?>? = component!!.components
        if (component_List != null && component_List.isNotEmpty()) {
            val validationS = component_List[0]!!.validations
            if (validationS != null) {
                for (itValidation in validationS) {
                    val regex: String? = itValidation.regex
                    val errorMsg: String? = itValidation.message
                    val regEx: Pattern = Pattern.compile(regex)
                    val matcherValue: Matcher = regEx.matcher(content)
                    // matches() needs the whole content to fit the pattern, so "\d+" rejects "12a"
                    // even though it matches its start.
                    if (!matcherValue.matches()) {
                        return errorMsg
                    }
                }
            }
        }
        return null
    }

}
