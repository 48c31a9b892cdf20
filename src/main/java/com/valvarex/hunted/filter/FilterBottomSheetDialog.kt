/*
 * A bottom sheet dialog that opens fully expanded each time it starts. In onStart it finds the
 * sheet through the Material library's coordinator and design_bottom_sheet ids and sets its
 * behavior to expanded. If that lookup or cast throws, the sheet keeps its default state and
 * outside taps no longer dismiss the dialog.
 */
package com.valvarex.hunted.filter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class FilterBottomSheetDialog : BottomSheetDialog {
    constructor(context: Context) : super(context, 0)

    private fun expandBottomSheet() {
        try {
            val dialogFragmentView = findViewById<View>(R.id.coordinator) as CoordinatorLayout
            val bottomSheet = dialogFragmentView.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet as View)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            setCanceledOnTouchOutside(true)
        } catch (_: Exception) {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onStart() {
        super.onStart()
        expandBottomSheet()
    }
}
