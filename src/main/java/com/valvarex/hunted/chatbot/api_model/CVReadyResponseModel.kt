/*
 * Response model whose only payload is a boolean, alongside the inherited status and error fields.
 */
package com.valvarex.hunted.chatbot.api_model

import kotlinx.parcelize.Parcelize

@Parcelize
class CVReadyResponseModel(
        val data: Boolean
) : BaseModel()
