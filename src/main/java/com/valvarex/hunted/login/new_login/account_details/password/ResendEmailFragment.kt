/*
 * Shows the reset-email confirmation step inside the same password layout, built for
 * AccountType.ResendEmail, with a description saying the reset email was sent. The next button
 * records two analytics events and then opens the device's mail app. The back button removes the
 * fragment.
 */
package com.valvarex.hunted.login.new_login.account_details.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.PasswordDetailLayoutBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.login.new_login.account_details.AccountDetailViewModel
import com.valvarex.hunted.login.new_login.account_details.AccountType
import com.valvarex.hunted.login.new_login.account_details.password.helpers.PasswordMixpanelEventHelper
import com.valvarex.hunted.login.new_login.sign_in_link_wait.SignInLinkWaitMixpanelEvent
import com.valvarex.hunted.util.AndroidIntent

class ResendEmailFragment : BaseFragment() {
    private lateinit var binding: PasswordDetailLayoutBinding

    companion object {
        fun newInstance() = ResendEmailFragment()
    }

    private fun openEmailApp() {
        PasswordMixpanelEventHelper.trackOpenDefaultMailClientClicked(getScreenName())
        // The "email" argument is required; if it is missing, the !! throws before the mail app
        // opens.
        SignInLinkWaitMixpanelEvent.trackOpenMailClientClicked(arguments?.getString("email")!!)
        AndroidIntent.openMailApp(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PasswordDetailLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val abView = AccountDetailViewModel(AccountType.ResendEmail).buildAccountView(
            AccountType.ResendEmail
        )
        binding.root.setOnBackViewClickListener { removeFromParent() }
        // Sets the description on the view data before populate, so the layout shows the
        // reset-email text.
        abView.setDescription(requireActivity().getString(R.string.sent_email_for_reset))

        with(binding.root) {
            populate(abView)
            setOnNextButtonClickListener { openEmailApp() }
        }
    }

    override fun getScreenName(): String {
        // Sent with the open-mail-client analytics event in openEmailApp.
        return "resend_email"
    }
}
