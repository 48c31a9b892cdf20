/*
 * Gson model of the login reply. The "data" object maps to LoginData, whose "user" key maps to
 * jobSeeker and whose other keys match the property names; refreshToken may be null.
 */
package com.valvarex.hunted.login

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.domain.JobSeeker

import java.io.Serializable

data class LoginResponse(
    @SerializedName("data") val loginData: LoginData
) : BaseModel() {

    data class LoginData(
        @SerializedName("user")
        var jobSeeker: JobSeeker,
        val token: String,
        val refreshToken: String?,
        private val email: String,
        val profileType: String
    ) : Serializable
}
