/*
 * Plain string constants for email verification checks; the FOR-prefixed names hold unprefixed
 * values, for example FORGOOGLE is GOOGLE and FORNOTAPPLICABLE is NA.
 */
package com.valvarex.hunted.domain.enums

object EmailVerification {
    const val EXISTING = "EXISTING"
    const val NOT_VERIFIED_EMAIL_EXIST = "NOT_VERIFIED_EMAIL_EXIST"
    const val EMAIL_NOT_EXIST = "EMAIL_NOT_EXIST"
    const val NOT_VERIFIED = "NOT_VERIFIED"
    const val FORFACEBOOK = "FACEBOOK"
    const val FORGOOGLE = "GOOGLE"
    const val FORNOTAPPLICABLE = "NA"
    const val VERIFIED = "VERIFIED"
}
