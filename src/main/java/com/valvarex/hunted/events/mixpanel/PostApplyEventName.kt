/*
 * Holds the event name string for a post apply item click.
 */
package com.valvarex.hunted.events.mixpanel

object PostApplyEventName {
    const val POST_APPLY_ITEM_CLICK: String = "post apply item click"
}
