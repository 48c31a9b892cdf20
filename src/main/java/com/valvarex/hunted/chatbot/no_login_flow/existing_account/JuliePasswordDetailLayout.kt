/*
 * A ConstraintLayout that binds to its own inflated children and shows the password form's
 * controls. forgotPasswordText doubles as the error line: typing hides it, and setErrorMessage
 * shows it for any non-blank message. The two click setters pass the field's current text to the
 * given callback.
 */
package com.valvarex.hunted.chatbot.no_login_flow.existing_account

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvarex.hunted.databinding.JulieGuestExistingAccountLayoutBinding

class JuliePasswordDetailLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in onFinishInflate. Calling any setter before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: JulieGuestExistingAccountLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind attaches to children already inflated under this view and does not inflate new
        // ones.
        binding = JulieGuestExistingAccountLayoutBinding.bind(this)

        addPasswordWatcher()
    }

    private fun addPasswordWatcher() {
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                binding.forgotPasswordText.visibility = GONE
            }
        })
    }

    fun setOnNextClickListener(onNextButtonClick: (password: String) -> Unit) {
        binding.loginButton.setOnClickListener {
            // This disables only the layout view itself, not the button, before the callback runs.
            this.isEnabled = false
            onNextButtonClick(binding.passwordEditText.text.toString())
        }
    }

    fun setOnSendCodeClickListener(onSendOneTimeCodeClick: (password: String) -> Unit) {
        // Each call replaces the previous footer click listener.
        binding.footerText.setOnClickListener {
            this.isEnabled = false
            onSendOneTimeCodeClick(binding.passwordEditText.text.toString())
        }
    }

    fun setErrorMessage(errorMessage: String?) {
        binding.forgotPasswordText.text = errorMessage
        binding.forgotPasswordText.visibility = if (errorMessage.isNullOrBlank()) GONE else VISIBLE
    }
}
