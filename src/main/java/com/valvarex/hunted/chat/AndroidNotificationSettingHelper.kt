/*
 * Singleton object with no members, so it holds no state or behavior.
 */
package com.valvarex.hunted.chat

object AndroidNotificationSettingHelper {
}
