/*
 * Backs a qualification chat item: it supplies hints and display values for the qualification,
 * school, subject and date sub-components, and derives the limits a date picker can use. Date
 * sub-components store their answers as millisecond timestamp strings, unless the answer is empty
 * or equals ExperienceViewModel.currentLabel, in which case it is passed through as text and never
 * parsed. getValue formats timestamps as month and year for display, and getCalendar seeds a
 * picker. getClampedTimeMillis and getStartDateMillis give the picker's upper and lower limits, so
 * a start date cannot pass the chosen end date and an end date cannot precede the chosen start.
 */
package com.valvarex.hunted.chatbot.models

import android.text.TextUtils
import android.view.View
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.julie.observers.experience.ExperienceViewModel
import com.valvarex.hunted.util.DateUtil
import java.util.Calendar

open class QualificationViewModel : AbstractComponentViewModel() {

    var startDateViewModel: DateViewModel? = null
    var endDateViewModel: DateViewModel? = null

    val type = "QUALIFICATION"

    /**
     * Controls the parts of the item that disappear once the whole component's answer is complete;
     * like most getters here it needs a non-null component.
     */
    val hiddenVisibility: Int
        get() = if (component!!.isAnswerComplete) {
            View.GONE
        } else {
            View.VISIBLE
        }

    /**
     * Unknown tags yield null, so a sub-component such as QUALIFICATION_SUBJECT gets no hint.
     */
    override fun getHint(tag: String): String? {
        when (tag) {
            "QUALIFICATION" -> return "Please select a qualification"
            "NAME_OF_SCHOOL" -> return "Please enter the school/authority name"
            "QUALIFICATION_START_DATE" -> return "Please select a start date"
            "QUALIFICATION_END_DATE" -> return "Please select an end date"
        }
        return null
    }

    override fun getValue(tag: String?): String? {
        // For the date tags, an empty answer or the currentLabel value is returned as it is, and
        // any other answer must parse as a Long or toLong throws. For example, with no stored
        // start answer the result is null.
        return when (tag) {
            "QUALIFICATION_START_DATE", "QUALIFICATION_END_DATE" -> {
                val subComponent: SubComponent? = subComponents!![tag]
                var time: String? = null
                if (subComponent != null) {
                    time = subComponent.answerText
                }
                if (TextUtils.isEmpty(time) || ExperienceViewModel.currentLabel == time) {
                    time
                } else formatMonthYear(
                    time!!.toLong()
                )
            }
            "QUALIFICATION_SUBJECT" -> {
                val subComponent: SubComponent? = subComponents!![tag]
                if (subComponent != null) {
                    subComponent.answerText
                } else null
            }
            else -> {
                val subComponent: SubComponent? = subComponents!![tag]
                if (subComponent != null) {
                    subComponent.answerText
                } else null
            }
        }
    }

    fun formatMonthYear(timeStamp: Long): String {
        return DateUtil.monthYearFormat.format(timeStamp)
    }

    /**
     * Shown only while this item is selected and its component already has an answer, which is the
     * same case in which buttonLabel reads UPDATE.
     */
    val updateVisibility: Int
        get() {
            return if (isSelected && component!!.isAnswered) {
                View.VISIBLE
            } else View.GONE
        }

    val buttonLabel: String
        get() {
            // A selected and unanswered item gives ADD, a selected and answered item gives UPDATE,
            // and any unselected item gives Next whatever its answer state.
            return if (isSelected && !component!!.isAnswered) {
                "ADD"
            } else if (isSelected && component!!.isAnswered) {
                "UPDATE"
            } else "Next"
        }

    /**
     * Falls back to the current time when the answer is empty or equals the currentLabel value;
     * the sub-component for the tag must exist, or the !! throws.
     */
    fun getCalendar(tag: String?): Calendar {
        val calendar = Calendar.getInstance()
        val subComponent: SubComponent? = subComponents!![tag]
        val timestamp = subComponent!!.answerText
        if (!TextUtils.isEmpty(timestamp) && ExperienceViewModel.currentLabel != timestamp) {
            calendar.timeInMillis = timestamp!!.toLong()
        }
        return calendar
    }

    /**
     * For the start date the range ends at the earlier of the current date and the chosen end date;
     * for any other tag it ends at the current date.
     *
     * @param tag the tag for which focused date needs to be changed
     * @return end range date in millis
     */
    fun getClampedTimeMillis(tag: String?): Long {
        var timeMillis = Calendar.getInstance().timeInMillis
        if ("QUALIFICATION_START_DATE" == tag) {
            val endDateComponent = subComponents!!["QUALIFICATION_END_DATE"]
            val stringEndDate = endDateComponent!!.answerText
            var endDate = timeMillis
            if (!TextUtils.isEmpty(stringEndDate) && ExperienceViewModel.currentLabel != stringEndDate) {
                endDate = stringEndDate!!.toLong()
            }
            // If the end date answer is a timestamp from a year ago, the start range ends there;
            // if it lies in the future, coerceAtMost keeps the current time.
            timeMillis = timeMillis.coerceAtMost(endDate)
        }
        return timeMillis
    }

    /**
     * Gives the picker's lower limit: 0 for the start date itself, so any past date is allowed.
     * For other tags it gives the stored start timestamp, or 0 when no start date is chosen or the
     * start answer holds the currentLabel value.
     */
    fun getStartDateMillis(tag: String?): Long {
        if ("QUALIFICATION_START_DATE" == tag) {
            return 0
        }
        val subComponent: SubComponent? = subComponents!!["QUALIFICATION_START_DATE"]
        val timestamp = subComponent!!.answerText
        var startTimeInMillis: Long = 0
        if (!TextUtils.isEmpty(timestamp) && ExperienceViewModel.currentLabel != timestamp) {
            startTimeInMillis = timestamp!!.toLong()
        }
        return startTimeInMillis
    }

    override fun getItemType(): ChatItemType =
        ChatItemType.QUALIFICATION_DETAIL

}
