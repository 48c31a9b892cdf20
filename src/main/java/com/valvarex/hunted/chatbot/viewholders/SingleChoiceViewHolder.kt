/*
 * Shows a two-option chat question and styles its two buttons according to the current selection.
 * bindItem stores the model, fills in the question text and button labels, and calls
 * updateButtonState. Depending on the component, it then turns part of the question text into a
 * link: to a policy dialog, to TncWebActivity for each terms script, or to a terms alert. A button
 * click writes choiceValue, restyles both buttons and reports the model to the listener as
 * dismissed.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.interfaces.AdapterItemInterface
import com.google.android.material.button.MaterialButton
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.SingleChoiceModel
import com.valvarex.hunted.databinding.JulieChatSinglechoiceBinding
import com.valvarex.hunted.tnc.TncWebActivity
import com.valvarex.hunted.tnc.alert.TncAlertDialogHelper
import com.valvarex.hunted.util.ViewUtils

class SingleChoiceViewHolder(
    private val binding: JulieChatSinglechoiceBinding,
    context: Context?, private val listener: ProfileAssessmentListener
) : BaseRecyclerAdapter.BaseViewHolder<AdapterItemInterface<*>>(context, binding.root) {
    /**
     * Set by bindItem. The click and styling methods assert it is non-null, so they depend on a
     * bind having happened first.
     */
    private var model: SingleChoiceModel? = null

    // Underlined link that opens the policy dialog
    private var clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            // A new dialog is built on each tap, and its view with id a1 only dismisses it.
            val dialog = Dialog(context!!)
            dialog.setContentView(R.layout.u0)
            val btnRegister = dialog.findViewById<TextView>(R.id.a1)!!
            btnRegister.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Overriding the draw state replaces the default link color, so the link is drawn
            // black and underlined.
            ds.isUnderlineText = true
            ds.color = Color.BLACK
        }
    }

    private fun applyTextColor(button: View, color: Int) {
        (button as TextView).setTextColor(color)
    }

    private fun onChoiceClicked(buttonView: View) {
        // The first button picks firstOptionLabel; any other view picks secondOptionLabel.
        val choiceValue = if (buttonView.id == binding.firstButton.id)
            model!!.firstOptionLabel
        else
            model!!.secondOptionLabel
        // The model is updated and restyled before the listener sees it.
        model!!.choiceValue = choiceValue
        updateButtonState()
        listener.onComponentDismissed(model)
    }

    private fun updateButtonState() {
        // A declined model keeps whatever styling it last had.
        if (model?.isDeclined == true) return
        val redTextColor = ContextCompat.getColor(context, R.color.e)
        // With no choiceId, both buttons get the same look and are enabled only if
        // isAlwaysEnabled.
        if (TextUtils.isEmpty(model!!.choiceId)) {
            ViewUtils.setBackgroundTint(binding.firstButton, R.color.r)
            ViewUtils.setBackgroundTint(binding.secondButton, R.color.r)
            binding.firstButton.strokeColor = ContextCompat.getColorStateList(context, R.color.e)
            binding.secondButton.strokeColor = ContextCompat.getColorStateList(context, R.color.e)
            applyTextColor(binding.firstButton, redTextColor)
            applyTextColor(binding.secondButton, redTextColor)
            binding.firstButton.isEnabled = model!!.isAlwaysEnabled
            binding.secondButton.isEnabled = model!!.isAlwaysEnabled
        } else {
            // The selection comes from comparing choiceId with firstOptionLabel, so any other
            // non-empty choiceId selects the second button. Both buttons then stay enabled only
            // when isGdprChoice is true.
            val selectedButton: MaterialButton =
                if (model!!.firstOptionLabel == model!!.choiceId) binding.firstButton else binding.secondButton
            val unselectedButton: MaterialButton =
                if (selectedButton === binding.firstButton) binding.secondButton else binding.firstButton
            applyTextColor(selectedButton, Color.WHITE)
            ViewUtils.setBackgroundTint(selectedButton, R.color.a)
            selectedButton.strokeColor = ContextCompat.getColorStateList(context, R.color.a)
            applyTextColor(unselectedButton, redTextColor)
            ViewUtils.setBackgroundTint(unselectedButton, R.color.r)
            unselectedButton.strokeColor = ContextCompat.getColorStateList(context, R.color.e)
            binding.firstButton.isEnabled = model!!.isGdprChoice
            binding.secondButton.isEnabled = model!!.isGdprChoice
        }
    }

    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        model = item as SingleChoiceModel
        model?.run {
            this.position = position
            // For example, choiceValue "Yes" with hint "Agree?" gives "<b>Yes</b><br></br>Agree?",
            // while a blank choiceValue gives just "Agree?".
            val questionText: String? = if (choiceValue.isNullOrBlank()) {
                choiceHint
            } else {
                "<b>" + choiceValue + "</b><br></br>" + choiceHint
            }
            this@SingleChoiceViewHolder.binding.questionItem.questionText.text =
                ViewUtils.parseHtml(questionText)
            binding.firstButton.text = firstOptionLabel
            binding.secondButton.text = secondOptionLabel
            binding.firstButton.setOnClickListener { onChoiceClicked(it) }
            binding.secondButton.setOnClickListener { onChoiceClicked(it) }
            updateButtonState()
            // The three link branches are exclusive and tested in this order, so a GDPR component
            // ignores isTermsValid and isSmartApply.
            if (componentType == "GDPR_CHOICE") {
                // For a 60-character hint, the span runs from 41 to 59: 18 characters, leaving the
                // last character unlinked. The hint therefore needs at least 19 characters.
                val spannableHint = SpannableString(choiceHint)
                // The link covers the closing part of the hint text
                spannableHint.setSpan(
                    clickableSpan,
                    choiceHint!!.length - 19,
                    choiceHint!!.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // This replaces the parsed HTML set above with the raw hint, so the bold
                // choiceValue is not shown for GDPR items.
                binding.questionItem.questionText.setText(spannableHint)
                binding.questionItem.questionText.movementMethod = LinkMovementMethod.getInstance()
                // A transparent highlight stops the tapped link from being tinted.
                binding.questionItem.questionText.highlightColor = Color.TRANSPARENT
            } else if (isTermsValid) {
                val messageStr: String = this.choiceHint!!
                binding.questionItem.questionText.text =
                    ViewUtils.parseHtml(messageStr.replace("<ul>", "<u>").replace("</ul>", "</u>"))
                binding.questionItem.questionText.setClickable(true)
                val spannable = binding.questionItem.questionText.text
                // Spans go onto a copy of the parsed text, which keeps its HTML styling, and the
                // copy is set back on the view afterwards.
                val spannableString = SpannableString(spannable)
                for (script in optionList!!) {
                    val ClickableSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(textView: View) {
                            val intent = Intent(context, TncWebActivity::class.java)
                            intent.putExtra("tnc_script", script)
                            context.startActivity(intent)
                        }
                    }
                    var x = script.key!!
                    // Only the first occurrence of each key is linked. For example, a key of
                    // length 5 found at index 10 gets the span [10, 15), which opens
                    // TncWebActivity with the script as the tnc_script extra.
                    val start: Int = spannableString.toString().indexOf(x)
                    x = script.key!!
                    val end: Int = spannableString.toString().indexOf(x) + script.key!!.length
                    spannableString.setSpan(
                        ClickableSpan,
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Both the SPANNABLE buffer and LinkMovementMethod are needed for the spans to
                // receive taps.
                binding.questionItem.questionText.setText(spannableString, TextView.BufferType.SPANNABLE)
                binding.questionItem.questionText.movementMethod = LinkMovementMethod.getInstance()
            } else if (isSmartApply) {
                // This reuses the text already set from the HTML question, so the phrase has to
                // appear in choiceHint or choiceValue.
                val spannable = binding.questionItem.questionText.text
                val spannableString = SpannableString(spannable)
                val index = spannableString.toString().indexOf("T&Cs and Privacy Policy")
                // Without the phrase, the text is left as it is.
                if (index >= 0) {
                    val clickableSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(textView: View) {
                            TncAlertDialogHelper.showAlertDialog(
                                context,
                                "profile_access"
                            )
                        }
                    }
                    val start: Int = spannableString.toString().indexOf("T&Cs and Privacy Policy")
                    val end: Int =
                        spannableString.toString()
                            .indexOf("T&Cs and Privacy Policy") + "T&Cs and Privacy Policy".length
                    spannableString.setSpan(
                        clickableSpan,
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.questionItem.questionText.setText(spannableString, TextView.BufferType.SPANNABLE)
                    binding.questionItem.questionText.movementMethod = LinkMovementMethod.getInstance()
                    binding.questionItem.questionText.isClickable = true
                }
            }
        }
    }

}
