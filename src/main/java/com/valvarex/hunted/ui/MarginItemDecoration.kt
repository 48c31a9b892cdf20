/*
 * Gives every item right and bottom margins. Items in the first row or line, and those starting a
 * span group, also get top or left margins, so the outer edges match the inner gaps. The fields
 * keep their defaults here: margin 0, spanCount 1, and orientation 0, which equals
 * RecyclerView.HORIZONTAL.
 */
package com.valvarex.hunted.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration : RecyclerView.ItemDecoration() {
    private var margin = 0
    private var spanCount = 1
    private var orientation = 0
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        if (orientation == RecyclerView.VERTICAL) {
            // With spanCount 3 in vertical mode, positions 0 to 2 get a top margin, and positions
            // 0, 3, 6 and so on get a left margin.
            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.top = margin // item top
            }
            if (parent.getChildAdapterPosition(view) % spanCount == 0) {
                outRect.left = margin // item left
            }
        } else {
            // Horizontal mode swaps the roles: the first spanCount positions get a left margin,
            // and every spanCount-th position gets a top margin.
            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.left = margin // item left
            }
            if (parent.getChildAdapterPosition(view) % spanCount == 0) {
                outRect.top = margin // item top
            }
        }
        outRect.right = margin // item right
        outRect.bottom = margin // item bottom
    }
}
