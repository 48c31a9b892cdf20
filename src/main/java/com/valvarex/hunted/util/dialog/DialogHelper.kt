/*
 * Builds Android Dialogs for several layouts from a BaseDialogViewModel or a job-apply response.
 * Each one writes text into fixed view ids (cc header, D2 body, H8/pa/J8 buttons) and wires button
 * clicks to dismiss the dialog and, where a callback is given, run it. Window creation, dimming
 * and sizing go to com.valvarex.hunted.helpers.DialogHelper, a different object with the same
 * simple name, which is why those calls are fully qualified. showViewModelDialog,
 * showAppliedJobDialog and createDialogWithCallback show the dialog and size it afterwards.
 * createMessageDialog, createDetailDialog and createSizedDialog return it unshown for the caller
 * to show. Every method makes the dialog non-cancelable.
 */
package com.valvarex.hunted.util.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.components.ui.model.BaseDialogViewModel
import com.base.components.ui.model.DialogLayoutType
import com.valvarex.hunted.R
import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType
import com.valvarex.hunted.util.ViewUtils

/**
 * Convenience helper that produces common dialog layouts backed by [BaseDialogViewModel].
 */
object DialogHelper {

    @JvmStatic
    fun showViewModelDialog(
        activity: Activity?,
        dialogViewModel: BaseDialogViewModel,
        onButtonClick: () -> Unit
    ): Dialog? {
        // Returns null without building anything when there is no activity or it is finishing, so
        // callers must handle a null Dialog.
        if (activity == null || activity.isFinishing) return null

        val dialog = com.valvarex.hunted.helpers.DialogHelper.createDialog(activity)

        // Only LinkDialog gets a layout here. For any other type, bindViewModel looks up cc, D2
        // and H8 in whatever content the dialog already has, and its casts throw if those views
        // are absent.
        if (dialogViewModel.layoutType == DialogLayoutType.LinkDialog) {
            dialog.setContentView(R.layout.dialog_link)
            val linkDialogButton = dialog.findViewById<View>(R.id.H8) as TextView
            // ORs the underline flag into the existing paint flags, so any other flags on H8 are
            // kept.
            linkDialogButton.paintFlags = linkDialogButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            // X1 only dismisses and, unlike H8, never runs onButtonClick.
            val closeButton = dialog.findViewById<View>(R.id.X1)!!
            closeButton.setOnClickListener { view -> dialog.dismiss() }

            val window = dialog.window
            if (window != null) {
                // Pins the link dialog to the top-right corner of the window area.
                window.setGravity(Gravity.TOP or Gravity.RIGHT)
            }
        }

        // bindViewModel also shows the dialog, so the sizing below is applied to an already shown
        // window.
        bindViewModel(dialog, dialogViewModel, onButtonClick)

        val layoutType = dialogViewModel.layoutType
        if (layoutType === DialogLayoutType.LinkDialog) {
            // The link dialog gets a width fraction of 1.0, and every other type uses the default
            // fraction.
            com.valvarex.hunted.helpers.DialogHelper.setWidthFraction(dialog, 1.0f)
        } else {
            com.valvarex.hunted.helpers.DialogHelper.setDefaultFraction(dialog)
        }
        return dialog
    }

    @JvmStatic
    fun showAppliedJobDialog(
        activity: Activity,
        response: AppliedJobResponse,
        onButtonClick: () -> Unit
    ) {
        // Has no null or isFinishing guard and returns nothing. Because the dialog is
        // non-cancelable, J8 is the only close path set here.
        val dialog = Dialog(activity)
        com.valvarex.hunted.helpers.DialogHelper.applyDimmedBackground(dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_callback)

        val applyResources = activity.resources
        val data = response.jobResponseData
        // With the literal on the left, a null jobResponseData or type just fails the match. For
        // example, data == null takes the else branch, which hides the header and shows string k.
        if ("MASS_APPLIED_ALL" == data?.type) {
            (dialog.findViewById<View>(R.id.cc) as TextView).text =
                applyResources.getString(R.string.n)
            (dialog.findViewById<View>(R.id.D2) as TextView).text =
                applyResources.getString(R.string.x0)
        } else {
            // Outside the mass-apply case the header cc is removed from layout, leaving only the
            // D2 body.
            dialog.findViewById<View>(R.id.cc)!!.visibility = View.GONE
            (dialog.findViewById<View>(R.id.D2) as TextView).text =
                applyResources.getString(R.string.k)
        }

        (dialog.findViewById<View>(R.id.J8) as TextView).text =
            applyResources.getString(R.string.U1)

        // Dismisses before calling onButtonClick, so the callback runs with this dialog already
        // closed.
        dialog.findViewById<View>(R.id.J8)!!.setOnClickListener { view ->
            dialog.dismiss()
            onButtonClick()
        }

        dialog.show()
        // Sizing follows show(), the same order used by showViewModelDialog and
        // createDialogWithCallback.
        com.valvarex.hunted.helpers.DialogHelper.setDefaultFraction(dialog)
    }

