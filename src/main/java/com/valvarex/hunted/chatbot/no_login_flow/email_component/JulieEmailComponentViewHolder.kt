/*
 * Renders the guest email question in a chat list and lets the user type and submit one email
 * address. bindItem puts the item's model in the tag of both the field and the submit button, and
 * the text watcher and click handler read it back from there. Typing clears any shown error and
 * enables submit when the text is not blank. Submitting stores the trimmed email, then either
 * shows an invalid-email error or locks the field and button and reports the model to the
 * listener.
 */
package com.valvarex.hunted.chatbot.no_login_flow.email_component

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.viewholders.BaseProfileAccessViewHolder
import com.valvarex.hunted.databinding.JulieGuestEmailLayoutBinding
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.ValidationUtils

class JulieEmailComponentViewHolder(
    val binding: JulieGuestEmailLayoutBinding,
    context: Context,
    private val listener: ProfileAssessmentListener
) : BaseProfileAccessViewHolder(context, binding.root, listener) {

    init {
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                // The tag is set in bindItem before setText, so the text change that setText
                // triggers already finds a model here.
                val model = binding.emailEditText.tag as JulieEmailComponentModel
                val currentValue = editable.toString()

                // Only react when the text differs from the already submitted email
                if (currentValue != model.email) {
                    model.emailError = ""
                    showError("")
                    binding.submitButton.isEnabled =
                        model.editable && binding.emailEditText.text.toString().trim().isNotBlank()
                }
            }
        })

        binding.submitButton.setOnClickListener(::onSubmitClick)
    }

    private fun onSubmitClick(view: View) {
        val model = view.tag as JulieEmailComponentModel
        val email = binding.emailEditText.text.toString().trim()
        // The email is stored even when it fails validation, so a rebind shows the typed text
        // together with its error.
        model.email = email

        if (!ValidationUtils.isValidEmail(email.orEmpty())) {
            model.emailError = AndroidHelper.appContext.getString(R.string.invalid_email_error)
            showError(model.emailError)
            return
        }

        model.emailError = ""
        showError("")

        binding.submitButton.isEnabled = false
        binding.emailEditText.isEnabled = false
        listener.onComponentUpdated(model)
    }

    private fun showError(message: String?) {
        // titleText serves as the error line and is hidden whenever the message is null or blank.
        binding.titleText.visibility = if (message.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.titleText.text = message
    }

    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        val model = item as JulieEmailComponentModel
        model.position = position

        binding.questionItemBinding.questionText.text =
            context.getString(R.string.guest_email_question)

        binding.emailEditText.apply {
            tag = model
            setText(model.email)
            isEnabled = model.editable
        }

        showError(model.emailError)

        binding.submitButton.apply {
            tag = model
            // Text of only spaces trims to "", so for example "   " leaves submit disabled.
            isEnabled = model.editable && binding.emailEditText.text.toString().trim().isNotBlank()
        }
    }
}
