/*
 * Response model with a question list that Gson fills from the JSON key data; the list is null
 * when the key is absent.
 */
package com.valvarex.hunted.chatbot.api_model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ProfileAssessmentGroup(
        @SerializedName("data")
        var questions: List<JulieChatComponent>? = null
) : BaseModel()
