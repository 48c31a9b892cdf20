/*
 * Shows the reset-password screen and sends the new password to the backend. onAttach fetches the
 * AccountDetailActivityModel scoped to the host activity. onViewCreated fills the custom root view
 * from an AccountDetailViewModel built for AccountType.ResetPassword, and wires the view's back
 * and next callbacks. A next click checks password strength, logs a click event, and passes the
 * fragment arguments, as intent extras, to EmailPasswordHelper together with the parcelled
 * UserPasswordModel. The arguments must hold a "passwordModel" parcelable; the "email" string is
 * optional.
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
import com.valvarex.hunted.login.LoginResponse
import com.valvarex.hunted.login.new_login.account_details.AccountDetailActivityModel
import com.valvarex.hunted.login.new_login.account_details.AccountDetailViewModel
import com.valvarex.hunted.login.new_login.account_details.AccountType
import com.valvarex.hunted.login.new_login.account_details.UserPasswordModel
import com.valvarex.hunted.login.new_login.account_details.password.helpers.EmailPasswordHelper
import com.valvarex.hunted.login.new_login.account_details.password.helpers.PasswordMixpanelEventHelper
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.ValidationUtils

class ResetPasswordFragment : BaseFragment() {
    private lateinit var binding: PasswordDetailLayoutBinding
    /**
     * This is the activity-scoped instance, so any component that asks this activity's store for
     * it gets the same object. It is assigned in onAttach, so it exists before any view callback
     * runs.
     */
    private lateinit var activityModel: AccountDetailActivityModel

    companion object {

        fun newInstance() = ResetPasswordFragment()

    }

    override fun getScreenName(): String = "reset_password"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is cast to ViewModelStoreOwner, so the host must be a store owner or
        // attaching throws ClassCastException.
        activityModel = ViewModelProvider(
            context as ViewModelStoreOwner
        ).get(AccountDetailActivityModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PasswordDetailLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val accountType = AccountType.ResetPassword
        // The root layout is a custom view. It renders this description and exposes the back, next
        // and error hooks used below.
        val accountView = AccountDetailViewModel(accountType).buildAccountView(accountType)
        binding.root.populate(accountView)

        binding.root.setOnBackViewClickListener {
            requireActivity()?.finish()
        }
        // The next listener hands over the entered text as a String.
        binding.root.setOnNextButtonClickListener {
            onPasswordEntered(it)
        }

    }

    private fun onPasswordEntered(password: String) {
        // A weak password stops here with an inline error, so no analytics event is sent and no
        // network call is made.
        val strongPassord = ValidationUtils.isStrongPassword(password)
        if (!strongPassord) {
            binding.root.showError(requireActivity()?.getString(R.string.password_validation_error))
            return
        }
        val email = requireArguments().getString("email")
        // A missing "email" argument becomes an empty string for the tracking call.
        PasswordMixpanelEventHelper.trackResetPasswordClicked(email ?: "", getScreenName())
        submitNewPassword(password)
    }

    private fun submitNewPassword(password: String) {
        setToolbarTitle(
            requireActivity().getString(R.string.reset_password_title),
            ""
        )
        // The "passwordModel" argument must be present, because the !! on the next line throws
        // NullPointerException otherwise.
        val userPasswordModel = requireArguments().getParcelable<UserPasswordModel>("passwordModel")
        userPasswordModel!!.userPassword = password
        val intent = Intent()
        // Every launch argument is forwarded, so the helper's success path gets the same extras
        // this fragment was created with.
        intent.putExtras(requireArguments())
        // This lambda only runs for non-success responses, because EmailPasswordHelper hands a
        // Success to LoginHelper instead of calling back.
        EmailPasswordHelper.resetAccountPassword(
            requireActivity() as BaseActivity,
            intent,
            userPasswordModel
        ) { authenticationModel ->
            if (!isAdded) return@resetAccountPassword
            // The isAdded check above drops responses that arrive after the fragment has been
            // detached, because requireActivity would throw at that point.
            refreshActivityBar()
            handleResetResponse(authenticationModel)
        }

    }

    /**
     * This is only reached with a non-success response. The extracted message is shown inline, and
     * then the activity's shared error handling runs with false as its second argument.
     */
    private fun handleResetResponse(authenticationModel: ResponseWrapper<LoginResponse>) {
        if (requireActivity() != null) {
            binding.root.showError(
                (requireActivity() as BaseActivity).extractErrorMessage(authenticationModel)
            )
            (requireActivity() as BaseActivity).handleResponseError(authenticationModel, false)
        }
    }
}
