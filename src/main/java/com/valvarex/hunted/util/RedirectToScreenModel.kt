/*
 * Serializable holder of a notification type and optional job, article and email-thread IDs.
 */
package com.valvarex.hunted.util

import java.io.Serializable

class RedirectToScreenModel : Serializable {
    var notificationType = 0
    var jobId: String? = null
    var articleId: String? = null
    var emailThreadId: String? = null
}
