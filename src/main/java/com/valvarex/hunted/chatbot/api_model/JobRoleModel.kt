/*
 * Response model wrapping an InterimJsonModel that Gson reads from the JSON key data; it inherits
 * status and error fields.
 */
package com.valvarex.hunted.chatbot.api_model

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.domain.InterimJsonModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobRoleModel(
        @SerializedName("data")
        private val jobQuestionModel: InterimJsonModel?
) : BaseModel()
