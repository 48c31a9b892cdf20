/*
 * Runs the sign-up or login screen, where the user picks email, Google or Facebook sign-in. Email
 * opens the account details screen through a result launcher, and this screen closes when that
 * screen returns data. Google and Facebook go through SocialLoginHandler. When a social login
 * completes, the user's location is fetched, saved as JSON in secure preferences, and handed to
 * LoginHelper.handleUserNearByLocation. onCreate wires the handlers only after
 * ConfigurationManager.resetAppRegion runs in a coroutine, so the lateinit observer and handler
 * stay unset until then.
 */
package com.valvarex.hunted.login.old_login_with_email

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.databinding.LoginNewActivityBinding
import com.valvarex.hunted.domain.UserCurrentLocation
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.location.GetLocation
import com.valvarex.hunted.location.LocationPermissionObserver
import com.valvarex.hunted.login.LoginAnalyticsEventHelper
import com.valvarex.hunted.login.new_login.account_details.AccountType
import com.valvarex.hunted.login.new_login.account_details.NewAccountDetailActivity
import com.valvarex.hunted.login.new_login.signin.LoginHelper
import com.valvarex.hunted.login.new_login.signin.NewSignInMixpanelEvent
import com.valvarex.hunted.login.new_login.signin.SignInType
import com.valvarex.hunted.login.new_login.signin.SocialLoginHandler
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.BasicFlowIntentHelper
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import kotlinx.coroutines.launch

class NewLoginContentActivity : BaseActivity() {
    override fun getScreenName(): String {
        return "signup_or_login"
    }

    private lateinit var binding: LoginNewActivityBinding
    private lateinit var locationPermissionObserver: LocationPermissionObserver
    private lateinit var socialLoginHandler: SocialLoginHandler
    override fun trackScreenOpen() {
        LoginAnalyticsEventHelper.trackEvent(
            "signup_or_login_screen_open",
            getScreenName()
        )
    }

    /**
     * Builds both handlers and the button listeners; called once from onCreate's coroutine, and
     * the later callbacks rely on the fields it assigns.
     */
    private fun addObservers() = with(this) {
        locationPermissionObserver = LocationPermissionObserver(this) { location ->
            location?.let { item ->

                showProgressDialog(getString(R.string.g2), getString(R.string.J2))
                // Converts the location to a UserCurrentLocation with Double coordinates and
                // serializes it with Utils.toJson.
                val modelString = Utils.toJson(
                    UserCurrentLocation(
                        latitude = item.latitude.toDouble(),
                        longitute = item.longitude.toDouble()
                    ),
                    UserCurrentLocation::class.java
                )
                // Both steps run in one coroutine, so the location is stored before
                // handleUserNearByLocation is called.
                lifecycleScope.launch {
                    AndroidHelper.getSecurePreferences()
                        .putString("current_location", modelString)
                    LoginHelper.handleUserNearByLocation(
                        this@NewLoginContentActivity,
                        this@NewLoginContentActivity.intent

                    )
                }

            }
            // With no location, the flow continues straight to handleUserNearByLocation, without a
            // progress dialog and without storing anything.
            location ?: run {

                LoginHelper.handleUserNearByLocation(this, intent)
            }
        }
        val activity = this
        // Runs when the social login completes: it closes any open progress dialog and then starts
        // the location fetch.
        socialLoginHandler = SocialLoginHandler(activity, intent) {
            dismissProgressDialog()
            locationPermissionObserver.fetchUserLocation()
        }
        binding.contentLayout.setOnSignInButtonClickListener { signInType ->
            when (signInType) {

                SignInType.EMAIL -> {
                    val intentHelper = this
                    signInLauncher.launch(
                        NewAccountDetailActivity.createIntent(
                            intentHelper,
                            AccountType.signIn
                        )
                    )
                }

                SignInType.GOOGLE, SignInType.FACEBOOK -> {
                    socialLoginHandler.startSocialLogin(signInType)
                }

                else -> {}
            }
            // Runs after the when block, so a click is tracked for every sign-in type, including
            // types that fall into the empty else branch.
            NewSignInMixpanelEvent.trackSignInButtonClicked(
                type = signInType,
            )
        }
        binding.contentLayout.setOnEligibilityClickListener { }
    }

    /**
     * Results for the location permission request only trigger a location fetch on RESULT_OK.
     * Every other request code goes to the social login service.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GetLocation.LOCATION_PERMISSION_REQUEST) {
            if (resultCode == RESULT_OK) {
                locationPermissionObserver.fetchUserLocation()
            }
        } else {
            if (resultCode == RESULT_OK) {
                // Shown only on RESULT_OK, but the result is forwarded below whatever the result
                // code is.
                showProgressDialog(this.getString(R.string.f2), "")
            }
            // If loginService is null, the result is dropped.
            socialLoginHandler.loginService
                ?.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Closes the login screen once the account details screen returns data.
    private val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.data != null) {
                // Only a result that carries a data Intent closes this screen; a result without
                // data leaves it open.
                Logger.logError("Login activity finishing.................")
                finish()
            }
        }


    /**
     * Starts the splash screen before the default back handling runs.
     */
    override fun onBackPressed() {
        BasicFlowIntentHelper.startSplashAndFinish(this)
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MixPanelEventManager.resetMixpanelIdentity(
            false
        )
        // A finishTask extra ends the screen at once with RESULT_OK and an empty Intent. The
        // return skips inflating the layout and setting up the handlers.
        if (intent?.getBooleanExtra("finishTask", false) == true) {
            setResult(RESULT_OK, Intent())
            finish()
            return
        }
        binding = LoginNewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // resetAppRegion must finish before addObservers runs, so button listeners are attached
        // only after the region reset.
        lifecycleScope.launch {
            ConfigurationManager.resetAppRegion()
            addObservers()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val finishTaskOnLogin = intent?.getBooleanExtra(
            "finishTask",
            false
        ) ?: false
        // Unlike onCreate, this path finishes without setting a result.
        if (finishTaskOnLogin) {
            Logger.logError("Login activity finishing onNewIntent................")

            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the permission result to the location observer; the lambda shows a progress
        // dialog with the T0 message.
        locationPermissionObserver.onRequestPermissionsResult(
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults
        ) {
            showProgressDialog(getString(R.string.g2), getString(R.string.T0))
        }
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            // Clears the stored accountEmail every time the screen comes back to the foreground.
            AndroidHelper.getSecurePreferences().remove("accountEmail")
        }
    }

}
