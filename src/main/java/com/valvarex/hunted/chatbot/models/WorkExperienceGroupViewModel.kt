package com.valvarex.hunted.chatbot.models

import com.valvarex.hunted.chatbot.constants.ChatItemType

class WorkExperienceGroupViewModel : ExtractCvExperienceViewModel() {
    /**
     * Keys for the company name, start date, job title and end date entries.
     */
    val companyNameKey: String = "COMPANY_NAME"
    val startDateKey: String = "START_DATE"
    val jobTitleKey: String = "JOB_TITLE"
    val endDateKey: String = "END_DATE"

    override fun getItemType(): ChatItemType {
        return ChatItemType.EXPERIENCE_DETAIL_GROUP
    }
}
