/*
 * A countdown timer that does nothing on each tick. When it finishes, it runs the callback and
 * dismisses the dialog, but only if the dialog is set and showing.
 */
package com.valvarex.hunted.util

import android.app.Dialog
import android.os.CountDownTimer

class StartCounterTimer protected constructor() : CountDownTimer(0, 0) {
    var dialog: Dialog? = null
    /**
     * Must be assigned before the timer finishes while the dialog is showing, because reading an
     * unset lateinit property throws.
     */
    lateinit var onFinishCallback:() -> Unit
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        if (dialog?.isShowing == true) {
            onFinishCallback()
            dialog?.dismiss()
        }
    }
}
