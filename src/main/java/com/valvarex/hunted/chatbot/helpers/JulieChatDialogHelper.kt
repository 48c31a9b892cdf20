/*
 * Builds and shows the chat's dialogs: a date picker, confirm and external-link prompts, a
 * single-button message, an info message and a bottom-sheet list. Each method either fills a fresh
 * BaseDialogViewModel or binds the model the caller passes in. It then attaches listeners that
 * forward the user's choice to the caller's callback or to the model's own listener, and shows the
 * dialog. Most methods return the dialog so the caller can keep or dismiss it. No state is kept
 * between calls.
 */
package com.valvarex.hunted.chatbot.helpers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.base.components.ui.model.BaseDialogViewModel
import com.valvarex.hunted.R
import com.valvarex.hunted.adapter.ProfileBottomSheetAdapter
import com.valvarex.hunted.chatbot.BaseBottomSheetDialog
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.chatbot.models.DateViewModel
import com.valvarex.hunted.chatbot.models.ExternalLinkOpenViewModel
import com.valvarex.hunted.ui.BaseDialog
import com.valvarex.hunted.ui.CustomDateDialog
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.dialog.DialogHelper

import java.util.Calendar

object JulieChatDialogHelper {

    @JvmStatic
    fun showDateDialog(
        activity: AppCompatActivity,
        model: DateViewModel,
        onOkClick: () -> Unit
    ): Dialog {
        val dialog = CustomDateDialog(activity, R.style.c)
        dialog.bindModel(model)
        // The order inside the handler is fixed: the model's listener gets the date first, then
        // the dialog closes, and only then does onOkClick run.
        dialog.selectionListener =
            object : CustomDateDialog.DateSelectionListener {
                override fun onDateSelected(
                    calendar: Calendar,
                    selectedModel: DateViewModel?
                ) {
                    model.listener.onDateSelected(calendar, selectedModel)
                    dialog.dismiss()
                    onOkClick()
                }
            }
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showConfirmDialog(activity: Activity, onOkClick: () -> Unit) {
        // Text comes from the application context, while the activity is used only to create the
        // dialog.
        val context = AndroidHelper.appContext
        val model = BaseDialogViewModel()
        model.title = context.getString(R.string.w)
        model.message = context.getString(R.string.x2)
        model.secondaryButtonText = context.getString(R.string.A)
        model.primaryButtonText = context.getString(R.string.U1)
        // createDetailDialog may return null; then nothing is shown and onOkClick can never fire.
        val dialog = DialogHelper.createDetailDialog(activity, model)
        if (dialog != null) {
            // The !! throws if the created layout has no view with id H8. Only that view gets this
            // handler, which runs onOkClick before dismissing.
            dialog.findViewById<View>(R.id.H8)!!
                .setOnClickListener {
                    onOkClick()
                    dialog.dismiss()
                }
            dialog.show()
        }
    }

    @JvmStatic
    fun showBaseDialog(activity: Context, title: String, desc: String): Dialog {
        val dialog = BaseDialog(activity)
        val model = BaseDialogViewModel()
        model.title = title
        model.message = desc
        model.primaryButtonText = "ok"
        dialog.bindViewModel(model)
        dialog.setCancelable(false)
        dialog.setListener(object : BaseDialog.BaseDialogListener {
            override fun onPrimaryClick() {
                dialog.dismiss()
            }

            // Left empty: the model sets no secondary button text.
            override fun onSecondaryClick() {

            }

        })
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showExternalLinkDialog(
        activity: AppCompatActivity,
        model: ExternalLinkOpenViewModel,
        onOkClick: () -> Unit
    ): Dialog? {

        val model = BaseDialogViewModel()
        model.title = activity.getString(R.string.w)
        model.message = activity.getString(R.string.C2)
        model.secondaryButtonText = activity.getString(R.string.u4)
        model.primaryButtonText = activity.getString(R.string.F1)
        val dialog =
            DialogHelper.createDetailDialog(activity, model)
        if (dialog != null) {
            // Unlike showConfirmDialog, this handler does not dismiss. The caller gets the dialog,
            // or null if creation failed, and must close it.
            dialog.findViewById<View>(R.id.H8)!!
                .setOnClickListener {
                    onOkClick()
                }
            dialog.show()
        }
        return dialog
    }

    /**
     * Lists modelView's items through a ProfileBottomSheetAdapter. A selection is forwarded to
     * modelView.listener, and then the sheet is dismissed.
     */
    fun openBottomSheetView(activity: AppCompatActivity, modelView: BottomSheetModelView): Dialog {
        val baseBottomSheetDialog = BaseBottomSheetDialog(activity)
        val adapter = ProfileBottomSheetAdapter(activity)
        baseBottomSheetDialog.setAdapter(adapter)
        baseBottomSheetDialog.bindModel(modelView, object : ProfileBottomSheetAdapter.OnItemSelected {
            override fun onItemsSelected(selectedItem: Any) {
                modelView.listener.onItemsSelected(selectedItem)
                baseBottomSheetDialog.dismiss()
            }
        })
        baseBottomSheetDialog.show()
        return baseBottomSheetDialog
    }

    fun showInfoDialog(activity: AppCompatActivity): Dialog? {
        val model = BaseDialogViewModel()
        model.title = ""
        model.message = activity.getString(R.string.T3)
        model.primaryButtonText = activity.getString(R.string.A)
        // Returns null without showing anything if createMessageDialog yields no dialog.
        val dialog =
            DialogHelper.createMessageDialog(activity, model)
        dialog?.show()
        return dialog

    }
}
