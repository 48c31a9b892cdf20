/*
 * Builds and shows the post-discard detail dialog with a title, a message and one primary button,
 * then returns the Dialog that is already showing.
 */
package com.valvarex.hunted.home.applications.smart_apply.smart_apply_detail_page.helpers

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.base.components.ui.model.BaseDialogViewModel
import com.valvarex.hunted.R
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.dialog.DialogHelper

object SmartApplyDetailPageDialogHelper {

    /**
     * Shows the dialog after a job has been discarded; [onOkClick] runs when OK is pressed.
     */
    @JvmStatic
    fun showDiscardDialog(
        activity: AppCompatActivity,
        onOkClick: () -> Unit,
    ): Dialog {
        val context = AndroidHelper.appContext
        // Dismisses before calling the callback, so the dialog is already closed when the caller's
        // action, such as finishing the activity, runs.
        fun onDialogOkClick(dialog: Dialog, onOkClick: () -> Unit, view: View) {
            dialog.dismiss()
            onOkClick.invoke()
        }

        val baseDialogViewModel = BaseDialogViewModel().apply {
            title = context.getString(R.string.r3)
            message = context.getString(R.string.s3)
            primaryButtonText = context.getString(R.string.U1)
        }
        return DialogHelper.createDetailDialog(activity, baseDialogViewModel)!!.also { dialog ->
            dialog.findViewById<View>(R.id.H8)!!.setOnClickListener { view ->
                onDialogOkClick(dialog, onOkClick, view)
            }
            dialog.show()
            // Called after show(); the I2 view is then set to GONE, so it takes no space in the
            // layout.
            com.valvarex.hunted.helpers.DialogHelper.setWidthFraction(dialog, 0.85F)
            dialog.findViewById<View>(R.id.I2)?.visibility = View.GONE
        }
    }
}
