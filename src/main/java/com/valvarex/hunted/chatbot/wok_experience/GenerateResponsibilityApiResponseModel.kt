/*
 * A response wrapper whose data field holds the generated Responsibility, or null.
 */
package com.valvarex.hunted.chatbot.wok_experience

import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenerateResponsibilityApiResponseModel(var data: Responsibility?) : BaseModel()
