/*
 * Backs a customizable single-choice item whose options, label and answer all live on the
 * component itself. Before the answer is complete every option is shown; after that, only the
 * option matching the stored answer stays visible and the text switches colour. onValueChanged
 * records a choice, so the other getters reflect it the next time they are read.
 */
package com.valvarex.hunted.chatbot.models

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.chatbot.api_model.OptionModel
import com.valvarex.hunted.chatbot.constants.ChatItemType

class SingleChoiceCustomizeViewModel : AbstractComponentViewModel() {

    override fun getItemType(): ChatItemType =
        ChatItemType.SINGLE_CHOICE_CUSTOMIZE

    val options: List<OptionModel>?
        get() = if (component != null) {
            component!!.options
        } else null

    fun getOptionVisibility(value: String): Int {
        if (!component!!.isAnswerComplete) {
            return View.VISIBLE
        }
        // The match ignores case, so an option "Yes" stays visible for a stored answer of "yes".
        return if (value.equals(component?.answer, ignoreCase = true)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    val label: String?
        get() = if (component != null) {
            component!!.text
        } else null

    val textColor: Int
        get() = if (component!!.isAnswerComplete) {
            ContextCompat.getColor(HunterApplication.getAppContext(), R.color.r)
        } else {
            ContextCompat.getColor(HunterApplication.getAppContext(), R.color.a)
        }

    val hasValue: Boolean
        get() {
        return !TextUtils.isEmpty(nonEmptyValue)
    }

    /**
     * An empty answer is reported as null, so hasValue is false both when there is no answer and
     * when the answer is an empty string.
     */
    val nonEmptyValue: String?
        get() = if (TextUtils.isEmpty(component!!.answer)) {
            null
        } else component!!.answer


    override fun onValueChanged(value: String?) {
        val component = component
        if (component != null) {
            component.isAnswered = true
            component.answer = value
        }
    }

}
