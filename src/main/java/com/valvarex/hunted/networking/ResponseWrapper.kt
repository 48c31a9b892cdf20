package com.valvarex.hunted.networking

import com.valvarex.hunted.chatbot.api_model.BaseModel

/**
 * Success carries the typed body (null for a response without one); Error carries an untyped payload.
 */
sealed class ResponseWrapper<out T> {
    data class Success<out T>(val data: T) : ResponseWrapper<T>()
    data class Error<T>(val exception: Exception, val response: Any) :
        ResponseWrapper<T>()

    data class ServerError(val response: BaseModel) : ResponseWrapper<Nothing>()
}
