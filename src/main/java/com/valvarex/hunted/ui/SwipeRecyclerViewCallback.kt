/*
 * An ItemTouchHelper callback that allows left and right swipes but no drag or reordering. It acts
 * only on rows containing the R.id.b0 group. For those rows, drawing and resets go through
 * BaseSwipeItemTouchUIUtil, and the offset decides which of the group's two children is shown.
 * When a swipe completes, the row is made visible and reset before swipeListener is told the
 * direction. Rows without the group are never drawn or cleared here, because super.onChildDraw and
 * super.clearView are not called.
 */
package com.valvarex.hunted.ui

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchUIUtil
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.R
import com.valvarex.hunted.util.Utils
import kotlin.math.abs

/**
 * ACTION_STATE_IDLE is 0, so no drag directions are passed. getDragDirs returning 0 reinforces
 * this.
 */
class SwipeRecyclerViewCallback : ItemTouchHelper.SimpleCallback(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT){

    var swipeListener: OnSwipeListener? = null

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun getDragDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return 0
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // With no listener set, the swiped row is left exactly as ItemTouchHelper finished it.
            swipeListener?.let {
                viewHolder.itemView.visibility = View.VISIBLE
                clearItemView(viewHolder)
                // A bitmask test: RIGHT yields true, and LEFT yields false.
                val right = direction and ItemTouchHelper.RIGHT == ItemTouchHelper.RIGHT
                it.onSwipe(viewHolder, right)
            }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        clearItemView(viewHolder)
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        if(hasSwipeContent(itemView)){
            getItemUIUtil().onDraw(
                c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive
            )
            updateSwipeIcons(dX, itemView)
        }
    }

    private fun updateSwipeIcons(dX: Float, itemView: View) {
        val viewGroup = itemView.findViewById<ViewGroup>(R.id.b0)
        if(viewGroup != null && viewGroup.childCount <= 2){
            // At rest, both children are hidden.
            if(dX == 0.0f){
                viewGroup.getChildAt(0).visibility = View.INVISIBLE
                viewGroup.getChildAt(1).visibility = View.INVISIBLE
            } else if (dX > viewGroup.getChildAt(0).width / 2 - Utils.dpToPxInt(24)){
                viewGroup.getChildAt(0).visibility = View.VISIBLE
                viewGroup.getChildAt(1).visibility = View.INVISIBLE
            } else if(dX < 0 && abs(dX) > viewGroup.getChildAt(0).width / 2 - Utils.dpToPxInt(24)) {
                viewGroup.getChildAt(0).visibility = View.INVISIBLE
                viewGroup.getChildAt(1).visibility = View.VISIBLE
            }
        }
    }

    private fun clearItemView(viewHolder: RecyclerView.ViewHolder) {
        val itemView = viewHolder.itemView
        if (hasSwipeContent(itemView)) {
            // This resets the row's translation first and then hides both children through the dX
            // = 0 branch.
            getItemUIUtil().clearView(itemView)
            updateSwipeIcons(0.0f, itemView)
        }
    }

    private fun hasSwipeContent(itemView: View) = (itemView.findViewById<ViewGroup>(R.id.b0) != null)

    private fun getItemUIUtil() : ItemTouchUIUtil {
        return BaseSwipeItemTouchUIUtil.getInstance()
    }

    interface OnSwipeListener{
        fun onSwipe(viewHolder: RecyclerView.ViewHolder, isRight: Boolean)
    }
}
