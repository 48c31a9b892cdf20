/*
 * Runs a Facebook login that asks for the email permission, then fetches the user's Graph profile
 * and hands it to the callback as a JSON string. The host activity forwards its results through
 * onActivityResult into the CallbackManager, which then calls onSuccess, onError or onCancel. A
 * successful login starts an asynchronous /me request. Its completion logs out of the Facebook
 * session and reports either the error or the profile with the token added.
 */
package com.valvarex.hunted.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Utils

class FacebookLoginService(private val context: Context, callback: LoginServiceCallback?) :
    AbstractLoginService() {
    private var callbackManager: CallbackManager? = null
    private val facebookReadPermissions: List<String>
        get() {
            val readPermissions: MutableList<String> = ArrayList()
            readPermissions.add("email")
            return readPermissions
        }

    private fun buildGraphParams(): Bundle {
        val params = Bundle(1)
        params.putString(
            "fields",
            "id,name,email,first_name,last_name,gender,link,locale,timezone,updated_time,verified"
        )
        return params
    }

    /**
     * Built while the Facebook token is still current, before the completion handler logs out.
     */
    private fun buildMeRequest(loginResult: LoginResult): GraphRequest {
        return GraphRequest(
            AccessToken.getCurrentAccessToken(),
            "/me",
            buildGraphParams(),
            HttpMethod.GET,
            object : GraphRequest.Callback {
                override fun onCompleted(response: GraphResponse) {
                    // Logs out as soon as the profile reply arrives, so no Facebook session
                    // remains; the token added later is read from loginResult, not from the
                    // current token.
                    if (AccessToken.getCurrentAccessToken() != null) LoginManager.getInstance()
                        .logOut()
                    if (response.error != null) {
                        // Prefers the user-facing message and falls back to the technical one when
                        // that is empty.
                        val msg =
                            if (TextUtils.isEmpty(response.error!!.errorUserMessage)) response.error!!
                                .errorMessage else response.error!!.errorUserMessage
                        if (!TextUtils.isEmpty(msg)) {
                            AndroidHelper.showToast(msg, false)
                        }
                        notifyError()
                        return
                    }
                    val user = response.jsonObject
                    // The token is stored under "token". Any failure while adding it is ignored,
                    // and the JSON is still reported.
                    try {
                        val accessToken: AccessToken? = loginResult.accessToken
                        if (accessToken != null) {
                            user!!.put("token", accessToken.token)
                        }
                    } catch (e: Exception) {
                    }
                    notifySuccess(user.toString(), loginType)
                }
            })
    }

    protected fun registerCallbacks() {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onError(e: FacebookException) {
                    // Every failure or cancel path calls onProgressChanged(true) first.
                    callback!!.onProgressChanged(true)
                    // An authorization error with a live token causes a logout, a toast asking the
                    // user to log in again, and a return. Without a live token it falls through to
                    // the toast with the exception message, and no error reaches the callback.
                    if (e is FacebookAuthorizationException) {
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance()
                                .logOut()
                            Utils.showToast(
                                HunterApplication.getAppContext(),
                                "Your facebook token has been invalidated, please log in again."
                            )
                            return
                        }
                    } else {
                        notifyError()
                    }
                    AndroidHelper.showToast(e.message, false)
                }

                override fun onSuccess(loginResult: LoginResult) {
                    fetchUserProfile(loginResult)
                }

                override fun onCancel() {
                    callback!!.onProgressChanged(true)
                }
            })
    }

    private fun fetchUserProfile(loginResult: LoginResult) {
        buildMeRequest(loginResult).executeAsync()
    }

    override fun startLogin() {
        LoginManager.getInstance()
            .logInWithReadPermissions(context as Activity, facebookReadPermissions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun cancel() {
        callback!!.onProgressChanged(true)
    }

    /**
     * Declared after the callbackManager initializer, so that property is set to null first and
     * then filled by registerCallbacks. Moving this block above it would leave callbackManager
     * null, and onActivityResult would throw.
     */
    init {
        loginType = 1
        this.callback = callback
        registerCallbacks()
    }
}
