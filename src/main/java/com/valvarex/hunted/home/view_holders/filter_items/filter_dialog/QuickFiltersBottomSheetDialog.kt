/*
 * Bottom sheet dialog holding the quick-filter selection layout, with its buttons reached through
 * the public binding. Construction sets the content view and bold button fonts. Each time the
 * dialog starts, it finds the Material library's sheet container and forces it expanded with
 * outside touches cancelling. If that lookup or cast throws, outside touches stop cancelling
 * instead.
 */
package com.valvarex.hunted.home.view_holders.filter_items.filter_dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvarex.hunted.databinding.QuickFiltersSelectionLayoutBinding
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType

class QuickFiltersBottomSheetDialog(context: Context, theme: Int = com.valvarex.hunted.R.style.BottomSheetDialogTheme) :
    BottomSheetDialog(context, theme) {

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this binding
     * exists before init calls setContentView.
     */
    val binding = QuickFiltersSelectionLayoutBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        applyTypefaces()
    }

    private fun applyTypefaces() {
        binding.applyButton.typeface = AppFontHelper.getTypeface(FontType.bold)
        binding.resetButton.typeface = AppFontHelper.getTypeface(FontType.bold)
    }

    private fun expandBottomSheet() {
        try {
            // R is the Material library's R here, so these ids name the dialog's own container
            // views.
            val sheetView = this.findViewById<View>(R.id.coordinator) as CoordinatorLayout
            val sheetTwo = sheetView.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(sheetTwo)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            this.setCanceledOnTouchOutside(true)
        } catch (ex: Exception) {
            this.setCanceledOnTouchOutside(false)
        }
    }

    override fun onStart() {
        super.onStart()
        expandBottomSheet()
    }
}
