/*
 * Defines a positional click callback plus a base class that forwards a click only when more than
 * 600 ms of uptime have passed since the previous one.
 */
package com.valvarex.hunted.chatbot.file_picker.fragments

import android.os.SystemClock
import android.view.View

interface OnItemClickListenerNew {
    fun onItemClick(view: View?, position: Int)

    /** Drops clicks that arrive within THROTTLE_TIME_MS of the previous one. */
    abstract class ThrottleClickListener : OnItemClickListenerNew {
        private var lastClickTime: Long = 0

        override fun onItemClick(view: View?, position: Int) {
            val now: Long = SystemClock.uptimeMillis()
            val differenceTime: Long = (now - lastClickTime)
            // The time is stored even for dropped clicks. With taps at 1000, 1500 and 2200 ms,
            // only the first and last are forwarded, because 500 ms is inside the window and 700
            // ms is not.
            lastClickTime = now
            if (differenceTime <= THROTTLE_TIME_MS) {
                return
            }
            onThrottledClick(view, position)
        }

        abstract fun onThrottledClick(view: View?, position: Int)

        companion object {
            private const val THROTTLE_TIME_MS: Long = 600
        }
    }
}