    @JvmStatic
    fun createMessageDialog(activity: Activity?, dialogViewModel: BaseDialogViewModel): Dialog? {
        // Uses the same guard as showViewModelDialog. The returned dialog is sized but not shown,
        // so the caller must call show().
        if (activity == null || activity.isFinishing) return null
        val dialog = Dialog(activity)
        com.valvarex.hunted.helpers.DialogHelper.applyDimmedBackground(dialog)
        dialog.setContentView(R.layout.dialog_message)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val headerText = dialogViewModel.title
        val bodyText = dialogViewModel.message

        (dialog.findViewById<View>(R.id.cc) as TextView).text = headerText
        // A null or empty title removes cc entirely rather than leaving a blank header.
        dialog.findViewById<View>(R.id.cc)!!.visibility =
            if (TextUtils.isEmpty(headerText)) View.GONE else View.VISIBLE

        (dialog.findViewById<View>(R.id.D2) as TextView).text = bodyText

        // H8 only dismisses, since this variant takes no callback.
        val closeButton = dialog.findViewById<View>(R.id.H8)!!
        closeButton.setOnClickListener { view ->
            dialog.dismiss()
        }

        com.valvarex.hunted.helpers.DialogHelper.setDefaultFraction(dialog)
        return dialog
    }

    @JvmStatic
    fun createDetailDialog(activity: Activity?, dialogViewModel: BaseDialogViewModel): Dialog? {
        // Returns a dialog that is neither shown nor sized.
        if (activity == null || activity.isFinishing) return null
        val dialog = Dialog(activity)
        com.valvarex.hunted.helpers.DialogHelper.applyDimmedBackground(dialog)
        dialog.setContentView(R.layout.dialog_detail)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val headerText = dialogViewModel.title
        val bodyText = dialogViewModel.message
        (dialog.findViewById<View>(R.id.cc) as TextView).text = headerText
        (dialog.findViewById<View>(R.id.D2) as TextView).text = bodyText

        // H8 and pa both dismiss the dialog unless the caller gives them other listeners.
        val secondaryButton = dialog.findViewById<View>(R.id.H8) as TextView
        // H8 takes primaryButtonText, while pa below takes secondaryButtonText and its colour. The
        // visibility checks further down follow the same pairing.
        secondaryButton.text = dialogViewModel.primaryButtonText
        secondaryButton.setOnClickListener { dialog.dismiss() }

        val primaryButton = dialog.findViewById<View>(R.id.pa) as TextView
        primaryButton.text = dialogViewModel.secondaryButtonText
        // secondaryButtonTextColor goes through ContextCompat.getColor, so it must be a colour
        // resource id, not a raw colour value.
        primaryButton.setTextColor(ContextCompat.getColor(activity, dialogViewModel.secondaryButtonTextColor))

        // With no imageResource, H2 keeps its layout-defined visibility, because this code only
        // ever makes it visible.
        if (dialogViewModel.imageResource != null) {
            val logoView = dialog.findViewById<View>(R.id.H2) as ImageView
            logoView.setImageResource(dialogViewModel.imageResource!!)
            dialog.findViewById<View>(R.id.H2)!!.visibility = View.VISIBLE
        }

        val secondaryVisibility = if (TextUtils.isEmpty(dialogViewModel.primaryButtonText)) View.GONE else View.VISIBLE
        dialog.findViewById<View>(R.id.H8)!!.visibility = secondaryVisibility

        val primaryVisibility = if (TextUtils.isEmpty(dialogViewModel.secondaryButtonText)) View.GONE else View.VISIBLE
        dialog.findViewById<View>(R.id.pa)!!.visibility = primaryVisibility

        // K0 shows only when both buttons show. For example, primaryButtonText "OK" with an empty
        // secondaryButtonText gives H8 visible, pa gone and K0 gone.
        val separatorVisibility =
            if (TextUtils.isEmpty(dialogViewModel.primaryButtonText) || TextUtils.isEmpty(dialogViewModel.secondaryButtonText)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        dialog.findViewById<View>(R.id.K0)!!.visibility = separatorVisibility

        val actionView = dialog.findViewById<View>(R.id.pa)!!
        actionView.setOnClickListener { view ->
            dialog.dismiss()
        }

        return dialog
    }

    @JvmStatic
    fun createSizedDialog(activity: Activity): Dialog? {
        // activity is non-null here, so only isFinishing is checked. No views in z0 are bound, and
        // the dialog comes back unshown with fractions 0.9f and 0.7f applied.
        if (activity.isFinishing) return null
        val dialog = com.valvarex.hunted.helpers.DialogHelper.createDialog(activity)
        dialog.setContentView(R.layout.z0)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        com.valvarex.hunted.helpers.DialogHelper.setSizeFraction(dialog, 0.9f, 0.7f)
        return dialog
    }

    /**
     * Sets the D2 typeface, fills header, body and H8, then shows the dialog. Callers must set the
     * content view before calling it and size the dialog only after it returns.
     */
    private fun bindViewModel(
        dialog: Dialog,
        dialogViewModel: BaseDialogViewModel,
        onButtonClick: () -> Unit
    ) {
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        (dialog.findViewById<View>(R.id.D2) as TextView).setTypeface(
            AppFontHelper.getTypeface(FontType.regular)
        )

        val headerText = dialogViewModel.title
        val bodyText = dialogViewModel.message

        (dialog.findViewById<View>(R.id.cc) as TextView).text = headerText
        dialog.findViewById<View>(R.id.cc)!!.visibility =
            if (TextUtils.isEmpty(headerText)) View.GONE else View.VISIBLE

        (dialog.findViewById<View>(R.id.D2) as TextView).text = bodyText
        (dialog.findViewById<View>(R.id.H8) as TextView).text =
            ViewUtils.parseHtml(dialogViewModel.primaryButtonText)

        // H8 text comes from ViewUtils.parseHtml(primaryButtonText), not the raw string. Its click
        // dismisses the dialog before onButtonClick runs.
        dialog.findViewById<View>(R.id.H8)!!.setOnClickListener { view ->
            dialog.dismiss()
            onButtonClick()
        }

        dialog.show()
    }

    fun createDialogWithCallback(
        activity: Activity,
        dialogViewModel: BaseDialogViewModel,
        onButtonClick: () -> Unit
    ): Dialog? {
        if (activity.isFinishing) return null
        val dialog = com.valvarex.hunted.helpers.DialogHelper.createDialog(activity)
        dialog.setContentView(R.layout.dialog_callback)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val headerText = dialogViewModel.title
        val bodyText = dialogViewModel.message

        (dialog.findViewById<View>(R.id.cc) as TextView).text = headerText
        dialog.findViewById<View>(R.id.cc)!!.visibility =
            if (TextUtils.isEmpty(headerText)) View.GONE else View.VISIBLE

        (dialog.findViewById<View>(R.id.D2) as TextView).text = bodyText
        // J8 dismisses and then runs onButtonClick. With the dialog non-cancelable, this is the
        // only close path set here.
        dialog.findViewById<View>(R.id.J8)!!.setOnClickListener { view ->
            dialog.dismiss()
            onButtonClick()
        }

        dialog.show()
        // Sizing is applied after show(), as in the other methods that show the dialog.
        com.valvarex.hunted.helpers.DialogHelper.setDefaultFraction(dialog)
        return dialog
    }
}
