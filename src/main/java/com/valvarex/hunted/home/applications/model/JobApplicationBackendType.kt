/*
 * Six item kinds: a count row, a header row and four application kinds.
 */
package com.valvarex.hunted.home.applications.model

enum class JobApplicationBackendType {
    APPLICATION_COUNT,
    APPLICATION_HEADER,
    ORGANIC_APPLICATION,
    SMART_APPLICATION,
    FEEDBACK_LOOP_APPLICATION,
    EXPIRED_APPLICATION
}
