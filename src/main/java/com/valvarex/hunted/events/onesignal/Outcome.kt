package com.valvarex.hunted.events.onesignal

/**
 * Outcomes reported to OneSignal, under their outcome names.
 */
enum class Outcome(val value: String) {
    APPLICATION_DONE("application_done"),
    JOB_AD_OPENED("job_ad_opened"),
    CV_STARTED("cv_started"),
    CV_COMPLETED("cv_completed")
}
