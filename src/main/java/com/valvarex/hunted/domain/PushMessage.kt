/*
 * Parcelable push notification contents in which every field is optional; badgeCount defaults to 0
 * and the others default to null.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.valvarex.hunted.domain.enums.NotificationType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PushMessage(
    var message: String? = null,
    var interestId: String? = null,
    var jobId: String? = null,
    var notificationType: NotificationType? = null,
    var badgeCount: Int? = 0,
    var userId: String? = null,
    var notificationId: String? = null,
    var payload:NotificationPayload? = null
) : Parcelable
