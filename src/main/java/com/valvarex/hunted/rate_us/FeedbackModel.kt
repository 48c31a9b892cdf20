/*
 * Serializable body posted with each rating and optional feedback text.
 */
package com.valvarex.hunted.rate_us

import java.io.Serializable

class FeedbackModel : Serializable {
    var rating = 0
    var message: String? = null
}
