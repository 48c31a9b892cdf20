/*
 * Reminder state from the server: whether a reminder exists, and its display text.
 */
package com.valvarex.hunted.job_details.reminder_experiment

import java.io.Serializable

data class ReminderInformationModel(
    val name: String?,
    val isReminderPresent: Boolean
) : Serializable
