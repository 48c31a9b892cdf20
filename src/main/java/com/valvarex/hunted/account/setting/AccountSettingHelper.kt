/*
 * Static helpers for the settings screen: one opens the store page with a view intent, and the
 * other builds, shows and returns a single-button info dialog.
 */
package com.valvarex.hunted.account.setting

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.base.components.ui.model.BaseDialogViewModel
import com.valvarex.hunted.ui.BaseDialog

object AccountSettingHelper {

    fun openPlayStore(context: Context){

        val action = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))
        context.startActivity(action)

    }

    /**
     * The dialog cannot be cancelled with back or an outside touch, so only the ok button closes
     * it. The secondary callback does nothing, and the dialog is already showing when it is
     * returned.
     */
    @JvmStatic
    fun createInfoDialog(activity: Activity, title : String, desc : String) : Dialog{

        val dialog = BaseDialog(activity)
        val vm = BaseDialogViewModel()
        vm.title = title
        vm.message = desc
        vm.primaryButtonText = "ok"

        dialog.bindViewModel(vm)
        dialog.setCancelable(false)
        dialog.setListener(object : BaseDialog.BaseDialogListener{
            override fun onPrimaryClick() {
                dialog.dismiss()
            }

            override fun onSecondaryClick() {}
        })
        dialog.show()
        return dialog
    }
}
