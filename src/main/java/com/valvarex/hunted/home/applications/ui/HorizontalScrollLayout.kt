/*
 * A GestureOverlayView that can take a whole gesture away from its children. While
 * disAllowChildrenToHandleTouch is true, onInterceptTouchEvent steals the events and onTouchEvent
 * consumes them. The first UP or CANCEL then ends the fake drag on viewPager and clears the flag.
 * The flag and viewPager are set from outside, and nothing here sets the flag to true. Each touch
 * path also logs the flag's current value.
 */
package com.valvarex.hunted.home.applications.ui

import android.content.Context
import android.gesture.GestureOverlayView
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import com.valvarex.hunted.util.Logger

class HorizontalScrollLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : GestureOverlayView(context, attributeSet, defStyle) {

    /**
     * Set by callers for one gesture; dispatchTouchEvent resets it to false when that gesture
     * ends.
     */
    var disAllowChildrenToHandleTouch = false
    var viewPager: ViewPager2? = null

    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {

        Logger.logError("HorizontalScrollLayout dispatchGenericMotionEvent touch event ${event?.action} $disAllowChildrenToHandleTouch");

        return super.dispatchGenericMotionEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when(event?.actionMasked) {
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if(disAllowChildrenToHandleTouch) {
                    // The finishing UP or CANCEL is reported as handled here and never reaches
                    // super, so neither the overlay nor any child sees it.
                    viewPager?.endFakeDrag()
                    Logger.logError("HorizontalScrollLayout dispatchTouchEvent touch event ${event?.action} $disAllowChildrenToHandleTouch");
                    disAllowChildrenToHandleTouch = false

                    return true;
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {

        Logger.logError("HorizontalScrollLayout touch event $disAllowChildrenToHandleTouch");
        return if (disAllowChildrenToHandleTouch) {
            true
        } else {
            return super.onInterceptTouchEvent(event)
        }

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Logger.logError("HorizontalScrollLayout touch event ${event?.action} $disAllowChildrenToHandleTouch")
        if (disAllowChildrenToHandleTouch) {
            return true
        } else {
            return super.onTouchEvent(event)
        }
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        Logger.logError("HorizontalScrollLayout requestDisallowInterceptTouchEvent touch event  $disAllowChildrenToHandleTouch")

        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

}
