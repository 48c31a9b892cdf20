package com.valvarex.hunted.community.model

import com.valvarex.hunted.chatbot.api_model.BaseModel

/**
 * Whether a community user name is free; errorMessage says why it is not.
 */
data class VerifyNameResponseModel(val isAvailable: Boolean = false) : BaseModel()
