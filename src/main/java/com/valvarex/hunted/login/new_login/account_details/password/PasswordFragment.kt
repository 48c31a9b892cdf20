/*
 * Handles the set-password step of account setup and the location lookup that follows it.
 * onViewCreated fills the shared password layout for AccountType.Password, wires its back and next
 * buttons, and creates the LocationPermissionObserver through addObservers. A tap on next goes to
 * submitPassword, which checks password strength, then to setPassword, which sends the new
 * password with the fragment arguments packed into an Intent. A successful response goes through
 * LoginHelper's sign-up handling and then starts a location fetch. The resulting location is saved
 * and handed to LoginHelper together with the same arguments.
 */
package com.valvarex.hunted.login.new_login.account_details.password

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.PasswordDetailLayoutBinding
import com.valvarex.hunted.domain.UserCurrentLocation
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.location.GetLocation
import com.valvarex.hunted.location.LocationPermissionObserver
import com.valvarex.hunted.login.new_login.account_details.AccountDetailActivityModel
import com.valvarex.hunted.login.new_login.account_details.AccountDetailViewModel
import com.valvarex.hunted.login.new_login.account_details.AccountType
import com.valvarex.hunted.login.new_login.account_details.password.helpers.EmailPasswordHelper
import com.valvarex.hunted.login.new_login.account_details.password.helpers.PasswordMixpanelEventHelper
import com.valvarex.hunted.login.new_login.signin.LoginHelper
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.ValidationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasswordFragment : BaseFragment() {
    /**
     * Activity-scoped model, filled in onAttach so it is shared with other fragments of the same
     * host activity.
     */
    private var activityModel: AccountDetailActivityModel? = null
    private lateinit var binding: PasswordDetailLayoutBinding
    /**
     * Assigned in addObservers from onViewCreated; setPassword's callback, onActivityResult and
     * onRequestPermissionsResult read it, so they must not run before the view is created.
     */
    private lateinit var locationPermissionObserver: LocationPermissionObserver
    companion object {
        fun newInstance() = PasswordFragment()
    }

    private fun showResponse(response: ResponseWrapper<*>) {
        if (requireActivity() != null) {
            // Shows the message extracted from the failed response in the layout, then passes the
            // same response to the activity's generic error handling.
            binding.root.showError((requireActivity() as BaseActivity).extractErrorMessage(response))
            (requireActivity() as BaseActivity).handleResponseError(response, false)
        }
    }

    private fun submitPassword(password: String) {
        // A weak password stops here with an inline error, so no analytics event is sent and no
        // request is made.
        if (!ValidationUtils.isStrongPassword(password)) {
            return binding.root.showError(requireActivity().getString(R.string.invalid_password))
        }

        val email = getSafeArguments().getString("email")
        // Falls back to an empty string when the "email" argument is missing, so the event is
        // still tracked.
        PasswordMixpanelEventHelper.trackSetPasswordClicked(email ?: "", getScreenName())

        setPassword(password)
    }

    private fun setPassword(password: String) {
        // The toolbar shows the in-progress title while the request runs; both callback branches
        // call refreshActivityBar to replace it.
        setToolbarTitle(requireActivity().getString(R.string.setting_password), "")
        // Copies the fragment arguments, such as "email", into an Intent for the intent-based
        // helpers; the same Intent is later passed to the sign-up handler.
        val receivedIntent = Intent().apply { putExtras(getSafeArguments()) }
        EmailPasswordHelper.resetPasswordFromIntent(
            requireActivity() as BaseActivity, receivedIntent, password
        ) { response ->
            if (!isAdded) {
                // The response can arrive after the fragment is detached, and requireActivity
                // would then throw, so the result is dropped.
                return@resetPasswordFromIntent
            }

            if (response is ResponseWrapper.Success) {
                LoginHelper.handleBackendResponseWithSignUp(
                    requireActivity() as BaseActivity,
                    receivedIntent, response
                ) {
                    refreshActivityBar()
                    // Runs only after the sign-up handling reports completion, so the location
                    // lookup follows a finished sign-in.
                    locationPermissionObserver.fetchUserLocation()
                }
            } else {
                refreshActivityBar()
                showResponse(response)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for LOCATION_PERMISSION_REQUEST starts a location fetch. Every result
        // is still passed to super.
        if (requestCode == GetLocation.LOCATION_PERMISSION_REQUEST && resultCode == Activity.RESULT_OK) {
            locationPermissionObserver.fetchUserLocation()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context must implement ViewModelStoreOwner, otherwise this cast throws.
        activityModel = ViewModelProvider((context as ViewModelStoreOwner))
            .get(AccountDetailActivityModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PasswordDetailLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The observer receives the permission result, and the lambda it is given sets the toolbar
        // to the location-progress title with the fetching-location subtitle.
        locationPermissionObserver.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        ) { setToolbarTitle(getString(R.string.location_progress_title), getString(R.string.fetching_location)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val abView = AccountDetailViewModel(AccountType.Password).buildAccountView(
            AccountType.Password
        )

        with(binding.root) {
            populate(abView)
            setOnBackViewClickListener { removeFromParent() }
            // The lambda receives the text from the layout's input and passes it to validation.
            setOnNextButtonClickListener { submitPassword(it) }
        }

        addObservers()
    }

    private fun addObservers() {
        locationPermissionObserver = LocationPermissionObserver(requireActivity()) {
            // The JSON conversion and preference write run on the Default dispatcher.
            // lifecycleScope cancels this work when the fragment's lifecycle is destroyed.
            lifecycleScope.launch(Dispatchers.Default) {
                // A null location skips the save, but the nearby-location handling below still
                // runs.
                it?.let { location ->
                    val current = UserCurrentLocation(location.latitude, location.longitude)
                    val json = Utils.toJson(current, UserCurrentLocation::class.java)
                    // Stores the coordinates as UserCurrentLocation JSON under "current_location"
                    // in the secure preferences.
                    AndroidHelper.getSecurePreferences().putString("current_location", json)
                }

                val receivedIntent = Intent().apply { putExtras(getSafeArguments()) }
                LoginHelper.handleUserNearByLocation(requireActivity() as BaseActivity, receivedIntent)
            }
        }
    }

    override fun getScreenName(): String {
        // Sent with the set-password analytics event in submitPassword.
        return "set_password"
    }

}
