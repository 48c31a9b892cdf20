/*
 * Wraps a RefreshToken as the data payload of a BaseModel response.
 */
package com.valvarex.hunted.domain

import com.valvarex.hunted.chatbot.api_model.BaseModel

data class RefreshTokenModel(var data: RefreshToken) : BaseModel()
