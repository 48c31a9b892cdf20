/*
 * A TextInputEditText with the same canEdit()-driven behaviour as CustomEditText. It consumes BACK
 * before the IME while editing is allowed, and otherwise forwards the done, send and none actions
 * to its KeyListener along with nextView. Both overrides need model to be set first, and a null
 * context fails at construction through context!!.
 */
package com.valvarex.hunted.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputEditText
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel

@Suppress("unused")
class CustomTextInputEditText(context: Context?, attrs: AttributeSet?) : TextInputEditText(context!!, attrs) {
    private var enterPressed = false
    private var keyListener: KeyListener? = null
    private var nextView: View? = null
    var model: AbstractComponentViewModel? = null

    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        enterPressed = event.keyCode == KeyEvent.KEYCODE_ENTER
        // Consuming the event here keeps BACK from reaching the IME at all.
        return if (model!!.canEdit() && event.keyCode == KeyEvent.KEYCODE_BACK) true else super.dispatchKeyEventPreIme(
            event
        )
    }

    fun setActionListener(listener: KeyListener?, nextView: View?) {
        keyListener = listener
        this.nextView = nextView
    }

    override fun onEditorAction(actionCode: Int) {
        when (actionCode) {
            // Unlisted action codes do nothing, because super.onEditorAction is not invoked.
            EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEND -> if (!model!!.canEdit() && keyListener != null) {
                keyListener!!.onNext(nextView)
            }
        }
    }

    interface KeyListener {
        fun onNext(next: View?)
    }
}
