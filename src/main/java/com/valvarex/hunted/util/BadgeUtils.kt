package com.valvarex.hunted.util

import androidx.core.app.NotificationManagerCompat

/**
 * Launcher badges follow the app's notifications, so clearing them clears the badge.
 */
object BadgeUtils {
    @JvmStatic
    fun clearBadges() {
        NotificationManagerCompat.from(AndroidHelper.appContext).cancelAll()
    }
}
