package com.valvarex.hunted.home.applications.smart_apply.model

import android.os.Parcelable
import android.view.View
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Logger
import java.time.ZonedDateTime
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmartApplication(
    val id: String,
    private val jobId: String,
    private val jobSeekerId: String,
    private val creationDate: String,
    val job: Job
) : BaseModel(), Parcelable {

    /**
     * Any string that ZonedDateTime.parse rejects, such as one without a zone or offset, gives
     * null instead of throwing.
     */
    private fun parseCreationDate(date: String): Date? {
        return try {
            Date.from(ZonedDateTime.parse(date).toInstant())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns a visibility flag and a label: visible (0) with a text while the
     * application is less than 10 hours old, otherwise gone (8) with an empty text.
     */
    fun getEditAvailability(): Pair<Int, String> {
        Logger.logDebug("2222 creationDate  $creationDate")
        val hours = creationDate?.let {
            val createdDateObj = parseCreationDate(it)
            // Whole hours, truncated. An age of 9h59m counts as 9, so the label still shows.
            val hoursDiff = if (createdDateObj != null) {
                ((Date().time - createdDateObj.time) / (1000 * 60 * 60)).toInt()
            } else {
                // An unparsable date counts as 0 hours, which keeps the edit label visible.
                0
            }
            Logger.logDebug("2222 diff in hours $hoursDiff")
            hoursDiff
        } ?: 0
        // A first value of 0 equals View.VISIBLE.
        return if (hours < 10) {
            Pair(0, AndroidHelper.appContext.getString(R.string.y))
        } else {
            Pair(View.GONE, "")
        }
    }

    /**
     * Returns the current time, the creation time plus 24 hours, and a
     * visibility flag that is visible only when the creation date could be parsed.
     *
     * @return Triple<currentTime, deadlineTime?, visibilityFlag (0=VISIBLE, 8=GONE)>
     */
    fun getTimeWindow(): Triple<Long, Long?, Int> {
        val deadline: Long? = creationDate?.let {
            // This return leaves getTimeWindow itself, not just the let block, so an unparsable
            // date hides the window with no deadline.
            val parsed = parseCreationDate(it) ?: return Triple(Date().time, null, View.GONE)
            // 24 * 60 * 60 * 1000L is 86,400,000 ms. The L suffix keeps the product a Long.
            parsed.time + (24 * 60 * 60 * 1000L)
        }
        return Triple(Date().time, deadline, if (deadline != null) View.VISIBLE else View.GONE)
    }
}
