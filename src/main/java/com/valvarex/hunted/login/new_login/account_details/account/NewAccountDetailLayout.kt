/*
 * Provides the email-entry screen as a ScrollView that is also the root of its own view binding,
 * so a fragment can reach these methods through binding.root. The binding is only assigned in
 * onFinishInflate, so every other method must run after inflation. Entering text hides the error
 * label, showError shows it again, and the next button hands the current email text to the
 * caller's callback.
 */
package com.valvarex.hunted.login.new_login.account_details.account

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.valvarex.hunted.databinding.AccountDetailEmailLayoutBinding
import com.valvarex.hunted.login.new_login.account_details.AccountView

class NewAccountDetailLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr){
    private lateinit var binding: AccountDetailEmailLayoutBinding

    fun setOnBackClickListener(onBackViewClick: () -> Unit) {
        binding.toolbar.button.setOnClickListener { onBackViewClick() }
    }

    /**
     * Sets this layout's own enabled flag to false before handing the typed text to the callback.
     */
    fun setOnNextClickListener(onNextButtonClick: (String) -> Unit) {
        binding.continueButton?.setOnClickListener {
            isEnabled = false
            onNextButtonClick(binding.emailInput?.text.toString())
        }
    }

    fun addErrorClearingWatcher() {
        binding.emailInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Runs on every edit, so any change, even deleting one character, hides a message
            // shown by showError.
            override fun afterTextChanged(s: Editable?) {
                binding?.emailLabel?.visibility = View.GONE
            }
        })
    }

    fun showError(message: String?) {
        binding.emailLabel?.text = message
        binding.emailLabel?.visibility = View.VISIBLE
    }

    /**
     * Throws a NullPointerException through !! if the AccountView has a null screenTitle or
     * description.
     */
    fun bindAccountView(accountView: AccountView) {
        binding?.toolbar?.titleLayout?.setTitle(accountView.screenTitle!!)
        binding?.titleText?.text = accountView.description!!
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding to this view rather than inflating works because this layout is the root of the
        // email layout.
        binding = AccountDetailEmailLayoutBinding.bind(this)
        addErrorClearingWatcher()
    }
}
