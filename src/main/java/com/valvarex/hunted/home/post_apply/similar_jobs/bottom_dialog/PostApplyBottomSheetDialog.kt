/*
 * Shows one similar job's full description in a bottom sheet that opens expanded at three fifths
 * of the screen height. The dialog inflates the description layout once, resizes the sheet on each
 * start, and reads the selection state back from that layout. isSelected needs a model bound
 * through updateViews first.
 */
package com.valvarex.hunted.home.post_apply.similar_jobs.bottom_dialog

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.PostApplySimilarJobCompleteDescriptionLayoutBinding
import com.valvarex.hunted.home.post_apply.similar_jobs.SimilarJobViewModel

class PostApplyBottomSheetDialog(context: Context, theme: Int = R.style.AppBottomSheetDialogTheme) :
    BottomSheetDialog(context, theme) {

    private lateinit var binding: PostApplySimilarJobCompleteDescriptionLayoutBinding

    init {
        binding = PostApplySimilarJobCompleteDescriptionLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun configureBottomSheet() {
        try {
            val coordinator =
                findViewById<View>(com.google.android.material.R.id.coordinator) as CoordinatorLayout
            val bottomSheet =
                coordinator.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Integer math on the device display height, multiplying first: a 2000 px tall screen
            // gives 2000 * 3 / 5 = 1200 px.
            bottomSheet.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels * 3 / 5
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            setCanceledOnTouchOutside(true)
        } catch (ex: Exception) {
            // If the Material sheet views are missing or a cast fails, taps outside no longer
            // dismiss the dialog.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the height and expanded state are reapplied each time the dialog
        // is shown.
        configureBottomSheet()
    }

    fun updateViews(model: SimilarJobViewModel?) {
        model?.let {
            binding.root.bindJob(model)
        }

        // Set even when model is null; tapping the layout's company logo closes the dialog.
        binding.root.setOnCrossViewClickListener {
            dismiss()
        }
    }

    fun isSelected(): Boolean {
        return binding.root.isJobSelected()
    }
}
