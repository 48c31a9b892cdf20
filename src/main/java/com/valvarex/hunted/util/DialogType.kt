/*
 * Lists the dialog kinds that DialogContentHelper can build.
 */
package com.valvarex.hunted.util

enum class DialogType {
    EMAIL,
    RESET_PASSWORD_EMAIL,
    RESEND_EMAIL,
    CV_SUCCESSFULLY_UPLOADED,
    WAITING_FOR_CV,
    DELETE_ACCOUNT
}
