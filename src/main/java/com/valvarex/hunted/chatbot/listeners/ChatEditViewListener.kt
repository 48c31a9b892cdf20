/*
 * Connects one TextInputLayout's edit field to a bound component view model and a
 * ProfileAssessmentListener. Clicks and first-focus taps mark the model editable, show the
 * keyboard, and report either a tag edit or a view selection. Typed text is written into the model
 * under the layout's tag and then announced to changeListener. bindModel must run before any of
 * this, because componentModel is null until then and text changes are ignored.
 */
package com.valvarex.hunted.chatbot.listeners

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.valvarex.hunted.chatbot.api_model.JulieChatComponent
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.ui.CustomTextInputEditText
import com.valvarex.hunted.util.CustomTextWatcher
import com.valvarex.hunted.util.Utils

class ChatEditViewListener(
    private val textInputLayout: TextInputLayout,
    private val listener: ProfileAssessmentListener
) : CustomTextWatcher(),
    View.OnClickListener,
    View.OnTouchListener {
    private val context: Context = textInputLayout.context
    /**
     * The cast throws at construction unless the layout's field is a CustomTextInputEditText.
     */
    private val editText: CustomTextInputEditText =
        textInputLayout.editText as CustomTextInputEditText
    /**
     * Null until bindModel runs; only this class assigns it.
     */
    var componentModel: AbstractComponentViewModel? = null
        private set
    var changeListener: ChatEditTextChangeListener? = null
    private val keyListener = object : CustomTextInputEditText.KeyListener {
        override fun onNext(next: View?) {
            Utils.showKeyboardForView(textInputLayout.editText, context)
        }
    }

    init {
        textInputLayout.editText!!.setOnClickListener(this)
        textInputLayout.editText!!.setOnTouchListener(this)
        textInputLayout.editText!!.addTextChangedListener(this)
        editText.setActionListener(keyListener, editText)
    }

    /**
     * A complete answer is reported as an edit of the sub-value named by the layout's tag, and an
     * incomplete one as a plain selection of the layout.
     */
    private fun dispatchEditAction() {
        Utils.showKeyboardForView(textInputLayout.editText, context)
        if (componentModel!!.component!!.isAnswerComplete) {
            listener.onEditTagChanged(
                componentModel!!, textInputLayout.tag.toString()
            )
        } else {
            listener.onViewSelected(textInputLayout)
        }
    }

    fun bindModel(model: AbstractComponentViewModel, view: View?) {
        componentModel = model
        try {
            // Keeps a copy of the component as parentComponent before editing starts; an
            // unsupported clone is swallowed and leaves parentComponent unchanged.
            model.parentComponent = model.component!!.clone() as JulieChatComponent
        } catch (e: CloneNotSupportedException) {
        }
        editText.model = model
    }

    override fun onClick(v: View) {
        if (v.id == textInputLayout.editText!!.id) {
            componentModel!!.editable = true
            dispatchEditAction()
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        // The layout's tag names the sub-value this field writes; a null tag becomes the string
        // "null".
        val tag = textInputLayout.tag.toString()

        if (componentModel == null) return

        editText.model = componentModel
        componentModel!!.setSubComponentValue(tag, s.toString())
        // changeListener has to be set by the time text changes after binding.
        changeListener!!.onEditTextChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The view's own touch handling runs first so focus and cursor behave normally. Editing
        // starts only when that handling consumed an ACTION_UP; a tap on an already focused view
        // starts editing through onClick instead.
        val wasFocused = v.isFocused
        val handled = v.onTouchEvent(event)
        if (v is EditText) {
            if (handled && event.action == MotionEvent.ACTION_UP) {
                v.setTextIsSelectable(true)
                // Puts the cursor after the last character, for example at position 3 for "abc".
                v.setSelection(v.text.toString().length)
                v.requestFocus()
                if (!wasFocused) {
                    componentModel!!.editable = true
                    dispatchEditAction()
                }
            }
        }
        return handled
    }

    interface ChatEditTextChangeListener {
        fun onEditTextChanged()
    }
}
