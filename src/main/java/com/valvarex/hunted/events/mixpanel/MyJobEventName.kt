/*
 * Holds the event name string for a tab change in the my jobs area.
 */
package com.valvarex.hunted.events.mixpanel

object MyJobEventName {
    const val TAB_CHANGED: String = "tab changed"
}
