/*
 * Binds the password model to the existing-account layout and turns the user's actions into
 * listener calls. bindItem stores the model in the root's tag, and the watcher and both click
 * handlers read it from there, so bindItem must run first. Next saves the password, and send-code
 * clears isSendCodeEnabled. Each passes a PasswordComponentAction name to onTagSelected.
 */
package com.valvarex.hunted.chatbot.no_login_flow.existing_account

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.viewholders.BaseProfileAccessViewHolder
import com.valvarex.hunted.databinding.JulieGuestExistingAccountLayoutBinding

class JuliePasswordComponentViewHolder(
    val binding: JulieGuestExistingAccountLayoutBinding,
    context: Context,
    val listener: ProfileAssessmentListener
) : BaseProfileAccessViewHolder(context, binding.root, listener) {

    init {
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                // Any edit clears both the stored error and the shown error, so the message
                // disappears as soon as the user types.
                val model = binding.root.tag as JuliePasswordComponentModel
                model.errorMessage = ""
                binding.root.setErrorMessage("")

                // isBlank also treats whitespace-only text as empty, so "  " keeps login disabled.
                binding.loginButton.isEnabled = model.isNextEnabled && !binding.passwordEditText.text.toString().isBlank()
            }
        })

        binding.root.apply {
            setOnNextClickListener {
                val model = binding.root.tag as JuliePasswordComponentModel
                // Both buttons are disabled here because the layout's own handler only disables
                // the root view.
                binding.loginButton.isEnabled = false
                binding.footerText.isEnabled = false

                model.password = binding.passwordEditText.text.toString()
                model.errorMessage = ""

                binding.root.setErrorMessage("")
                listener.onTagSelected(model, PasswordComponentAction.NEXT.name)
            }

            setOnSendCodeClickListener {
                val model = binding.root.tag as JuliePasswordComponentModel
                binding.footerText.isEnabled = false

                // The flag is cleared in the model so that a later bindItem keeps the footer
                // disabled.
                model.isSendCodeEnabled = false

                listener.onTagSelected(model, PasswordComponentAction.SEND_ONE_TIME_CODE.name)
            }
        }
    }

    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        val model = item as JuliePasswordComponentModel
        model.position = position

        binding.root.tag = model
        binding.root.setErrorMessage(model.errorMessage)

        binding.loginButton.isEnabled = model.isNextEnabled && !binding.passwordEditText.text.toString().isBlank()
        // Send-code needs both flags. Once Next is unavailable, the footer is disabled even if
        // isSendCodeEnabled is still true.
        binding.footerText.isEnabled = model.isNextEnabled && model.isSendCodeEnabled
    }
}
