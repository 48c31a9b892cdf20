/*
 * Response carrying a boolean data flag, false when the JSON omits it.
 */
package com.valvarex.hunted.community.model

import com.valvarex.hunted.chatbot.api_model.BaseModel

data class PostCommentResponseModel(
    val data: Boolean = false
):BaseModel()
