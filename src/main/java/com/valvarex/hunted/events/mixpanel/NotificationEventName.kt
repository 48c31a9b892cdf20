/*
 * Holds the event name strings for a notification being received and being clicked.
 */
package com.valvarex.hunted.events.mixpanel

object NotificationEventName {
    const val NOTI_RECEIVED = "noti_received"
    const val NOTIFICATION_CLICK = "notification click"
}
