/*
 * Provides the chat's bottom text bar, which edits one SummaryViewModel at a time. bindModel shows
 * the frame, fills the input, picks a numeric or default keyboard and stores the model in
 * chatFrame's tag. Send reads the model back from that tag, writes the message into helperText and
 * an answer, calls the callback, then hides the frame and keyboard. The binding is created in
 * onFinishInflate, so the setters and bindModel only work after inflation. The help icon opens a
 * sized dialog and logs an analytics event.
 */
package com.valvarex.hunted.chatbot.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.helpers.JulieAnalyticsEventHelper
import com.valvarex.hunted.chatbot.models.SummaryViewModel
import com.valvarex.hunted.databinding.JulieChatBottomLayoutBinding
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.dialog.DialogHelper

class JulieChatBottomLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding =JulieChatBottomLayoutBinding.bind(this)
        // Saves the inflated input type, so bindModel can restore it after switching to numeric
        // input.
        defaultInputType = binding.messageInput.inputType
    }

    fun setHelpClickListener(activity: Activity){
        binding.iconImage.setOnClickListener {
            showHelpDialog(activity)
        }
    }

    fun setSendButtonListener(listener: (SummaryViewModel) -> Unit) {
        binding.sendButton.setOnClickListener {
            handleSend(listener)
        }
    }

    fun bindModel(presentableModel: SummaryViewModel){
        binding.chatFrame.visibility = View.VISIBLE
        // Fills the input with summaryText, or with helperText when summaryText is empty, and the
        // next line moves the cursor to the end.
        binding.messageInput.setText(
            if (TextUtils.isEmpty(presentableModel.summaryText)){ presentableModel.helperText} else {presentableModel.summaryText})
        binding.messageInput.setSelection(binding.messageInput.text.toString().length)
        binding.messageInput.requestFocus()
        val component = presentableModel.component!!
        val components = component.components
            // Switches to a number keyboard only when the first sub-component's placeholder is
            // found within the graduation-year question. If there are no sub-components or the
            // placeholder is null, the default type is restored.
            if (components != null && components.size > 0 && components[0].placeHolder?.let {
                    "What is your year of graduation?".contains(it)
                } == true
            ) {
                binding.messageInput.inputType =InputType.TYPE_CLASS_NUMBER
        } else {
                binding.messageInput.inputType = defaultInputType
        }
        // handleSend finds the model only through this tag, so bindModel must have run before send
        // is tapped, or the cast fails.
        binding.chatFrame.tag = presentableModel
        Utils.showKeyboardForView(binding.messageInput,context)
    }

    private fun showHelpDialog(activity: Activity){
        val dialog = DialogHelper.createSizedDialog(activity) as Dialog
        // The dialog layout must contain closeIcon, because the !! throws otherwise.
        val closeBtn = dialog.findViewById<AppCompatImageView>(R.id.closeIcon)!!
        closeBtn.setOnClickListener { dismissDialog(dialog) }
        dialog.show()
        val configs = AndroidHelper.appContext.getString(R.string.need_some_help)
        JulieAnalyticsEventHelper.trackHelpActionClick(configs)
    }

    private fun dismissDialog(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun handleSend(listener: (SummaryViewModel) -> Unit){
        val message = binding.messageInput.text.toString().trim()
        val presentableItemModel = binding.chatFrame.tag as SummaryViewModel
        // The model is marked dirty before validation, so it stays marked even when the input is
        // rejected.
        presentableItemModel.dirty = true
        val isAnyInputRequired = presentableItemModel.isCustomQuestionLoop
        if (isAnyInputRequired) {
            val errorMsg = presentableItemModel.validateInput(message)
            // On a validation error it shows a toast and returns early, leaving the frame and
            // keyboard open for editing.
            if (!TextUtils.isEmpty(errorMsg)) {
                Toast.makeText(
                    context,
                    errorMsg,
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            presentableItemModel.helperText = message
            val components = presentableItemModel.component!!.components!!
            // In a custom question loop the answer goes to the first sub-component, copied from
            // summaryText right after helperText is set.
            components[0].answer = presentableItemModel.summaryText

            listener.invoke(presentableItemModel)
        } else {
            if (message.isNotEmpty()) {
                presentableItemModel.helperText = message
                presentableItemModel.component!!.answer = presentableItemModel.summaryText
                listener.invoke(presentableItemModel)
            } else {
                // An empty message still sends, storing this fixed text and clearing the field.
                presentableItemModel.helperText = "Nothing to say"
                presentableItemModel.component!!.answer =
                    presentableItemModel.summaryText
                binding.messageInput.setText("")
                listener.invoke(presentableItemModel)
            }
        }
        // Reached only after the callback has run, so the bar hides only on a send that went
        // through.
        binding.chatFrame.visibility = View.GONE
        Utils.hideKeyboardForView(context, binding.messageInput)
    }

    private lateinit var binding: JulieChatBottomLayoutBinding
    private var defaultInputType = InputType.TYPE_CLASS_TEXT

    companion object
}
