/*
 * Draws swipe and drag feedback for ItemTouchHelper by moving only an item's first child by dX and
 * dY, while the item view itself stays in place. During an active gesture the item is lifted above
 * its visible siblings, and its previous elevation is kept in a view tag. clearView reads that tag
 * to restore the elevation and also puts the child back. One shared instance is exposed through
 * getInstance.
 */
package com.valvarex.hunted.ui

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchUIUtil
import androidx.recyclerview.widget.RecyclerView

class BaseSwipeItemTouchUIUtil : ItemTouchUIUtil {
    override fun clearView(view: View) {
        val originalElevation = view.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation)
        // The tag holds a Float only if onDraw raised this view; otherwise the elevation is left
        // alone. The tag is then cleared so the next gesture saves the elevation afresh.
        if (originalElevation is Float) {
            ViewCompat.setElevation(view, originalElevation)
        }
        view.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, null)
        val viewGroup: ViewGroup? = view as? ViewGroup
        viewGroup?.also{
            // Only the first child is moved, so a view that is not a ViewGroup, or has no
            // children, gets no translation.
            if(it.childCount > 0){
                it.getChildAt(0).translationX = 0f
                it.getChildAt(0).translationY = 0f
            }
        }
    }

    override fun onSelected(view: View) {

    }

    override fun onDrawOver(c: Canvas, recyclerView: RecyclerView, view: View, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

    }

    override fun onDraw(c: Canvas, recyclerView: RecyclerView, view: View, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (isCurrentlyActive) {
            // A non-null tag means the original elevation is already saved. Skipping this block
            // then avoids storing the raised value as the original.
            if (view.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation) == null) {
                val elevation: Float = ViewCompat.getElevation(view)
                // For example, with siblings at 2f and 4f, the dragged item goes to 5f.
                ViewCompat.setElevation(view, computeMaxSiblingElevation(recyclerView, view) + 1f)
                view.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, elevation)
            }
        }
        val viewGroup: ViewGroup? = view as? ViewGroup
        viewGroup?.also{
            if(it.childCount > 0){
                it.getChildAt(0).translationX = dX
                it.getChildAt(0).translationY = dY
            }
        }
    }

    companion object {
        private val instance: BaseSwipeItemTouchUIUtil = BaseSwipeItemTouchUIUtil()
        private fun computeMaxSiblingElevation(recyclerView: RecyclerView, dragged: View): Float {
           val childCount = recyclerView.childCount
            var max = 0f
            for(i in 0 until childCount){
                val child = recyclerView.getChildAt(i)
                // The dragged view is skipped so that its own raised elevation does not push the
                // maximum higher on every frame.
                if(child == dragged){
                    continue
                }
                val elevation: Float = ViewCompat.getElevation(child);
                if(elevation > max){
                    max = elevation
                }
            }
            return max
        }

        fun getInstance(): BaseSwipeItemTouchUIUtil{
            return instance
        }
    }
}
