package com.valvarex.hunted.job_details.reminder_experiment

import com.valvarex.hunted.chatbot.api_model.BaseModel

/**
 * Reminder endpoints' response; information is null when the job has no reminder data.
 */
class ReminderInformation(
    val information: ReminderInformationModel? = null
) : BaseModel()
