/*
 * Starts a Google or Facebook login service and forwards the provider's result string to the
 * backend login API. startSocialLogin cancels any previous service, then builds a new one bound to
 * a single shared callback and starts it. The callback hands the provider data and type to
 * handleSocialLoginSuccess, which parses the data as JSON and calls LoginApiManager. The backend
 * reply arrives through a MutableLiveData observed with the activity as owner, and
 * LoginHelper.handleBackendResponseWithSignUp handles it.
 */
package com.valvarex.hunted.login.new_login.signin

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.login.AbstractLoginService
import com.valvarex.hunted.login.FacebookLoginService
import com.valvarex.hunted.login.GoogleLoginService
import com.valvarex.hunted.login.LoginApiManager
import com.valvarex.hunted.login.LoginResponse
import com.valvarex.hunted.login.LoginServiceCallback
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.Logger

/**
 * Runs a Google or Facebook login for the activity and posts the provider data to the backend.
 * Calls onSuccessfulSignUp when the backend flow completes. It adds itself as an observer of
 * the activity's lifecycle, so onDestroy cancels the running service.
 */
class SocialLoginHandler(
    val activity: BaseActivity,
    private val intent: Intent,
    val onSuccessfulSignUp: () -> Unit
) : DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Holds the current provider service. Only startSocialLogin replaces it, cancelling the old
     * one first, and onDestroy cancels it.
     */
    var loginService: AbstractLoginService? = null
        private set

    /**
     * One callback instance is shared by every service this handler creates.
     */
    private val loginCallback = object : LoginServiceCallback {
        override fun onLoginError(data: String, type: Int) {
            // The data string and provider type reported here go on to the backend save flow.
            handleSocialLoginSuccess(data, type)
        }

        override fun onLoginSuccess() {
            LoginHelper.hideProgress(activity)
        }

        override fun onProgressChanged(inProgress: Boolean) {
            activity?.dismissProgressDialog()
        }
    }

    private fun handleSocialLoginSuccess(data: String, type: Int) {
        Logger.logDebug("Social login is successful..")
        activity.showProgressDialog("Saving user details...", "Please Wait")
        sendSocialLoginResponseToBackend(data, type)
    }

    private fun sendSocialLoginResponseToBackend(data: String, type: Int) {
        // A fresh LiveData is created per request and observed with the activity as lifecycle
        // owner, so its observer is removed when the activity is destroyed.
        val loginData = MutableLiveData<Any>()
        loginData.observe(activity) { responseWrapper ->
            @Suppress("UNCHECKED_CAST")
            LoginHelper.handleBackendResponseWithSignUp(
                activity, intent, responseWrapper as ResponseWrapper<LoginResponse>
            ) {
                onSuccessfulSignUp()
            }
        }
        callLoginApi(data, type, loginData)
    }

    private fun callLoginApi(
        data: String,
        type: Int,
        loginData: MutableLiveData<Any>
    ) {
        // If data is not valid JSON or not a JSON object, the parse or the cast throws, and
        // jsonObject becomes null.
        val jsonObject: JsonObject? = try {
            JsonParser().parse(data) as JsonObject
        } catch (e: Exception) {
            null
        }

        // Type 1 selects the Facebook endpoint; any other value goes to the Google endpoint.
        if (type == 1) {
            LoginApiManager.loginWithFacebook(jsonObject!!, loginData)
        } else {
            LoginApiManager.loginWithGoogle(jsonObject!!, loginData)
        }
    }

    fun startSocialLogin(signInType: SignInType) {
        when (signInType) {
            SignInType.GOOGLE -> {
                loginService?.cancel()
                // The Google service is set up with initSignInClient(null) before startLogin runs
                // below.
                loginService = GoogleLoginService(activity, loginCallback)
                (loginService as GoogleLoginService).initSignInClient(null)
            }

            SignInType.FACEBOOK -> {
                loginService?.cancel()
                loginService = FacebookLoginService(activity, loginCallback)
            }

            else -> return
        }

        // For EMAIL, the method returns above and nothing starts.
        loginService?.startLogin()

    }

    /**
     * The lifecycle overrides other than onDestroy only call the default implementations.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancels the running service when the activity is destroyed; init registered this handler
        // on that lifecycle.
        loginService?.cancel()
    }
}
