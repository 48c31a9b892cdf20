/*
 * A GridLayoutManager that, just before layout, derives its span count from the space available
 * along its orientation divided by columnWidth. The recalculation runs only while pendingAutofit
 * is set and the sizes are positive, and after that the normal layout continues.
 */
package com.valvarex.hunted.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridAutofitLayoutManager protected constructor() : GridLayoutManager(null, 1,  0, false) {
    private var columnWidth = 0
    private var pendingAutofit = false
    public override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val width = width
        val height = height
        if (pendingAutofit && columnWidth > 0 && width > 0 && height > 0) {
            val totalSpace = if (orientation == RecyclerView.VERTICAL) {
                width - paddingRight - paddingLeft
            } else {
                height - paddingTop - paddingBottom
            }
            // For example, width 1080 with padding 24 on each side leaves 1032. With columnWidth
            // 300, that gives 3 spans. max keeps at least one span when a column is wider than the
            // space.
            val spanCount = Math.max(1, totalSpace / columnWidth)

            setSpanCount(spanCount)
            // Clearing the flag makes later layouts keep this span count rather than recomputing
            // it every pass.
            pendingAutofit = false
        }

        //Dispatch normal relayout
        super.onLayoutChildren(recycler, state)
    }
}
