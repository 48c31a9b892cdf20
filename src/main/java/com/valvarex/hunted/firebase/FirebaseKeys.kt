/*
 * Holds the string names of the Crashlytics custom keys set for network errors, locale, build type
 * and activity settings.
 */
package com.valvarex.hunted.firebase

object FirebaseKeys {
    const val HEADERS = "headers"
    const val REQ_BODY = "requestBody"
    const val ERRORS = "errors"
    const val URL = "url"
    const val ERR_CODE = "errorCode"
    const val ERROR_MESSAGE = "errorMessage"
    const val BUILD_TYPE = "buildType"
    const val COUNTRY = "country"
    const val SELECTED_COUNTRY = "selected_country"
    const val KEEP_ACT = "keep_activity"
}
