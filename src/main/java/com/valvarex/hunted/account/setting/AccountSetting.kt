/*
 * Account settings screen: onCreate inflates the view binding, and initViews wires each option
 * button to a navigation, web page, store link, logout or delete action. It also hides the
 * account-only options for guest job seekers. Logout runs through logOut, which shows a progress
 * dialog, logs an analytics event and calls the login manager. After a 200 ms main-thread delay it
 * dismisses the dialog, clears badges and starts the login activity. When JobSeekerSingleton
 * reports impersonation, an extra panel takes an email and calls the user API, and on a handled
 * login response it restarts the login flow.
 */
package com.valvarex.hunted.account.setting

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.account.contact_us.ContactUs
import com.valvarex.hunted.account.delete_account.DeleteAccountActivity
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.chatbot.api_model.TAndCModel
import com.valvarex.hunted.databinding.AccountSettingsLayoutBinding
import com.valvarex.hunted.experiment.GetContactsActivity
import com.valvarex.hunted.login.LoginApiManager
import com.valvarex.hunted.login.LoginResponse
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.UserApiManager
import com.valvarex.hunted.tnc.TncWebActivity
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.BadgeUtils
import com.valvarex.hunted.util.FontType
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.ValidationUtils
import kotlinx.coroutines.launch

class AccountSetting : BaseActivity() {

    /**
     * Assigned in onCreate before initViews runs; because the property is lateinit, any earlier
     * access throws.
     */
    private lateinit var binding: AccountSettingsLayoutBinding

    /**
     * The view argument is ignored; the helper fires a view intent for the store page, using the
     * host activity as the context.
     */
    private fun openPlayStore(view: View?) {
        AccountSettingHelper.openPlayStore(hostActivity)
    }

    private fun openContactUs(view: View) {

        val intent = Intent(hostActivity, ContactUs::class.java)
        startActivity(intent)
    }

    private fun openGetContacts(view: View) {

        val intent = Intent(hostActivity, GetContactsActivity::class.java)
        startActivity(intent)
    }

    private fun onBackClicked(view: View?) {
        finish()
    }

    private fun onLogoutClicked(view: View?) {

       logOut()
    }



    private fun openDeleteAccount(view: View?) {
        val intent = Intent(hostActivity, DeleteAccountActivity::class.java)
        startActivity(intent)
    }



    /**
     * The analytics event is logged before LoginApiManager.logOut is called, and the progress
     * dialog shown here stays up until the 200 ms post on the main looper reaches onLogoutDelayed.
     */
    private fun logOut() {
        showProgressDialog("Logging out", "Please wait")
        AccountSettingAnalyticsHelper.logLogOutEvent()
        LoginApiManager.logOut()
        // Short delay before dismissing the progress dialog and leaving the screen
        Handler(Looper.getMainLooper()).postDelayed({ onLogoutDelayed() }, 200)
    }

    private fun onLogoutDelayed() {

        dismissProgressDialog()
        performLogoutRedirect()
    }

    /**
     * Badges are cleared synchronously, then startLoginActivity runs in a coroutine on the host
     * activity's lifecycle scope, so it does not run if that scope has already been cancelled.
     */
    private fun performLogoutRedirect(){
        BadgeUtils.clearBadges()
        hostActivity.lifecycleScope.launch {
            startLoginActivity(hostActivity)
        }
    }

    private fun initImpersonateView() {

        // For a normal session the panel keeps the visibility set in the layout, and no listener
        // is attached.
        if (!JobSeekerSingleton.isImpersonating()) {
            return
        }
        val impersonateLayout = binding.impersonateLayout.root
        impersonateLayout.visibility = View.VISIBLE

        val usernameInput = binding.impersonateLayout.editText

        val impersonateBtn = binding.impersonateLayout.button

        impersonateBtn.setOnClickListener {
            onImpersonateClicked(usernameInput)
        }
    }

    /**
     * An invalid email gets a non-cancelable info dialog and no request is made. With no network a
     * toast is shown instead. Otherwise the impersonate call's result is observed with the host
     * activity as lifecycle owner.
     */
    private fun onImpersonateClicked(usernameInput: EditText) {

        val username = usernameInput.text.toString()

        if (!ValidationUtils.isValidEmail(username)) {
            setCustomDialog(
                AccountSettingHelper.createInfoDialog(
                    hostActivity, getString(R.string.invalid_email),
                    getString(R.string.invalid_email_desc)
                )
            )
        } else {
            if (Utils.isNetworkConnected()) {
                showProgressDialog("Please wait", "Impersonating user")

                val flow = UserApiManager.impersonateUser(username)
                // Every emission dismisses the progress dialog before the result is handled.
                flow.observe(hostActivity) {
                    dismissProgressDialog()
                    lifecycleScope.launch {

                        // Any result that is not Success, including errors, is reported to the
                        // user as not found.
                        if (it is ResponseWrapper.Success) {
                            showLongToast("success")
                            val responseBody = (it.data as LoginResponse).loginData
                            // When this returns false, the screen stays open and only a generic
                            // error toast is shown.
                            if (Utils.handleLoginResponse(responseBody)) {
                                Utils.hideKeyboardForActivity(hostActivity)
                                restartLoginFlow()
                            } else {
                                showLongToast(getString(R.string.error_s))
                            }
                        } else {
                            showLongToast(getString(R.string.user_not_found))
                        }
                    }

                }

            } else {
                showLongToast(getString(R.string.error_connect))
            }

        }
    }

