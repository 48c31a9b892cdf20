/*
 * Binds a one-time-code chat item to its custom layout and turns user input into model updates.
 * bindItem copies the model's message, error and enabled flags into the views and stores the model
 * in the root view's tag. The text watcher and the resend and submit handlers read the model back
 * from that tag, so they rely on bindItem having run first. Each handler records an action on the
 * model and passes the model to the listener.
 */
package com.valvarex.hunted.chatbot.no_login_flow.one_time_code

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.viewholders.BaseProfileAccessViewHolder
import com.valvarex.hunted.databinding.JulieGuestOneTimeLoginCodeLayoutBinding
import com.valvarex.hunted.login.new_login.account_details.one_time_code.OneTimeCodeEventHelper

class JulieOneTimeCodeComponentViewHolder(
    val binding: JulieGuestOneTimeLoginCodeLayoutBinding,
    context: Context,
    val listener: ProfileAssessmentListener
) : BaseProfileAccessViewHolder(context, binding.root, listener) {

    init {
        binding.codeEditText.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Editing clears both the stored and the shown error, so a later rebind does not
                // show the old error again.
                val model = binding.root.tag as JulieOneTimeCodeComponentModel
                model.errorMessage = ""
                binding.apply {
                    root.showError("")
                    // Submit stays off for blank input; for example, "  " trims to empty and
                    // leaves the button disabled.
                    submitButton.isEnabled =
                        model.inputEnabled && codeEditText.text.toString().trim().isNotBlank()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The layout calls this only when the resend link is tapped after its countdown has ended.
        binding.root.setOnLinkClick {
            val model = binding.root.tag as JulieOneTimeCodeComponentModel
            OneTimeCodeEventHelper.logResendClick()
            model.action = "resend_otp"
            model.errorMessage = ""
            binding.root.showError("")

            binding.footerText.isEnabled = false
            binding.root.showError("")
            listener.onComponentUpdated(model)
        }

        binding.root.setOnNextButtonClick { enteredOtp ->
            val model = binding.root.tag as JulieOneTimeCodeComponentModel
            model.action = "next"

            model.errorMessage = ""
            binding.root.showError("")
            binding.footerText.isEnabled = false
            binding.submitButton.isEnabled = false
            model.enteredCode = binding.codeEditText.text.toString().trim()
            binding.root.showError("")
            listener.onComponentUpdated(model)
        }
    }

    override fun bindItem(adapterItem: AdapterItemInterface<*>?, position: Int) {
        val model = adapterItem as JulieOneTimeCodeComponentModel
        model.position = position
        binding.root.setDescription(model.message.orEmpty())
        binding.root.tag = model
        binding.root.showError(model.errorMessage)
        binding.codeEditText.isEnabled = model.inputEnabled
        // The resend link is usable only while input as a whole is enabled.
        binding.footerText.isEnabled = model.inputEnabled && model.resendEnabled
        binding.submitButton.isEnabled =
            model.inputEnabled && binding.codeEditText.text.toString().trim().isNotBlank()
    }
}
