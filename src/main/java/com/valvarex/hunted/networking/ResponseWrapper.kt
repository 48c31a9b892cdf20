package com.valvarex.hunted.networking

import com.valvarex.hunted.chatbot.api_model.BaseModel

/**
 * Success and Error carry untyped payloads, so callers cast the data themselves.
 */
sealed class ResponseWrapper<out T> {
    data class Success<out T>(val data: Any) : ResponseWrapper<T>()
    data class Error<T>(val exception: Exception, val response: Any) :
        ResponseWrapper<T>()

    data class ServerError(val response: BaseModel) : ResponseWrapper<Nothing>()
}
