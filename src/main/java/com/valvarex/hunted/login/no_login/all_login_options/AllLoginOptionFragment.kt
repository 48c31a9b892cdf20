/*
 * Shows the guest screen that lists sign-in options and sends each choice into a sign-in flow. In
 * onViewCreated the fragment builds a location observer and a social login handler, both tied to
 * the host activity's intent, and wires the layout's buttons to them. Email sign-in opens an
 * account details screen through an activity result launcher, and the host finishes once that
 * screen returns data. Google and Facebook go to the social handler. Activity results and
 * permission results come back through the fragment and are forwarded to these two helpers, so
 * they must exist before any result arrives.
 */
package com.valvarex.hunted.login.no_login.all_login_options

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.LoginAllOptionsLayoutBinding
import com.valvarex.hunted.domain.UserCurrentLocation
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.location.GetLocation
import com.valvarex.hunted.location.LocationPermissionObserver
import com.valvarex.hunted.login.new_login.account_details.AccountType
import com.valvarex.hunted.login.new_login.account_details.NewAccountDetailActivity
import com.valvarex.hunted.login.new_login.signin.LoginHelper
import com.valvarex.hunted.login.new_login.signin.NewSignInMixpanelEvent
import com.valvarex.hunted.login.new_login.signin.SignInType
import com.valvarex.hunted.login.new_login.signin.SocialLoginHandler
import com.valvarex.hunted.login.no_login.NoLoginEventHelper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.BasicFlowIntentHelper
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import kotlinx.coroutines.launch

class AllLoginOptionFragment : BaseFragment() {

    /**
     * Holds the inflated view; its root is the custom layout whose listener setters are called in
     * addObservers.
     */
    private lateinit var binding: LoginAllOptionsLayoutBinding
    /**
     * Set in addObservers; onActivityResult and onRequestPermissionsResult read it, and a lateinit
     * read before that throws.
     */
    private lateinit var locationPermissionObserver: LocationPermissionObserver
    private lateinit var socialLoginHandler: SocialLoginHandler

    /**
     * Registered while the fragment is constructed, because registerForActivityResult must be
     * called before the fragment reaches STARTED.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleLoginResult(it) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = LoginAllOptionsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen-open event and the sign-in click event both use the name from getScreenName,
        // so their names match.
        NoLoginEventHelper.trackScreenOpen(getScreenName())
        addObservers()
    }

    private fun addObservers() {
        // Assumes the host is a BaseActivity for its progress dialog; any other host makes this
        // cast throw.
        val baseActivity = requireActivity() as BaseActivity
        val intent = baseActivity.intent

        // With a non-null location, the callback shows a progress dialog, stores the coordinates,
        // and only then handles the nearby-user step. With null, it goes straight to that step and
        // stores nothing.
        locationPermissionObserver = LocationPermissionObserver(baseActivity) {
            if (it != null) {
                baseActivity.showProgressDialog(getString(R.string.g2), getString(R.string.J2))
                val currentLocationString = Utils.toJson(UserCurrentLocation(it.latitude, it.longitude), UserCurrentLocation::class.java)
                lifecycleScope.launch {
                    // Saved as JSON under "current_location" inside the coroutine, so the write
                    // comes before handleUserNearByLocation reads state.
                    AndroidHelper.getSecurePreferences()
                            .putString("current_location", currentLocationString)
                    LoginHelper.handleUserNearByLocation(baseActivity, intent)
                }
            } else {
                LoginHelper.handleUserNearByLocation(baseActivity, intent)
            }
        }

        // On social login completion, the callback dismisses the dialog that onActivityResult may
        // have shown, then runs the basic login flow with false.
        socialLoginHandler = SocialLoginHandler(baseActivity, intent) {
            baseActivity.dismissProgressDialog()
            lifecycleScope.launch {
                BasicFlowIntentHelper.handleBasicLoginFlow(baseActivity, intent, false)
            }
        }

        binding.root.apply {
            setOnSignInButtonClickListener { signInType ->
                when (signInType) {
                    SignInType.EMAIL -> {
                        activityResultLauncher.launch(NewAccountDetailActivity.createIntent(requireActivity(),
                                AccountType.signIn))
                    }

                    // Any other SignInType value launches nothing, yet the click is still tracked
                    // below.
                    SignInType.GOOGLE, SignInType.FACEBOOK -> socialLoginHandler.startSocialLogin(signInType)

                    else -> {}
                }
                NewSignInMixpanelEvent.trackSignInButtonClicked(signInType, getScreenName())
            }

            setOnBackPressListener{
                requireActivity().onBackPressed()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // LOCATION_PERMISSION_REQUEST is handled by the location permission flow; everything else
        // goes to the social login service
        if (requestCode == GetLocation.LOCATION_PERMISSION_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                locationPermissionObserver.fetchUserLocation()
            }
        } else {
            // The progress dialog appears only for RESULT_OK, but the result is forwarded either
            // way so the login service also sees cancels.
            if (resultCode == Activity.RESULT_OK) {
                (requireActivity() as BaseActivity).showProgressDialog(requireActivity().getString(R.string.f2),
                    "")
            }
            // loginService is nullable; when it is null the result is dropped silently.
            socialLoginHandler.loginService?.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleLoginResult(result: ActivityResult?) {
        // The activity finishes only when the result carries a data Intent, whatever its result
        // code. A result with no Intent leaves this screen open.
        result?.data?.let {
            Logger.logError("Login activity finishing.................")
            requireActivity().finish()
        }
    }

    override fun getScreenName(): String = "guest_all_login"

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The lambda shows a progress dialog; it is handed to the observer along with the
        // permission outcome.
        locationPermissionObserver.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        ) {
            (requireActivity() as BaseActivity).showProgressDialog(
                getString(R.string.g2),
                getString(R.string.T0)
            )
        }
    }


    companion object {
        fun newInstance(): AllLoginOptionFragment {
            return AllLoginOptionFragment()
        }
    }

}
