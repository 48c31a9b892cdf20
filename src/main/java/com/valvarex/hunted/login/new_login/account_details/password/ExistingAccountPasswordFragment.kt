/*
 * Shows the password step for an account that already exists and sends the user's choice to the
 * backend: sign in with a password, email a reset link, or email a one-time code. onAttach fetches
 * the activity-scoped model first, onCreateView inflates the binding, and onViewCreated wires the
 * root view's callbacks to the private handlers. Each handler reads the "email" argument, logs an
 * analytics event under getScreenName(), then calls an async API. Each callback returns early if
 * the fragment is detached. On success it opens the next fragment or hands off to LoginHelper, and
 * on failure it shows the error.
 */
package com.valvarex.hunted.login.new_login.account_details.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.PasswordDetailLayoutBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.login.new_login.account_details.AccountApiManager
import com.valvarex.hunted.login.new_login.account_details.AccountDetailActivityModel
import com.valvarex.hunted.login.new_login.account_details.AccountDetailViewModel
import com.valvarex.hunted.login.new_login.account_details.AccountType
import com.valvarex.hunted.login.new_login.account_details.OneTimeCodeModel
import com.valvarex.hunted.login.new_login.account_details.UserPasswordModel
import com.valvarex.hunted.login.new_login.account_details.one_time_code.EnterYourOneTimeCodeFragment
import com.valvarex.hunted.login.new_login.account_details.one_time_code.OneTimeCodeEventHelper
import com.valvarex.hunted.login.new_login.account_details.password.helpers.EmailPasswordHelper
import com.valvarex.hunted.login.new_login.account_details.password.helpers.PasswordMixpanelEventHelper
import com.valvarex.hunted.login.new_login.signin.LoginHelper
import com.valvarex.hunted.networking.ResponseWrapper

class ExistingAccountPasswordFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so any handler that runs before the view exists would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PasswordDetailLayoutBinding
    /**
     * Assigned in onAttach; both navigation helpers read its liveData to add the next fragment.
     */
    private lateinit var accountModel: AccountDetailActivityModel

    /**
     * manages response when unsuccessful
     *
     * @param responseWrapper backend response that was not a
     * [com.valvarex.hunted.networking.ResponseWrapper.Success]
     */
    private fun showResponseError(responseWrapper: ResponseWrapper<*>) {
        requireActivity()?.let {
            // The root view displays the extracted message itself, while BaseActivity's handler
            // gets handleMessage = false for the rest of its error handling.
            binding.root.showError(
                (requireActivity() as BaseActivity).extractErrorMessage(responseWrapper)
            )

            (requireActivity() as BaseActivity).handleResponseError(
                responseWrapper,
                handleMessage = false
            )
        }
    }

    /**
     * Handles user click on forget password button
     *
     */
    private fun onForgotPasswordClick() {
        // May be null; orEmpty swaps in an empty string only for the analytics call, while the
        // model receives the value as is.
        var email = getSafeArguments().getString("email")
        var userPasswordModel =
            UserPasswordModel().apply {
                userEmail = email
                deviceType = "ANDROID"
            }
        PasswordMixpanelEventHelper.trackForgetPasswordClicked(
            email.orEmpty(),
            getScreenName()
        )
        // The toolbar shows the loading text until refreshActivityBar runs in the callback.
        setToolbarTitle(requireActivity()?.getString(R.string.loading), "")
        AccountApiManager.sendResetPasswordEmail(userPasswordModel) { either ->
            if (activity == null) {
                return@sendResetPasswordEmail
            }
            if (either is ResponseWrapper.Success) {
                navigateToResendEmail(either, email)
            } else {
                showResponseError(either)
            }
            refreshActivityBar()
        }
    }

    /**
     * Handles user click on next button
     *
     */
    private fun onNextClick(password: String) {
        // Despite its name, this is an Intent holding the fragment's arguments as extras. The same
        // object goes to EmailPasswordHelper and, on success, to LoginHelper.
        var bundle = Intent()
        bundle.apply {
            putExtras(getSafeArguments())
        }
        val email = getSafeArguments().getString("email")
        PasswordMixpanelEventHelper.trackExistingAccountPasswordClicked(
            email.orEmpty(),
            getScreenName()
        )
        setToolbarTitle(requireActivity()?.getString(R.string.loading), "")
        EmailPasswordHelper.resetPasswordFromIntent(
            activity = requireActivity() as BaseActivity,
            intent = bundle,
            password = password
        ) {
            if (activity == null) {
                return@resetPasswordFromIntent
            }
            // Unlike the failure branch, success leaves the toolbar on the loading text and lets
            // LoginHelper handle the response.
            if (it is ResponseWrapper.Success) {
                LoginHelper.handleBackendResponse(
                    requireActivity() as BaseActivity,
                    intent = bundle,
                    responseWrapper = it
                )
            }
            else{
                refreshActivityBar()
                showResponseError(it)
            }
        }
    }

    /**
     * Requests a one-time code sent by email
     *
     */
    private fun sendOneTimeCode(method: String) {
        var email = getSafeArguments().getString("email")
        OneTimeCodeEventHelper.logGenerateClick(getScreenName())
        // The code always goes by email to the address from the arguments.
        var oneTimeCodeModel = OneTimeCodeModel().apply {
            targetId = email
            deviceType = "ANDROID"
            targetMedium = "EMAIL"
        }
        AccountApiManager.sendOneTimeCode(oneTimeCodeModel) { either ->
            if (activity == null) {
                return@sendOneTimeCode
            }

            if (either is ResponseWrapper.Success) {
                // The argument Bundle is modified in place and handed on as the next fragment's
                // arguments.
                val bundle = getSafeArguments()
                val fragment = EnterYourOneTimeCodeFragment.newInstance()
                bundle.putString("email", email)
                fragment.arguments = bundle
                // The not-null assertion throws if the activity model has no value yet.
                addFragment(requireActivity(), accountModel.liveData.value!!, fragment)
            }
            else {
                refreshActivityBar()
                showResponseError(either)
            }
        }
    }

    /**
     * Opens the resend email screen
     * @param data successful backend response
     * @param email address the reset email was sent to
     */
    private fun navigateToResendEmail(data: ResponseWrapper.Success<*>, email: String?) {
        // As in sendOneTimeCode, the current arguments are reused and "email" is written back
        // before being handed to the next screen.
        val bundle = getSafeArguments()
        val fragment = ResendEmailFragment.newInstance()
        bundle.putString("email", email)

        fragment.arguments = bundle

        addFragment(requireActivity(), accountModel.liveData.value!!, fragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast scopes the model to the host activity, so fragments in the same activity share
        // one instance. A host that is not a ViewModelStoreOwner causes a ClassCastException.
        accountModel = ViewModelProvider(context as ViewModelStoreOwner)[AccountDetailActivityModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PasswordDetailLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.secondaryButton.visibility = View.VISIBLE
        // The same AccountType goes to both the constructor and buildAccountView, and the result
        // fills the root view's content.
        val viewModel = AccountDetailViewModel(AccountType.SonicExistingPassword)
        val builder = viewModel.buildAccountView(AccountType.SonicExistingPassword)
        binding.root.populate(builder)
        binding.root.setOnBackViewClickListener {
            removeFromParent()
        }
        // The callback passes the password string entered in the view, which onNextClick hands to
        // EmailPasswordHelper.
        binding.root.setOnNextButtonClickListener {
            onNextClick(it)
        }

        binding.root.setOnSendOneTimeCodeClickListener {
            sendOneTimeCode(it)
        }

        binding.root.setLinkText(requireActivity().getString(R.string.forgot_password)) {
            onForgotPasswordClick()
        }
    }

    /**
     * Tags every analytics event sent from this fragment.
     */
    override fun getScreenName(): String = "existing_account"

    companion object {
        fun newInstance(): ExistingAccountPasswordFragment {
            return ExistingAccountPasswordFragment()
        }
    }
}
