/*
 * Callbacks from both rating steps to the hosting activity.
 */
package com.valvarex.hunted.rate_us

interface AppRatingListener {
    fun onFeedbackSubmitted(feedback: String)
    fun onRatingChanged(rating: Int)
}
