/*
 * Drives a bare CustomEditText for a bound component view model, with the sub-value tag passed in
 * as componentTag instead of being read from a view tag. Touches and clicks mark the bound model
 * editable and dispatch an edit action to the ProfileAssessmentListener. Typed text goes into the
 * model under componentTag and then to changeListener. The cursor is hidden on the next key action
 * and shown again on a consumed tap.
 */
package com.valvarex.hunted.chatbot.listeners

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.valvarex.hunted.chatbot.api_model.JulieChatComponent
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.ui.CustomEditText
import com.valvarex.hunted.util.CustomTextWatcher
import com.valvarex.hunted.util.Utils

class ChatNewEditViewListener(
    private val editText: CustomEditText,
    private val listener: ProfileAssessmentListener,
    private val componentTag:String
) : CustomTextWatcher(),
    View.OnClickListener,
    View.OnTouchListener {
    private val context: Context = editText.context
    private var componentModel: AbstractComponentViewModel? = null
    /**
     * Set to editText in init; every later access goes through it.
     */
    private var inputView: CustomEditText?=null
    var changeListener: ChatEditTextChangeListener? = null
    private val keyListener = object : CustomEditText.KeyListener {
        override fun onNext(next: View?) {
            Utils.showKeyboardForView(inputView, context)
            inputView?.isCursorVisible = false
        }
    }

    init {
        this.inputView = editText
        editText.setOnClickListener(this)
        editText.setOnTouchListener(this)
        editText.addTextChangedListener(this)
        editText.setActionListener(keyListener, editText)
    }

    private fun dispatchEditAction() {
        Utils.showKeyboardForView(inputView, context)
        if (componentModel!!.component!!.isAnswerComplete) {
            listener.onEditTagChanged(
                componentModel!!, componentTag
            )
        } else {
            // Passes the edit text itself, not a layout, as the selected view.
            listener.onViewSelected(inputView!!)
        }
    }

    fun bindModel(model: AbstractComponentViewModel, view: View) {
        componentModel = model
        try {
            model.parentComponent = model.component!!.clone() as JulieChatComponent
        } catch (e: CloneNotSupportedException) {
        }
        inputView?.model = model
    }

    override fun onClick(v: View) {
        if (inputView != null && v.id == inputView!!.id) {
            componentModel?.editable = true
            // Rebinding on each click refreshes the parentComponent copy from the current
            // component before the edit is dispatched.
            bindModel(componentModel!!, inputView!!)
            dispatchEditAction()
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        if (componentModel == null) return
        inputView?.model = componentModel
        // componentTag picks the sub-value; a text change before bindModel has returned early
        // above and writes nothing.
        componentModel?.setSubComponentValue(componentTag, s.toString())
        changeListener!!.onEditTextChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val wasFocused = v.isFocused
        val handled = v.onTouchEvent(event)
        if (v is EditText) {
            if (handled && event.action == MotionEvent.ACTION_UP) {
                v.isCursorVisible = true
                v.setTextIsSelectable(true)
                v.setSelection(v.text.toString().length)
                v.requestFocus()
                // Editable is set on every consumed ACTION_UP, even when the field already had
                // focus; only the dispatch waits for a first focus.
                componentModel!!.editable = true
                if (!wasFocused) dispatchEditAction()
            }
        }
        return handled
    }

    interface ChatEditTextChangeListener {
        fun onEditTextChanged()
    }
}