    private fun initViews() {
        initImpersonateView()
        // Local copy of the lateinit property, so the listeners below capture this value.
        val binding = binding

        binding.fifthOptionButton.setOnClickListener { view: View ->
            openPrivacyPolicy(
                view
            )
        }
        binding.secondOptionButton.setOnClickListener { view: View ->
            openTermsAndConditions(
                view
            )
        }
        binding.toolbarSettings.button.setOnClickListener { view: View ->
            onBackClicked(
                view
            )
        }
        binding.thirdOptionButton.setOnClickListener { view: View ->
            openPlayStore(
                view
            )
        }
        binding.sixthOptionButton.setOnClickListener { view: View ->
            openContactUs(
                view
            )
        }
        binding.fourthOptionButton.setOnClickListener { view: View ->
            openGetContacts(
                view
            )
        }
        // The logout option is the only one given the bold font.
        binding.firstOptionButton.typeface = AppFontHelper.getTypeface(FontType.bold)
        binding.firstOptionButton.setOnClickListener { view: View ->
            onLogoutClicked(
                view
            )
        }

        binding.seventhOptionButton.setOnClickListener { view: View ->
            openDeleteAccount(
                view
            )
        }

        // A null job seeker takes the else branch like a registered one. Guests keep only the
        // second, third and fifth options (terms, store, privacy) and lose every divider. The else
        // branch sets each of these views back to visible explicitly.
        val jobseeker = JobSeekerSingleton.getJobSeeker()
        if (jobseeker != null && jobseeker.isGuestJobSeeker()){
            binding.thirdDivider.visibility = View.GONE
            binding.sixthOptionButton.visibility = View.GONE
            binding.sixthDivider.visibility = View.GONE
            binding.fourthOptionButton.visibility = View.GONE
            binding.firstOptionButton.visibility = View.GONE
            binding.seventhOptionButton.visibility = View.GONE
            binding.firstDivider.visibility = View.GONE
            binding.fourthDivider.visibility = View.GONE
            binding.secondDivider.visibility = View.GONE
            binding.fifthDivider.visibility = View.GONE
        }else{
            binding.thirdDivider.visibility = View.VISIBLE
            binding.sixthOptionButton.visibility = View.VISIBLE
            binding.sixthDivider.visibility = View.VISIBLE
            binding.fourthOptionButton.visibility = View.VISIBLE
            binding.firstOptionButton.visibility = View.VISIBLE
            binding.seventhOptionButton.visibility = View.VISIBLE
            binding.firstDivider.visibility = View.VISIBLE
            binding.fourthDivider.visibility = View.VISIBLE
            binding.secondDivider.visibility = View.VISIBLE
            binding.fifthDivider.visibility = View.VISIBLE
        }

    }

    private fun openPrivacyPolicy(view: View) {

        val intent = Intent(
            hostActivity,
            TncWebActivity::class.java
        )

        // The same localized title fills the first two TAndCModel arguments, the URL comes from
        // the current configuration, and the model travels under the tnc_script extra.
        intent.putExtra(
            "tnc_script",
            TAndCModel(
                AndroidHelper.appContext.getString(R.string.privacy_policy),
                AndroidHelper.appContext.getString(R.string.privacy_policy),
                ConfigurationManager.configuration.privacyUrl,
                null
            )
        )
        hostActivity.startActivity(intent)
    }

    private fun openTermsAndConditions(view: View) {

        val intent = Intent(
            hostActivity,
            TncWebActivity::class.java
        )

        // Built the same way as openPrivacyPolicy, but with the terms string and the configured
        // terms URL.
        intent.putExtra(
            "tnc_script",
            TAndCModel(
                AndroidHelper.appContext.getString(R.string.terms_and_conditions),
                AndroidHelper.appContext.getString(R.string.terms_and_conditions),
                ConfigurationManager.configuration.termsUrl, null
            )
        )
        hostActivity.startActivity(intent)
    }

    /**
     * Besides returning the name, this stores it in AccountSettingAnalyticsHelper. logLogOutEvent
     * reads that lateinit value, so logout analytics need this to have run first.
     */
    override fun getScreenName(): String {
        AccountSettingAnalyticsHelper.setScreenName("account_settings")
        return "account_settings"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and set as the content view before initViews, which reads it.
        binding = AccountSettingsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

}
