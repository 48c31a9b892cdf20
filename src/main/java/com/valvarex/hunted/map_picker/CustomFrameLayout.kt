/*
 * A frame layout that tells a registered callback when a touch gesture ends, without ever taking
 * events away from its children.
 */
package com.valvarex.hunted.map_picker

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

class CustomFrameLayout protected constructor(context: Context) : FrameLayout(context) {
    var mIsScrolling: Boolean = false
    private var dragCallback: IGoogleMapDragCallback? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_UP is reported. A cancelled gesture triggers no callback.
        if (ev.action == MotionEvent.ACTION_UP) {
            dragCallback?.onDragEnded()
        }
        // Returning false leaves every event to the child views, such as a map underneath.
        return false
    }

    fun setOnDragListener(callback: IGoogleMapDragCallback?) {
        dragCallback = callback
    }

    interface IGoogleMapDragCallback {
        fun onDragEnded()
    }
}
