/*
 * Exposes a date question's answer, stored as text on the "DATE" sub-component, as a Calendar, a
 * display string and a header label. The calendar reads that text as epoch milliseconds, while
 * formattedDate parses it through DateUtil, so both depend on the same stored string.
 */
package com.valvarex.hunted.chatbot.models

import android.text.TextUtils
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.util.DateUtil
import java.util.Calendar

class DateComponentModel : AbstractComponentViewModel() {
    /**
     * Starts from the current time and replaces it only when an answer exists; text that is not a
     * number makes toLong throw.
     */
    val calendar: Calendar get() = Calendar.getInstance().apply { if (!TextUtils.isEmpty(dateValue)) timeInMillis = dateValue!!.toLong() }

    val formattedDate: String
        get() = try {
            // Any parse or format error gives the same "Date" placeholder as an empty answer.
            if (!TextUtils.isEmpty(dateValue)) DateUtil.formatDefaultDate(DateUtil.dateFromString(dateValue!!)) else "Date"
        } catch (e: Exception) {
            "Date"
        }

    val dateValue: String? get() = (subComponents!!["DATE"] as SubComponent).answerText

    fun getCurrentTimeMillis(format: String): Long = Calendar.getInstance().timeInMillis


    override fun getItemType(): ChatItemType = ChatItemType.DATE

    private val isCustomQuestionLoop: Boolean
        get() = "CUSTOM_QUESTION_LOOP".equals(component!!.type, ignoreCase = true)

    val answerText: String?
        get() = try {
            // Only custom question loops use the first nested component's placeholder, and only
            // when that list is non-empty; any exception along the way yields "Please answer".
            if (isCustomQuestionLoop) {
                val placeHolderText = "Please answer"
                if (component!!.components != null && component!!.components!!.size > 0) (component!!.components!![0] as SubComponent).placeHolder
                else placeHolderText
            } else "Please answer"
        } catch (e: Exception) {
            "Please answer"
        }

    val dateLabel: String?
        get() = (subComponents!!["DATE"] as SubComponent).header

}
