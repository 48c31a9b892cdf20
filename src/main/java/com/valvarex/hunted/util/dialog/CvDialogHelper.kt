/*
 * Builds a new BaseDialogViewModel for the link dialog from app-context strings and tags it
 * LinkDialog, so DialogHelper.showViewModelDialog picks the link layout for it.
 */
package com.valvarex.hunted.util.dialog

import com.base.components.ui.model.BaseDialogViewModel
import com.base.components.ui.model.DialogLayoutType
import com.valvarex.hunted.R
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.util.AndroidHelper

/**
 * Constructs [BaseDialogViewModel] instances for the CV link dialog.
 */
class CvDialogHelper {

    companion object {
        fun createLinkDialogModel(): BaseDialogViewModel {
            val viewModel = BaseDialogViewModel()
            val context = AndroidHelper.appContext
            // The title format string gets the configured cvLink as its only argument, so each
            // call reads the current configuration.
            viewModel.title =
                context.getString(
                    R.string.a0,
                    ConfigurationManager.configuration.cvLink
                )
            viewModel.message = context.getString(R.string.Y)
            viewModel.primaryButtonText = context.getString(R.string.Z)
            viewModel.layoutType = DialogLayoutType.LinkDialog
            return viewModel
        }
    }
}
