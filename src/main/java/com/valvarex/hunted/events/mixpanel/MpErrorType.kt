/*
 * Enumerates outcome codes for analytics: success, file download and upload failures, CV rendering
 * errors, and experiment API failure.
 */
package com.valvarex.hunted.events.mixpanel

enum class MpErrorType {
    SUCCESS,
    DOWNLOAD_FILE_FROM_DRIVE,
    FILE_UPLOAD_FAILED,
    FILE_UPLOAD_EXCEPTION,
    CV_TO_BITMPAP_CONVERSION,
    BITMAP_DISPLAY_ERROR,
    CV_TO_BITMPAP_CONVERSION_ERROR,
    CV_OUT_OF_MEMORY_ERROR,
    EXPERIMENT_API_FAILED
}
