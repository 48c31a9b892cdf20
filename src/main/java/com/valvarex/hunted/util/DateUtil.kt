/*
 * Formats dates and times for display and computes simple calendar offsets from the current device
 * time. Each relative result is measured against a fresh Calendar.getInstance(), so it depends on
 * when the call runs. Two formatters take their patterns from string resources, and formatDate
 * builds a new one per call from a pattern the caller passes in.
 */
package com.valvarex.hunted.util

import android.annotation.SuppressLint
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.HunterApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

@SuppressLint("SimpleDateFormat")
object DateUtil {
    /**
     * Built when DateUtil is first touched, so the application context must already be available
     * by then.
     */
    private val defaultDateFormat =
        SimpleDateFormat(HunterApplication.getAppContext().getString(R.string.k0))
    private val dateTimeFormat =
        SimpleDateFormat(HunterApplication.getAppContext().getString(R.string.c1))
    @JvmField
    val monthYearFormat =
        SimpleDateFormat("MMM yyyy")

    /**
     * Differences are absolute and truncated to whole units: 30 s gives "now", 90 min gives "1
     * hour ago" and 50 h gives "2 days ago". A future start date is reported the same way, and any
     * exception gives an empty string.
     */
    fun timeAgo(prefix: String, startDate: Date): String {
        try {
            val endCalendar = Calendar.getInstance()
            val endTime = endCalendar.time
            var diff = abs(endTime.time - startDate.time)
            diff /= (60 * 1000) // in min
            val diffHour = diff / 60
            val diffDays = diffHour / 24
            return when {
                diff <= 59L -> {
                    val minLabel = if (diff > 1L) " mins" else " min"
                    if (diff <= 0L) "${prefix}now" else prefix + diff.toString() + minLabel + " ago"
                }
                diffHour < 24 -> {
                    val hourLabel = if (diffHour > 1L) " hours" else " hour"
                    prefix + diffHour.toString() + hourLabel + " ago"
                }
                else -> {
                    val daysLabel = if (diffDays > 1L) " days" else " day"
                    prefix + diffDays.toString() + daysLabel + " ago"
                }
            }
        } catch (e: Exception) {
            return ""
        }
    }

    fun formatDateOrNow(endDate: Date, dateFormat: String?): String? {
        val endTime = Calendar.getInstance().time
        var diff = abs(endDate.time - endTime.time)
        diff /= (60 * 60 * 1000) // in hours
        // The hour count is absolute and truncated, so anything under 24 whole hours on either
        // side of now, for example 23 h 59 min, becomes "Now".
        return if (diff < 24) {
            //Date with less than 24 hour
            "Now"
        } else {
            formatDate(endDate, dateFormat)
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: Date?, dateFormat: String?): String? {

        if (date == null) {
            return null
        }
        val formatter = SimpleDateFormat(dateFormat)
        return formatter.format(date)
    }

    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun dateFromString(dateInString: String): Date {
        // The string must hold epoch milliseconds; non-numeric text throws NumberFormatException.
        return Date(dateInString.toLong())
    }

    fun getDayOfYear() = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

    /**
     * The result ranges from 1 to 60, and at minute 0 it returns 60.
     */
    fun getMinutesRemainingInHour() = 60 - Calendar.getInstance().get(Calendar.MINUTE)

    /**
     * At 14:30 this gives 24 - 14 + 8 = 18.
     */
    fun getHoursRemainingInDay() =
        24 - Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 8 // add 8 hours extra

    @JvmStatic
    fun formatDefaultDate(date: Date?): String = try {
        defaultDateFormat.format(date)
    } catch (e: Exception) {
        ""
    }

    fun daysFromNow(millis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        val diff = calendar.timeInMillis - Calendar.getInstance().timeInMillis
        // Integer division truncates toward zero: 36 h ahead gives 1, 12 h either way gives 0, and
        // 36 h ago gives -1.
        return (diff / (1000 * 60 * 60 * 24)).toInt()
    }
}
