/*
 * Runs the one-time code screen. It reads the email from the fragment arguments and wires the
 * layout's back, resend and submit callbacks. A submitted code goes to
 * AccountApiManager.authenticateOneTimeCode, and a success is passed to
 * LoginHelper.handleBackendResponse. Any other result is shown on the layout and handed to the
 * activity's error handling. Both network callbacks stop early once the fragment is no longer
 * added.
 */
package com.valvarex.hunted.login.new_login.account_details.one_time_code

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.AccountDetailOneTimePasswordLayoutBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.login.new_login.account_details.AccountApiManager
import com.valvarex.hunted.login.new_login.account_details.OneTimeCodeModel
import com.valvarex.hunted.login.new_login.account_details.OneTimeCodeSendModel
import com.valvarex.hunted.login.new_login.signin.LoginHelper
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper

class EnterYourOneTimeCodeFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AccountDetailOneTimePasswordLayoutBinding

    companion object {

        fun newInstance(): EnterYourOneTimeCodeFragment = EnterYourOneTimeCodeFragment()

    }

    override fun getScreenName(): String = OneTimeCodeEventHelper.getScreenName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than onViewCreated, so recreating the view for the same
        // fragment instance does not log a second screen-open event.
        OneTimeCodeEventHelper.logScreenOpen(getScreenName())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = AccountDetailOneTimePasswordLayoutBinding.inflate(inflater,container,false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Carries a copy of all the fragment arguments, so LoginHelper receives the same extras
        // this screen was opened with.
        val actionIntent = Intent()
        actionIntent.putExtras(getSafeArguments())


        // A missing email becomes an empty string for display only; the submit and resend paths
        // read the argument again and may send null.
        val userEmail = getSafeArguments().getString("email") ?: ""

        binding.root.apply {

            setBackClickListener {
                removeFromParent()
            }

            setDisplayedEmail(userEmail)

            setResendLinkListener {
                OneTimeCodeEventHelper.logResendClick()
                // The layout accepts this tap only after its countdown has finished, and it
                // restarts the timer before calling back here.
                sendOneTimeCode()
            }

            // The layout calls this only with a six-character code; shorter or longer input shows
            // an error there instead.
            setNextClickListener { oneTimeCode ->
                val oneTimeCodeSendModel = OneTimeCodeSendModel().apply {
                    email = getSafeArguments().getString("email")
                    code = oneTimeCode
                }

                AccountApiManager.authenticateOneTimeCode(oneTimeCodeSendModel) {
                    // The response may arrive after the fragment has been removed, and
                    // requireActivity would then throw IllegalStateException.
                    if(!isAdded)
                        return@authenticateOneTimeCode
                    refreshActivityBar()
                    when (it) {
                        is ResponseWrapper.Success -> {
                            // The next-click event is logged only when authentication succeeds,
                            // not on every tap.
                            OneTimeCodeEventHelper.logNextClick()
                            LoginHelper.handleBackendResponse(
                                requireActivity() as BaseActivity,
                                actionIntent,
                                it
                            )
                        }
                        else -> {
                            handleResponse(it)
                        }
                    }
                }
            }

        }
    }

    private fun sendOneTimeCode() {
        val userEmail = getSafeArguments().getString("email")
        setToolbarTitle(
            requireActivity().getString(R.string.f2),
            ""
        )

        // The code is requested for the email over the EMAIL medium, with a fixed ANDROID device
        // type.
        val oneTimeCodeModel = OneTimeCodeModel().apply {
            targetId = userEmail
            deviceType = "ANDROID"
            targetMedium = "EMAIL"
        }

        AccountApiManager.sendOneTimeCode(oneTimeCodeModel) {
            if(!isAdded)
                return@sendOneTimeCode
            refreshActivityBar()
            when (it) {
                is ResponseWrapper.Success -> {
                    AndroidHelper.showToast("One time code send successfully")
                }
                else -> {
                    handleResponse(it)
                }
            }
        }
    }

    /**
     * Calling showError also re-enables the submit button that the layout disabled on tap, so the
     * user can retry after any failure.
     */
    private fun handleResponse(response : ResponseWrapper<*>){
        requireActivity()
        binding.root
            .showError((requireActivity() as BaseActivity).extractErrorMessage(response))
        (requireActivity() as BaseActivity).handleResponseError(response, false)
    }

}
