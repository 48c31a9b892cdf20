/*
 * Describes the suggested-jobs response: a header and a message, plus groups whose viewType picks
 * a row layout. Each group holds job items, and the list view toggles their isSelected flag in
 * place.
 */
package com.valvarex.hunted.onboarding.selectjob

import com.valvarex.hunted.chatbot.api_model.BaseModel
import java.io.Serializable

data class MostSearchedJobModel(var data: MostSearchedJobScreenContent) : BaseModel() {

    data class MostSearchedJobScreenContent(
        var header: String,
        var message: String,
        var content: ArrayList<JobTitleModel>
    ) : Serializable

    data class JobTitleModel(
        var viewType: String,
        var microMacro: ArrayList<MostSearchedJobItem>
    ) : Serializable

    data class MostSearchedJobItem(
        val name: String?,
        val microRole: String?,
        val macroRole: String?,
        val iconUrl: String?,
        var isSelected: Boolean
    ) : Serializable
}
