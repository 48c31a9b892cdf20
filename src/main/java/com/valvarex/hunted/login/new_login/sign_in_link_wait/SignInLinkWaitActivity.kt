/*
 * Shows a screen saying an email link is on its way, with its texts chosen by the redirectFrom
 * extra of the starting intent. onCreate inflates the layout, picks the cv-upload or sign-in
 * listener from WaitScreenFactory, and then setUpViews fills the labels and wires both buttons.
 * The emailId extra must be present, or setUpViews throws. In cv-upload mode, showing the screen
 * also asks the server to send the link right away.
 */
package com.valvarex.hunted.login.new_login.sign_in_link_wait

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager
import com.valvarex.hunted.databinding.SignInLinkWaitActivityLayoutBinding
import com.valvarex.hunted.login.new_login.mail_not_received.MailNotReceivedTipActivity
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidIntent
import com.valvarex.hunted.util.JobSeekerSingleton

class SignInLinkWaitActivity : BaseActivity() {
    private lateinit var binding: SignInLinkWaitActivityLayoutBinding
    /**
     * Null until onCreate assigns it. Both types passed there map to non-null listeners in
     * WaitScreenFactory, so the !! in setUpViews holds.
     */
    private var listener : EmailWaitActivityListener?=null

    private fun setUpViews() {
        listener!!.let {
            binding.toolbar.titleLayout.setOnBackPressListener {
                finish()
            }
            binding.subtitleText.text =it.title
            binding.titleText.text =it.description
            // The !! throws if the starting intent lacks emailId, so every caller must supply it.
            val email= intent.getStringExtra("emailId")!!
            binding.messageText.text=it.getEmailMessage(email)
            binding.secondaryButton.text=it.openMailAppText
            binding.primaryButton.text=it.didNotReceiveEmailText
            binding.secondaryButton.setOnClickListener(::openMailAppClicked)
            binding.primaryButton.setOnClickListener(::onDidNotReceiveClicked)
            // The CV upload screen triggers sending the link as soon as it is shown
            if (it.type==WaitScreenFactory.cvUploadLinkType) sendCvUploadEmailLink()
        }
    }

    /**
     * Reads emailId again from the intent and logs the click with it before handing the host
     * activity to AndroidIntent.openMailApp.
     */
    private fun openMailAppClicked(view: View) {
        val emailId = intent.getStringExtra("emailId")!!
        SignInLinkWaitMixpanelEvent.trackMailAppOpened(emailId)
        AndroidIntent.openMailApp(hostActivity)
    }



    /**
     * Forwards the emailId unchecked, so it may be null, along with a fixed redirectFrom tag to
     * MailNotReceivedTipActivity. This screen is not finished, so it stays on the back stack.
     */
    private fun onDidNotReceiveClicked(view: View) {
        val mailNotReceivedIntent = Intent(hostActivity, MailNotReceivedTipActivity::class.java)
        mailNotReceivedIntent.putExtra("emailId",
            intent.getStringExtra("emailId"))
        mailNotReceivedIntent.putExtra("redirectFrom","RESEND_CV_UPLOAD_EMAIL_ON_EMAIL")
        startActivity(mailNotReceivedIntent)
    }

    /**
     * A fresh LiveData is observed with the host activity as lifecycle owner and then handed to
     * ChatBotApiManager to fill. Success needs no action, and any other ResponseWrapper goes to
     * handleResponseError.
     */
    private fun sendCvUploadEmailLink(){
        val emailLiveData= MutableLiveData<ResponseWrapper<*>>()
        emailLiveData.observe(hostActivity){
            when(it){
                is ResponseWrapper.Success->{

                }
                else->  handleResponseError(it,true)
            }
        }
        ChatBotApiManager.sendCvUploadEmailLink(emailLiveData)
    }

    override fun getScreenName(): String = "sign_in_instruction"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= SignInLinkWaitActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any redirectFrom other than CV_UPLOAD_LINK, including a missing extra, falls back to the
        // sign-in texts.
        listener =if (isCvUploadRedirect()){
            WaitScreenFactory.createListener(WaitScreenFactory.cvUploadLinkType)
        }else{
            WaitScreenFactory.createListener(WaitScreenFactory.signInLinkType)
        }
        // Must run after binding and listener are assigned, because setUpViews uses both.
        setUpViews()
    }

    private fun isCvUploadRedirect(): Boolean {
        return WaitScreenFactory.cvUploadLinkType==intent.getStringExtra("redirectFrom")
    }
}
