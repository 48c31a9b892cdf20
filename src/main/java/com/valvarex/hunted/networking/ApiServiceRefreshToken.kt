/*
 * Declares a single Retrofit GET that requests a refreshed token, whose response body type is a
 * nullable RefreshTokenModel.
 */
package com.valvarex.hunted.networking

import androidx.annotation.Keep
import com.valvarex.hunted.domain.RefreshTokenModel
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.Call
import retrofit2.http.GET

@Keep
@JvmSuppressWildcards
interface ApiServiceRefreshToken {

    @GET("token/refreshtoken")
    fun refreshToken(): Call<RefreshTokenModel?>

}
