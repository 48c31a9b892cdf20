/*
 * Holds one experience entry in the chat, reading each field's answer from subComponents by tag
 * and shaping it for display. Dates are stored as epoch-millisecond strings or as currentLabel,
 * and the date helpers treat empty text and that label as no date. The job title answer is JSON
 * parsed into a cached JobTitleResponse, and both the title and the responsibilities text are read
 * from it. onValueChanged replaces the cache and both stored answers together, so later reads see
 * the new JSON.
 */
package com.valvarex.hunted.chatbot.julie.observers.experience

import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.DateViewModel
import com.valvarex.hunted.domain.JobTitleResponse
import com.valvarex.hunted.util.DateUtil
import java.util.Calendar
import kotlin.math.min

class ExperienceViewModel : AbstractComponentViewModel() {

    companion object {
        val currentLabel: String = "Current"
    }

    var startDateModel: DateViewModel? = null
    var endDateModel: DateViewModel? = null

    private var jobTitleResponse: JobTitleResponse? = null

    override fun getItemType() = ChatItemType.EXPERIENCE_DETAIL

    var selectedItem: String? = null
    override fun getHint(tag: String): String? {
        return when (tag) {
            "COMPANY_NAME" -> "Please enter the company name"

            "START_DATE" -> "Please select a start date"

            "END_DATE" -> "Please select an end date"

            else -> null
        }
    }

    /**
     * Date tags return month-year text from DateUtil.monthYearFormat, while empty text or
     * currentLabel comes back unchanged. Any other non-empty date text must be digits, or toLong
     * throws. A tag with no entry in subComponents throws on the !! lookup.
     */
    override fun getValue(tag: String?): String? {
        return when (tag) {
            "START_DATE", "END_DATE" -> {
                val answerText = subComponents!![tag]!!.answerText
                if (!TextUtils.isEmpty(answerText) && currentLabel != answerText) {
                    return formatMonthYear(answerText!!.toLong())
                }
                answerText
            }

            else -> {
                when (tag) {
                    "RESPONSIBILITIES" -> getResponsibilitiesText()
                    "JOB_TITLE" -> getJobTitleText()
                    else -> subComponents!![tag]!!.answerText
                }
            }
        }
    }

    /**
     * Returns selectedMicroRole from the parsed JSON when the JOB_TITLE answer is non-empty,
     * otherwise the raw empty or null answer.
     */
    private fun getJobTitleText(): String? {

        val answerText = subComponents!!["JOB_TITLE"]!!.answerText
        return if (!TextUtils.isEmpty(answerText)) {
            getJobTitleResponse()!!.selectedMicroRole
        } else answerText
    }

    /**
     * Parses the JOB_TITLE answer only on the first call; later calls reuse the cached object
     * until onValueChanged replaces it.
     */
    private fun getJobTitleResponse(): JobTitleResponse? {
        if (jobTitleResponse == null) {
            val answerText = subComponents!!["JOB_TITLE"]!!.answerText
            jobTitleResponse = Gson().fromJson(answerText, JobTitleResponse::class.java)
        }
        return jobTitleResponse
    }

    /**
     * Checks the RESPONSIBILITIES answer only for emptiness and builds the text from the job title
     * response, because onValueChanged stores the same JSON in both fields.
     */
    private fun getResponsibilitiesText(): String? {

        val answerText = subComponents!!["RESPONSIBILITIES"]!!.answerText
        return if (!TextUtils.isEmpty(answerText)) {

            getJobTitleResponse()!!.getResponsibilitiesAnswers(HunterApplication.getAppContext())
        } else answerText
    }

    fun getDateCalendar(tag: String): Calendar {
        val answerText = subComponents!![tag]!!.answerText
        val calendar = Calendar.getInstance()
        if (!TextUtils.isEmpty(answerText) && currentLabel != answerText) {
            calendar.setTimeInMillis(answerText!!.toLong())
        }
        return calendar
    }

    /**
     * For START_DATE this returns the earlier of now and the end date. With an end date stored a
     * year ago, that end date wins; with no end date or Current, both values are now. Every other
     * tag gets now.
     */
    fun getMinDateMillis(tag: String): Long {

        return if ("START_DATE" == tag) {
            val answerText = subComponents!!["END_DATE"]!!.answerText
            val endDateMil =
                if (!TextUtils.isEmpty(answerText) && currentLabel != answerText)
                    answerText!!.toLong()
                else Calendar.getInstance().getTimeInMillis()
            val currentMilis = Calendar.getInstance().getTimeInMillis()
            min(currentMilis, endDateMil)


        } else {
            Calendar.getInstance().timeInMillis

        }
    }

    /**
     * Only a tag other than START_DATE returns the stored start date millis; START_DATE itself, or
     * an empty or current start date, gives 0.
     */
    fun getDateMillisOrZero(tag: String): Long {

        return if ("START_DATE" != tag) {
            val answerText = subComponents!!["START_DATE"]!!.answerText
            if (!TextUtils.isEmpty(answerText) && currentLabel != answerText)
                return answerText!!.toLong()
            0
        } else 0

    }


    /**
     * Parses first so the cache matches the new answer, then writes the same JSON to JOB_TITLE and
     * RESPONSIBILITIES.
     */
    override fun onValueChanged(newValue: String?) {
        jobTitleResponse = Gson().fromJson(newValue, JobTitleResponse::class.java)
        val jobTitleComponent = subComponents!!["JOB_TITLE"]!!
        jobTitleComponent.answer = newValue
        subComponents!!["RESPONSIBILITIES"]!!.answer = newValue
    }

    /**
     * Selected and unanswered gives ADD, selected and answered gives UPDATE, and unselected gives
     * Next.
     */
    val submitButtonLabel: String
        get() {
        return if (this.isSelected && !component!!.isAnswered) {

            "ADD"
        } else if (this.isSelected && component!!.isAnswered) {

            "UPDATE"
        } else "Next"


    }

    val updateVisibility: Int
        get() {


        return if (this.isSelected && component!!.isAnswered) View.VISIBLE else View.GONE

    }


    fun formatMonthYear(millis: Long): String {
        return DateUtil.monthYearFormat.format(millis)
    }

    /**
     * Selected items always show; unselected ones hide once a job title exists.
     */
    val primaryVisibility: Int
        get() {
        return if (this.isSelected) View.VISIBLE else if (!TextUtils.isEmpty(getJobTitleText())) View.GONE else View.VISIBLE

    }

    val jobTitleHintVisibility: Int
        get() {
        return if (TextUtils.isEmpty(getJobTitleText())) View.GONE else View.VISIBLE

    }

    val jobTitleClickedEvent get() = "ClickedOnTitle"

    val isJobTitleEmpty: Boolean
        get() {
        return TextUtils.isEmpty(getJobTitleText())
    }

    val responsibilityClickedEvent get() = "ClickedOnResponsibility"


}
