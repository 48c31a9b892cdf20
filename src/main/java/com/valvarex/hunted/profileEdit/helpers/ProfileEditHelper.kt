/*
 * Builds and shows two kinds of profile dialog. The bottom sheet appears at once and closes after
 * passing a chosen item to the model's listener. The base dialog is set up and made
 * non-cancelable, then shown 300 ms later on the main looper, so callers get it back before it is
 * visible.
 */
package com.valvarex.hunted.profileEdit.helpers

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.base.components.ui.model.BaseDialogViewModel
import com.valvarex.hunted.R
import com.valvarex.hunted.adapter.ProfileBottomSheetAdapter
import com.valvarex.hunted.chatbot.BaseBottomSheetDialog
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.ui.BaseDialog

object ProfileEditHelper {
    @JvmStatic
    fun showBottomSheetDialog(
        context: Context,
        modelView: BottomSheetModelView,
    ): Dialog? {
        val dialog: BaseBottomSheetDialog = BaseBottomSheetDialog(context)
        val adapter = ProfileBottomSheetAdapter(context)
        dialog.setAdapter(adapter)
        // The selection goes to modelView's listener first, and only then is the sheet dismissed.
        dialog.bindModel(modelView, object : ProfileBottomSheetAdapter.OnItemSelected {
            override fun onItemsSelected(item: Any) {
                modelView.getListener().onItemsSelected(item)
                dialog.dismiss()
            }
        })
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showBaseDialog(context: Context, title: String, email: String?): Dialog? {
        val dialog: BaseDialog = BaseDialog(context)
        val viewModel: BaseDialogViewModel = BaseDialogViewModel()
        viewModel.title = title
        // A null email is appended as the text "null", because Kotlin string concatenation turns
        // null into that text.
        viewModel.message = context.getString(R.string.dialog_message_prefix) + email
        viewModel.secondaryButtonText = context.getString(R.string.dialog_button_text)
        dialog.bindViewModel(viewModel)
        // Back and outside taps cannot close the dialog, so the secondary button is the only way
        // out set up here; the primary click does nothing.
        dialog.setCancelable(false)
        dialog.setListener(object : BaseDialog.BaseDialogListener {
            public override fun onSecondaryClick() {
                dialog.dismiss()
            }

            public override fun onPrimaryClick() {
            }
        })
        // Show slightly later so the dialog is attached after the current frame
        Handler(Looper.getMainLooper()).postDelayed(Runnable { showDialog(dialog) }, 300)
        return dialog
    }

    private fun showDialog(dialog: BaseDialog) {
        dialog.show()
    }
}
