/*
 * Adds spacing around grid cells. The column comes from each item's count field rather than from
 * its adapter position, so items must stay index-aligned with the adapter. The vertical mode
 * spreads the spacing evenly across columns and puts it on the bottom of each cell. The horizontal
 * mode puts it on the top, except for first-row cells.
 */
package com.valvarex.hunted.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.home.find_job.all_gorups.SonicFeaturedGroupViewModel

class GridSpacingItemDecoration(
    private val items: ArrayList<SonicFeaturedGroupViewModel>,
    private val spanCount: Int,
    private val spacing: Int,
    private val vertical: Boolean,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        val count = items[position].count
        // Example: spanCount 3, spacing 30, count 4 gives column 1. In vertical mode, left = 30 -
        // 30/3 = 20 and right = 2*30/3 = 20.
        val column = count % spanCount
        if (vertical) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Only cells whose count is in the first row get top spacing, so gaps between rows
            // come from bottom offsets alone.
            if (count < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // In horizontal mode, top spacing goes to cells beyond the first row, and also to
            // expanded items at any position except 0.
            if (count >= spanCount || position != 0 && items[position].expanded) {
                outRect.top = spacing
            }
        }
    }
}
