/*
 * Shows a feedback screen with two ways to reach support. Tapping the text view opens an email
 * chooser through ContactUsHelper, addressed to the configured support email. Tapping the button
 * validates the typed feedback and submits it through GenericApiManager.contactUs, then observes
 * the returned LiveData. On success the screen shows a toast, sets RESULT_OK and finishes; any
 * other response goes to handleResponseError. The binding must be inflated in onCreate before
 * setupViews attaches the listeners.
 */
package com.valvarex.hunted.account.contact_us

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.databinding.ContactUsLayoutBinding
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.Utils

class ContactUs : BaseActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContactUsLayoutBinding

    private fun setupViews() {
        binding.apply {
            textView.setOnClickListener {
                sendFeedbackEmail(it)
            }
            button.setOnClickListener {
                onSubmitClick(it)
            }

            toolbar.root.run {
                setTitleView(getString(R.string.contact_us))
                setOnBackButtonClickListener {
                    finish()
                }
            }

        }
    }

    private fun sendFeedbackEmail(view: View?) {
        ContactUsHelper.sendEmail(
            hostActivity,
            ContactUsDataModel(
                ConfigurationManager.configuration.supportEmail,
                "Feedback on Acme App",
                getString(R.string.sending_email)
            )
        )
    }

    private fun onSubmitClick(view: View?) {
        validateAndSubmit()
    }

    private fun submitFeedback(contact: String) {
        showProgressDialog(
            getString(R.string.submitting),
            getString(R.string.please_wait)
        )
        // The activity is the lifecycle owner, so results arrive only while it is active, and
        // every emission goes to handleSubmitResponse.
        GenericApiManager.contactUs(contact).observe(this) {
            handleSubmitResponse(it as ResponseWrapper<*>)
        }
    }

    private fun handleSubmitResponse(response: ResponseWrapper<*>) {
        // The dialog is dismissed before branching, so both the success and the error paths clear
        // it.
        dismissProgressDialog()
        if (response is ResponseWrapper.Success<*>) {
            showLongToast(getString(R.string.feedback_submitted))
            // Tells a caller that started this screen for a result that the feedback was accepted.
            setResult(RESULT_OK)
            finish()
        } else {
            handleResponseError(response, true)
        }
    }

    private fun validateAndSubmit() {
        binding.button.requestFocus()
        // The text is not trimmed, so spaces count: "hello" (5 characters) shows the toast, while
        // "hello!" (6) is submitted.
        if (binding.editText.text.toString().length < 6) {
            Toast.makeText(hostActivity, getString(R.string.feedback_too_short), Toast.LENGTH_SHORT).show()
        } else {
            submitFeedback(binding.editText.text.toString())
            Utils.hideKeyboardForActivity(hostActivity)
            // Clearing is safe because submitFeedback has already received the text as a String.
            binding.editText.setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactUsLayoutBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        setupViews()
    }

    override fun getScreenName(): String {
        return "contact_us"
    }
}
