/*
 * Blocks RecyclerView swipes by direction. When isSwipeAllowed says no, onInterceptTouchEvent
 * returns true and the gesture goes to the empty onTouchEvent, so neither the items nor the list
 * react.
 */
package com.valvarex.hunted.home.applications.ui

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class SwipeControlTouchListener : RecyclerView.OnItemTouchListener {
    private var startX = 0f
    var swipeDirection: SwipeDirection? = null

    /**
     * A null direction behaves like ALL. Example with RIGHT: DOWN at x=100 stores startX, then
     * MOVE at x=140 gives diffX=40, so the swipe is refused; a zero diff is allowed.
     */
    private fun isSwipeAllowed(event: MotionEvent): Boolean {
        if (swipeDirection == SwipeDirection.ALL) return true
        if (swipeDirection == SwipeDirection.NONE)//disable any swipe
            return false
        if (event.action == MotionEvent.ACTION_DOWN) {
            // startX changes only on DOWN, so each MOVE is measured from where the gesture
            // started.
            startX = event.x
            return true
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            try {
                val diffX = event.x - startX
                if (diffX > 0) {
                    if (swipeDirection == SwipeDirection.RIGHT) {
                        return false
                    }
                } else if (diffX < 0) {
                    if (swipeDirection == SwipeDirection.LEFT) return false
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
        return true
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        return !isSwipeAllowed(event)
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
