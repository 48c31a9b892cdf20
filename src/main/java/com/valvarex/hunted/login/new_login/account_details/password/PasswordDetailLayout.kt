/*
 * Shows one password step of the account-details flow inside a scrolling container. Inflation
 * binds the layout and attaches the password watcher. The host then calls populate with an
 * AccountView to fill the screen and registers callbacks for back, link, next and one-time-code
 * actions. Both submit buttons disable this view, then pass the current password text to their
 * callback. Typing hides any shown error and rebuilds the instruction text through
 * EmailPasswordHelper.
 */
package com.valvarex.hunted.login.new_login.account_details.password

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import androidx.core.content.res.ResourcesCompat
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.PasswordDetailLayoutBinding
import com.valvarex.hunted.login.new_login.account_details.AccountView
import com.valvarex.hunted.login.new_login.account_details.password.helpers.EmailPasswordHelper
import com.valvarex.hunted.util.BasicExtension

class PasswordDetailLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Assigned only in onFinishInflate, so calling a setter or populate before inflation completes
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PasswordDetailLayoutBinding

    fun setOnBackViewClickListener(onBackViewClick: () -> Unit) {
        binding.toolbar.button.setOnClickListener { onBackViewClick() }
    }

    fun setLinkText(data: String, onLinkClick: () -> Unit) {
        binding.descriptionText.visibility = View.VISIBLE
        val spanData = SpannableString(data)
        // The with block brings createClickableSpan into scope; the span is tinted with link_color
        // from the current theme and invokes onLinkClick when tapped.
        with(BasicExtension) {
            spanData.createClickableSpan(
                ResourcesCompat.getColor(
                    resources,
                    R.color.link_color,
                    context.theme
                ), data
            ) {
                onLinkClick()
            }
        }
        binding.descriptionText.text = spanData
        // Without LinkMovementMethod the TextView does not dispatch taps to the clickable span.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setOnNextButtonClickListener(onNextButtonClick: (String) -> Unit) {
        binding.primaryButton.setOnClickListener {
            // The layout is marked disabled before the callback runs, and nothing in this class
            // enables it again, so the host decides when to re-enable it, for example after
            // showError.
            isEnabled = false
            onNextButtonClick(binding.passwordInput.text.toString())
        }
    }

    fun setOnSendOneTimeCodeClickListener(onSendOneTimeCodeClick: (String) -> Unit) {
        binding.secondaryButton.setOnClickListener {
            isEnabled = false
            onSendOneTimeCodeClick(binding.passwordInput.text.toString())
        }
    }

    fun showError(message: String?) {
        binding.helperText.text = message
        binding.helperText.visibility = View.VISIBLE
    }

    fun populate(accountView: AccountView) {
        // The !! on screenTitle, description and buttonText throws NullPointerException when any
        // of them is null.
        binding.toolbar?.titleLayout?.setTitle(accountView.screenTitle!!)
        binding.titleText.text = accountView.description!!
        binding.titleText.gravity = Gravity.LEFT
        // When passwordInstruction is null, errorText keeps whatever text and visibility it
        // already had.
        if (accountView.passwordInstruction != null) {
            binding.errorText?.text = accountView.passwordInstruction!!
            binding.errorText?.visibility = View.VISIBLE
        }
        binding.passwordLayout.editText?.hint = accountView.hintText
        binding.passwordLayout.visibility =
            if (accountView.hintText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.primaryButton.text = accountView.buttonText!!
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PasswordDetailLayoutBinding.bind(this)
        setupPasswordTextWatcher()
    }

    private fun setupPasswordTextWatcher() {
        with(binding.passwordInput) {
            this.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // No action needed
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // No action needed
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit clears the showError message and replaces the instruction with one
                    // computed from the typed password.
                    binding.helperText.visibility = View.GONE
                    binding.errorText?.text = EmailPasswordHelper.formatPasswordInstructions(s.toString())
                }
            })
        }
    }
}
