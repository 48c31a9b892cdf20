/*
 * Explains what to do when the CV upload email has not arrived and lets the user ask for it again.
 * The tip text is built from the "emailId" extra. A resend disables the button, tracks the click
 * and calls the API through a new LiveData. Its observer turns the button back on, then either
 * shows a dialog that closes the screen or hands off to the shared error handling.
 */
package com.valvarex.hunted.login.new_login.mail_not_received

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager
import com.valvarex.hunted.cv_via_email_experiment.CvViaEmailAnalyticsEvent
import com.valvarex.hunted.databinding.MailNotReceivedActivityLayoutBinding
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.DialogContentHelper
import com.valvarex.hunted.util.DialogType
import com.valvarex.hunted.util.ViewUtils
import com.valvarex.hunted.util.dialog.DialogHelper

class MailNotReceivedTipActivity : BaseActivity() {

    private lateinit var binding: MailNotReceivedActivityLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MailNotReceivedActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.toolbar.titleLayout.setOnBackPressListener { finish() }
        // A missing "emailId" extra gives null here, which is still formatted into the tip string.
        val mailTip = hostActivity.getString(
            R.string.mail_not_received_tip,
            intent.getStringExtra("emailId")
        )
        binding.descriptionTextView.text = ViewUtils.parseHtml(mailTip)
        binding.actionButton.setOnClickListener {
            onResendClick()
        }
    }

    private fun onResendClick() {
        // Disabled until the response arrives, so repeated taps cannot send several requests at
        // once; onResendResponse turns it back on.
        binding.actionButton.isEnabled = false
        CvViaEmailAnalyticsEvent.trackResendEmail()
        resendCvUploadEmail()
    }

    private fun resendCvUploadEmail() {
        // A new LiveData for each request, observed with the host activity as lifecycle owner, so
        // the observer is dropped when the activity is destroyed.
        MutableLiveData<ResponseWrapper<*>>().apply {
            observe(hostActivity) { onResendResponse(it) }
            ChatBotApiManager.sendCvUploadEmailLink(this)
        }
    }

    private fun onResendResponse(data: ResponseWrapper<*>) {
        binding.actionButton.isEnabled = true
        // Any response other than Success goes to handleResponseError; on success the RESEND_EMAIL
        // dialog's callback finishes the activity.
        if (data is ResponseWrapper.Success<*>) DialogHelper.createDialogWithCallback(
            hostActivity, DialogContentHelper.createDialog(
                DialogType.RESEND_EMAIL
            )!!
        ) { finish() } else handleResponseError(data, true)
    }

    override fun getScreenName() = "mail_not_received_instruction"
}
