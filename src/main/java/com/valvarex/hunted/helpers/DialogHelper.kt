package com.valvarex.hunted.helpers

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import com.valvarex.hunted.R

/**
 * Window set-up shared by the app's dialogs: no title, transparent frame over a dimmed screen,
 * and a size given as a fraction of the screen.
 */
object DialogHelper {
    private const val DEFAULT_WIDTH_FRACTION = 0.9f
    private const val DIM_AMOUNT = 0.6f

    /**
     * A dimmed dialog holding the message layout (cc, D2, H8); a caller may set another layout.
     */
    @JvmStatic
    fun createDialog(activity: Activity): Dialog {
        val dialog = Dialog(activity)
        applyDimmedBackground(dialog)
        dialog.setContentView(R.layout.dialog_message)
        return dialog
    }

    /**
     * Must run before setContentView, since it removes the window title.
     */
    @JvmStatic
    fun applyDimmedBackground(dialog: Dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(DIM_AMOUNT)
        }
    }

    @JvmStatic
    fun setDefaultFraction(dialog: Dialog) = setWidthFraction(dialog, DEFAULT_WIDTH_FRACTION)

    @JvmStatic
    @JvmOverloads
    fun setWidthFraction(dialog: Dialog, widthFraction: Float = DEFAULT_WIDTH_FRACTION) {
        val metrics = dialog.context.resources.displayMetrics
        dialog.window?.setLayout(
            (metrics.widthPixels * widthFraction).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    @JvmStatic
    fun setSizeFraction(dialog: Dialog, widthFraction: Float, heightFraction: Float) {
        val metrics = dialog.context.resources.displayMetrics
        dialog.window?.setLayout(
            (metrics.widthPixels * widthFraction).toInt(),
            (metrics.heightPixels * heightFraction).toInt()
        )
    }

    /**
     * Full width, content height.
     */
    @JvmStatic
    fun applyWindowLayout(dialog: Dialog) {
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}
