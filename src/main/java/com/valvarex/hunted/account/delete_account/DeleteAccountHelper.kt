/*
 * Builds and shows the two account-deletion dialogs. Each one turns a BaseDialogViewModel into a
 * Dialog through createDetailDialog and wires the view with id pa as its action. It then shows the
 * dialog and applies a width fraction. In the success dialog, tapping pa dismisses it and starts
 * the login activity. In the confirm dialog, tapping pa runs the caller's callback.
 */
package com.valvarex.hunted.account.delete_account

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.base.components.ui.model.BaseDialogViewModel
import com.base.components.ui.model.DialogLayoutType
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.DialogContentHelper
import com.valvarex.hunted.util.DialogType
import com.valvarex.hunted.util.dialog.DialogHelper
import kotlinx.coroutines.launch

object DeleteAccountHelper {

    @JvmStatic
    fun createDeleteSuccessDialog(activity: FragmentActivity, message: String?): Dialog? {
        // Strings come from the application context rather than from the activity.
        val context = AndroidHelper.appContext
        return BaseDialogViewModel().apply {
            title = context.getString(R.string.account_deleted)
            this.message = message
            secondaryButtonText = context.getString(R.string.ok)
            layoutType = DialogLayoutType.ConfirmationDialog
        }.run {
            DialogHelper.createDetailDialog(activity, this)
        }?.apply {
            findViewById<View>(R.id.pa)?.setOnClickListener {
                dismiss()
                // Navigation to login is launched in the activity's lifecycleScope.
                activity.lifecycleScope.launch {
                    BaseActivity.startLoginActivity(activity)
                }
            }
            show()
            com.valvarex.hunted.helpers.DialogHelper.setWidthFraction(this)
        }

    }

    fun createConfirmDialog(
        activity: Activity,
        onButtonClick : ()-> Unit
    ): Dialog {
        // The cast, and the cast on the next line, throw if the types differ; the !! below throws
        // if the dialog has no pa view.
        return (DialogContentHelper.createDialog(DialogType.DELETE_ACCOUNT) as BaseDialogViewModel).run {
            DialogHelper.createDetailDialog(activity, this) as Dialog
        }.apply {
            // Confirm disables itself and runs onButtonClick; this listener does not dismiss the dialog itself.
            findViewById<View>(R.id.pa)!!.setOnClickListener {
                // Disabling the button blocks repeated confirmations while the dialog stays open.
                it.isEnabled = false
                onButtonClick()
            }
            show()
            com.valvarex.hunted.helpers.DialogHelper.setWidthFraction(this)
        }
    }
}
