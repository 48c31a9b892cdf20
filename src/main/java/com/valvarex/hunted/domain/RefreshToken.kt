/*
 * Holds a session token and refresh token pair, both nullable and reassignable.
 */
package com.valvarex.hunted.domain

import java.io.Serializable

data class RefreshToken(     var sessionToken: String?,
                            var refreshToken: String?) : Serializable
