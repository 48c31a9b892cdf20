/*
 * Shows a send/cancel overlay for one chat component view model and reports the user's choice
 * through a callback supplied by the caller. onFinishInflate looks up both buttons, and bindModel
 * must run after it. bindModel stores the current hint as the model's selected tag, shows the
 * overlay and puts the model in each button's tag. A send tap reads the answer text of the
 * selected sub-component. If that text is non-blank, the overlay serializes the component to JSON,
 * hides itself and passes the JSON to the callback with "send"; otherwise it shows the hint in a
 * toast. A cancel tap restores the matching sub-component, hides the overlay and reports "cancel"
 * with a null result.
 */
package com.valvarex.hunted.chatbot.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.api_model.JulieChatComponent
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.util.Utils

class TransparentOverlayLayout @JvmOverloads constructor(context: Context?, attributeSet: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attributeSet, defStyle) {

    private var sendView: TextView? = null
    private var cancelView: TextView? = null


    private fun onSendClick(onClick: (AbstractComponentViewModel?, String?, String) -> Unit, view: View) {
        handleSend { model, result ->
            onClick(model, result, "send")
        }
    }

    /**
     * The model comes from the send button's tag, so this works only after bindModel. The selected
     * answer is written back to the model before the blank check, so even a blank answer is
     * stored.
     */
    private fun handleSend(function: (AbstractComponentViewModel?, String) -> Unit) {
        val model = sendView!!.tag as AbstractComponentViewModel
        val answerText = (model.subComponents!![model.selectedTag]!! as SubComponent).answerText
        val selectedTag = model.selectedTag
        model.setSubComponentValue(selectedTag, (model.subComponents!![model.selectedTag]!! as SubComponent).answerText)
        if (!TextUtils.isEmpty(answerText?.trim())) {
            // Only model.component is serialized, as a JulieChatComponent, and that JSON string is
            // the result the callback receives.
            val value = Utils.toJson(model.component, JulieChatComponent::class.java)
            hideComponent(model)
            function.invoke(model, value)
        } else {
            (context as BaseActivity).showShortToast(model.getHint(model.selectedTag!!))
        }
    }

    private fun onCancelClick(onClick: (AbstractComponentViewModel?, String?, String) -> Unit, view: View) {
        handleCancel {
            onClick(it, null, "cancel")
        }
    }

    private fun handleCancel(function: (AbstractComponentViewModel?) -> Unit) {
        val model = cancelView!!.tag as AbstractComponentViewModel
        model.selectMatchingSubComponent()
        hideComponent(model)
        function.invoke(model)
    }

    /**
     * The send and cancel paths both lock the model against editing before the overlay goes GONE.
     * Only bindModel or setFrameLayoutVisibility show it again.
     */
    private fun hideComponent(model: AbstractComponentViewModel) {
        model.editable = false
        visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        sendView = findViewById(R.id.Ca)
        cancelView = findViewById(R.id.P0)
        setOnTouchListener { view, motionEvent -> isLayoutView(view, motionEvent) }
    }

    // Consumes touches that land on the overlay itself so they don't reach the views beneath it.
    private fun isLayoutView(view: View, motionEvent: MotionEvent): Boolean {
        return view is TransparentOverlayLayout
    }

    fun setFrameLayoutVisibility(visibility: Int) {
        this.visibility = visibility
    }

    fun bindModel(model: AbstractComponentViewModel?, CurrentHint: String?, onClick: (AbstractComponentViewModel?, String?, String) -> Unit) {
        model!!.selectedTag = CurrentHint
        visibility = View.VISIBLE
        sendView!!.tag = model
        sendView!!.setOnClickListener {
            onSendClick(onClick, it)
        }
        cancelView!!.tag = model
        cancelView!!.setOnClickListener {
            onCancelClick(onClick, it)
        }
    }

}
