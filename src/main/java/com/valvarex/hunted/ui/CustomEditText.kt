/*
 * An EditText whose key handling depends on model.canEdit(). While canEdit() is true, it swallows
 * the back key before the IME sees it. While canEdit() is false, the done, send and none editor
 * actions go to the KeyListener together with the view given in setActionListener. model must be
 * assigned before any key event or editor action reaches this view, because both paths dereference
 * it with !!.
 */
package com.valvarex.hunted.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel

class CustomEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatEditText(context, attrs, defStyle) {
    private var enterPressed = false
    private var keyListener: KeyListener? = null
    private var nextView: View? = null
    var model: AbstractComponentViewModel? = null
    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        enterPressed = event.keyCode == KeyEvent.KEYCODE_ENTER
        // Returning true consumes BACK ahead of the IME, so the keyboard does not handle that
        // press. Every other key takes the normal path.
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
            // Any other action code, such as NEXT or GO, is dropped. super is never called, so
            // none of the default editor-action handling runs.
            EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEND -> if (!model!!.canEdit() && keyListener != null) {
                keyListener!!.onNext(nextView)
            }
        }
    }

    interface KeyListener {
        fun onNext(next: View?)
    }
}
