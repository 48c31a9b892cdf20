package com.valvarex.hunted.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewItemDecoration  // RecyclerViewItemDecoration's constructor
    (// Space to give around each item
    private var mSpace: Int
) : RecyclerView.ItemDecoration() {
    // This assumes a two-column grid: positions 0 and 1 form the first row and get the top space.
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // form the left, right, and bottom each item
        outRect.left = mSpace
        outRect.right = mSpace
        outRect.bottom = mSpace

        // Add top margin only to the first two items
        outRect.top = if (parent.getChildAdapterPosition(view) <= 1
        ) mSpace else 0

        // to form the right and left between columns
        if (parent.getChildAdapterPosition(view) % 2 == 0) outRect.right =
            mSpace / 2
        // Even positions get half space on the right and odd positions half on the left. With
        // mSpace = 16, the outer edges get 16 and the gap between columns is 8 + 8 = 16.
        if (parent.getChildAdapterPosition(view) % 2 != 0) outRect.left =
            mSpace / 2
    }
}
