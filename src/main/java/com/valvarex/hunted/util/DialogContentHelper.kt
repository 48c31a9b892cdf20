/*
 * Builds the view model for each kind of app dialog and fills its title, message and button texts
 * from string resources through AndroidHelper.appContext. createDialog is the single entry point
 * and picks one private builder per DialogType. The CV-related dialogs put the user alert name
 * from ConfigurationManager's configuration into their texts. Only the confirmation and link
 * dialogs set a layout type, so the three email dialogs keep the model's default.
 */
package com.valvarex.hunted.util

import com.base.components.ui.model.BaseDialogViewModel
import com.base.components.ui.model.DialogLayoutType
import com.valvarex.hunted.R
import com.valvarex.hunted.app_configuration.ConfigurationManager

object DialogContentHelper {

    /**
     * The when is an expression over the enum, so a new DialogType constant will not compile until
     * it gets a branch here.
     */
    fun createDialog(type: DialogType): BaseDialogViewModel {
        return when (type) {
            DialogType.EMAIL -> buildEmailDialog()
            DialogType.RESET_PASSWORD_EMAIL -> buildResetPasswordDialog()
            DialogType.RESEND_EMAIL -> buildResendEmailDialog()
            DialogType.CV_SUCCESSFULLY_UPLOADED -> buildCvUploadedDialog()
            DialogType.WAITING_FOR_CV -> buildWaitingForCvDialog()
            DialogType.DELETE_ACCOUNT -> buildDeleteAccountDialog()
        }

    }

    /**
     * This is the only builder that sets both buttons, giving the confirmation layout a primary
     * and a secondary action.
     */
    private fun buildDeleteAccountDialog(): BaseDialogViewModel {
        val model = BaseDialogViewModel()
        val appContext = AndroidHelper.appContext
        model.title = appContext.getString(R.string.w)
        model.message = appContext.getString(R.string.l0)
        model.primaryButtonText = appContext.getString(R.string.u4)
        model.secondaryButtonText = appContext.getString(R.string.F1)
        model.layoutType = DialogLayoutType.ConfirmationDialog
        return model
    }

    /**
     * The email, reset-password and resend dialogs differ only in title and message, and each has
     * a single secondary button with the same label resource.
     */
    private fun buildEmailDialog(): BaseDialogViewModel {
        val model = BaseDialogViewModel()
        val appContext = AndroidHelper.appContext
        model.title = appContext.getString(R.string.f1)
        model.message = appContext.getString(R.string.g1)
        model.secondaryButtonText = appContext.getString(R.string.U1)
        return model
    }

    private fun buildResetPasswordDialog(): BaseDialogViewModel {
        val model = BaseDialogViewModel()
        val appContext = AndroidHelper.appContext
        model.title = appContext.getString(R.string.c)
        model.message = appContext.getString(R.string.j3)
        model.secondaryButtonText = appContext.getString(R.string.U1)
        return model
    }

    private fun buildResendEmailDialog(): BaseDialogViewModel {
        val model = BaseDialogViewModel()
        val appContext = AndroidHelper.appContext
        model.title = appContext.getString(R.string.h3)
        model.message = appContext.getString(R.string.i3)
        model.secondaryButtonText = appContext.getString(R.string.U1)
        return model
    }

    private fun buildWaitingForCvDialog(): BaseDialogViewModel {
        val model = BaseDialogViewModel()
        val appContext = AndroidHelper.appContext
        // The title and the message are both formatted with the user alert name as their argument,
        // and this dialog has only a primary button.
        model.title = appContext.getString(R.string.n4, ConfigurationManager.configuration.getUserAlertName())
        model.message = appContext.getString(R.string.m4, ConfigurationManager.configuration.getUserAlertName())
        model.primaryButtonText = appContext.getString(R.string.l4)
        model.layoutType = DialogLayoutType.LinkDialog
        return model
    }

    private fun buildCvUploadedDialog(): BaseDialogViewModel {
        val model = BaseDialogViewModel()
        val appContext = AndroidHelper.appContext
        // Only the title is formatted with the user alert name; the message resource is used as it
        // is.
        model.title = appContext.getString(R.string.a0, ConfigurationManager.configuration.getUserAlertName())
        model.message = appContext.getString(R.string.Y)
        model.primaryButtonText = appContext.getString(R.string.Z)
        model.layoutType = DialogLayoutType.LinkDialog
        return model
    }

}
