/*
 * Runs the email step of sign-in: the user enters an email, it is checked locally, and then
 * AccountApiManager is asked which login provider owns it. On success the email is stored in
 * secure preferences and the provider string picks the next fragment, which is added through the
 * host activity's shared AccountDetailActivityModel. On failure the error text appears on the
 * layout and the host BaseActivity handles the response. The model must be fetched in onAttach
 * before any navigation, and the binding must be inflated before onViewCreated wires the
 * listeners.
 */
package com.valvarex.hunted.login.new_login.account_details.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.AccountDetailEmailLayoutBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.login.new_login.account_details.AccountApiManager
import com.valvarex.hunted.login.new_login.account_details.AccountDetailActivityModel
import com.valvarex.hunted.login.new_login.account_details.AccountDetailViewModel
import com.valvarex.hunted.login.new_login.account_details.AccountType
import com.valvarex.hunted.login.new_login.account_details.password.ExistingAccountPasswordFragment
import com.valvarex.hunted.login.new_login.account_details.password.PasswordFragment
import com.valvarex.hunted.login.new_login.account_details.password.helpers.PasswordMixpanelEventHelper
import com.valvarex.hunted.login.new_login.account_details.password.social_login.AccountDetailSocialLoginFragment
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.ValidationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewAccountFragment : BaseFragment() {
    companion object {
        fun newInstance(): NewAccountFragment {
            return NewAccountFragment()
        }
    }

    /**
     * Its root is NewAccountDetailLayout, so showError, bindAccountView and the click setters are
     * called on binding.root.
     */
    private lateinit var binding: AccountDetailEmailLayoutBinding
    /**
     * Scoped to the host activity, so it is shared with the other fragments in that activity; its
     * liveData value must be non-null when navigating, or the !! in the navigate methods throws.
     */
    private lateinit var model: AccountDetailActivityModel

    override fun getScreenName(): String = "account_detail"

    /**
     * Shows the activity-extracted error message inline first, then lets BaseActivity handle the
     * same response with the false flag.
     */
    private fun handleResponse(response: ResponseWrapper<*>) {
        requireActivity()
        binding.root.showError((requireActivity() as BaseActivity).extractErrorMessage(response))
        (requireActivity() as BaseActivity).handleResponseError(response, false)
    }

    private fun handleProviderApiResponse(provider: String, email: String) {
        PasswordMixpanelEventHelper.trackEmailNextClickResponse(provider, email, getScreenName())
        // The write runs on an IO coroutine tied to this fragment's lifecycle, so navigation below
        // does not wait for it to finish.
        lifecycleScope.launch(Dispatchers.IO) {
            AndroidHelper.getSecurePreferences().putEncryptedString("accountEmail", email)
        }
        // Only "NA" leads to new-password entry and only FACEBOOK or GOOGLE to social login; every
        // other value, including unknown ones, falls to the existing-account password screen.
        when (provider) {
            "NA" -> navigateToPassword(email)
            "OTHER" -> navigateToExistingPassword(email)
            "FACEBOOK",
            "GOOGLE" -> navigateToSocialLogin(provider)
            "OTP",
            "SONIC_MAGIC_LINK",
            "SONIC_PASSWORD" -> navigateToExistingPassword(email)
            else -> navigateToExistingPassword(email)
        }
    }


    private fun submitEmail(emailAddress: String) {
        // An invalid address shows the g1 error and returns before any network call or toolbar
        // change.
        if (!ValidationUtils.isValidEmail(emailAddress)) {
            binding.root.showError(getString(R.string.g1))
            return
        }
        setToolbarTitle(requireActivity().getString(R.string.f2), "")
        AccountApiManager.getLoginProvider(
            emailAddress = emailAddress,
            callBack = callBack@{
                // The response can arrive after the fragment is detached, when requireActivity and
                // the navigation calls would throw, so such callbacks are dropped.
                if (!isAdded) return@callBack
                when (it) {
                    is ResponseWrapper.Success -> {
                        // Throws if a successful response carries a null provider.
                        it.data.accountProvider.provider!!.apply {
                            handleProviderApiResponse(this, emailAddress)
                        }
                    }

                    else -> {
                        handleResponse(it)
                    }
                }
                // Runs after both success and failure.
                refreshActivityBar()
            }
        )
    }

    private fun navigateToExistingPassword(email: String) {
        // The bundle from getSafeArguments gets an "email" entry and becomes the new fragment's
        // arguments; the other two navigate methods follow the same pattern.
        val bundle = getSafeArguments()
        val fragment = ExistingAccountPasswordFragment.newInstance()
        bundle.putString("email", email)
        fragment.arguments = bundle
        addFragment(requireActivity(), model.liveData.value!!, fragment)
    }

    private fun navigateToPassword(email: String) {
        val bundle = getSafeArguments()
        val fragment = PasswordFragment.newInstance()
        bundle.putString("email", email)
        fragment.arguments = bundle
        addFragment(requireActivity(), model.liveData.value!!, fragment)
    }


    private fun navigateToSocialLogin(provider: String) {
        val bundle = getSafeArguments()
        val fragment = AccountDetailSocialLoginFragment.newInstance()
        // Gets "provider" instead of "email", for example "GOOGLE".
        bundle.putString("provider", provider)
        fragment.arguments = bundle
        addFragment(requireActivity(), model.liveData.value!!, fragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casting the context requires the host activity to be a ViewModelStoreOwner, otherwise a
        // ClassCastException is thrown at attach time.
        model = ViewModelProvider(context as ViewModelStoreOwner).get(AccountDetailActivityModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AccountDetailEmailLayoutBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back finishes the whole activity instead of popping this fragment.
        binding.root.setOnBackClickListener { requireActivity().finish() }
        // The title and description come from a view model built for AccountType.signIn, and the
        // same type is passed again to buildAccountView.
        val accountViewModel = AccountDetailViewModel(AccountType.signIn)
        binding.root.bindAccountView(accountViewModel.buildAccountView( AccountType.signIn))
        binding.root.setOnNextClickListener { submitEmail(it) }
    }
}
