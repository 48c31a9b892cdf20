/*
 * Runs Google sign-in through the Play services client and turns the signed-in account into a JSON
 * profile for the callback. initSignInClient must be called before startLogin, which reads the
 * client with !!, and the host activity then forwards its result to onActivityResult. A successful
 * sign-in builds the profile, saves the Account to secure preferences in the background, reports
 * success and signs the client out.
 */
package com.valvarex.hunted.login

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.shared_prefs.BaseSecuredPreference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class GoogleLoginService(context: Context?, callback: LoginServiceCallback?) :
    AbstractLoginService() {
    private var signInClient: GoogleSignInClient? = null
    private var context: Context? = null

    /**
     * Builds {id, token, displayName, name:{familyName, givenName}, image:{url}, emails:[{value,
     * type:"account"}]}. On a JSON error it reports the error itself and returns null.
     */
    private fun buildUserJson(email: String?, account: GoogleSignInAccount): JSONObject? {
        val userDetail = JSONObject()
        try {
            userDetail.put("id", account.id)
            userDetail.put("token", account.idToken)
            userDetail.put("displayName", account.displayName)
            try {
                val googleAccount: Account? = account.account
                // Runs on a background IO coroutine, so the Account may be saved after this method
                // has returned.
                GlobalScope.launch(Dispatchers.IO) {
                    val secureSharedPreferences: BaseSecuredPreference =
                        AndroidHelper.getSecurePreferences()
                    val googleAccountJson: String =
                        Utils.toJson(googleAccount, Account::class.java)
                    secureSharedPreferences.putString(
                        "google_login_account_key",
                        googleAccountJson
                    )
                }
            } catch (e: Exception) {
            }
            val name = JSONObject()
            name.put("familyName", account.familyName)
            name.put("givenName", account.givenName)
            userDetail.put("name", name)
            val imageObject = JSONObject()
            imageObject.put("url", account.photoUrl)
            userDetail.put("image", imageObject)
            val emailObject = JSONObject()
            emailObject.put("value", email)
            emailObject.put("type", "account")
            val emails = JSONArray()
            emails.put(0, emailObject)
            userDetail.put("emails", emails)
            Logger.logDebug("getFinalGoogleUserJson")
        } catch (ex: Exception) {
            Logger.logError("getFinalGoogleUserJson" + ex.message)
            notifyError()
            return null
        }
        return userDetail
    }

    /**
     * Always asks for email, profile and an ID token. Extra scopes are added only when scope is
     * non-null, so moreScopes passed with a null scope are ignored.
     */
    private fun buildSignInOptions(scope: Scope?, vararg moreScopes: Scope): GoogleSignInOptions {
        val gsoBuilder: GoogleSignInOptions.Builder =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
        // The server client ID passed for the ID token is the two string resources joined
        // together.
        gsoBuilder.requestProfile()
            .requestIdToken(
                HunterApplication.getAppContext()
                    .getString(R.string.google_sign_in_value_start) + HunterApplication.getAppContext()
                    .getString(R.string.google_sign_in_value_end)
            )
        if (scope != null) {
            gsoBuilder.requestScopes(scope, *moreScopes)
        }
        return gsoBuilder.build()
    }

    override fun startLogin() {
        val signInIntent: Intent = signInClient!!.signInIntent
        (context as Activity?)!!.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RC_SIGN_IN is 0, so only results with request code 0 are handled; all others are
        // ignored.
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            Logger.logDebug("Login status " + task.isSuccessful())
            if (task.isSuccessful) {
                val account = task.result
                val email = account.email
                val userInfo = buildUserJson(email, account)
                // A null profile has already been reported as an error inside buildUserJson, so
                // nothing more is sent here.
                if (userInfo != null) {
                    notifySuccess("" + userInfo, loginType)
                    // Signs out once the profile has been handed on, so the client keeps no
                    // signed-in account.
                    signOut()
                }
            } else {
                // A failed or cancelled sign-in only resets progress through
                // onProgressChanged(true).
                callback!!.onProgressChanged(true)
            }
        }
    }

    fun signOut() {
        if (signInClient != null) {
            signInClient!!.signOut()
        }
    }

    /**
     * Replaces any earlier client. The context must already be set, either by the constructor or
     * by setContext.
     */
    fun initSignInClient(scope: Scope?, vararg moreScopes: Scope) {
        signInClient = GoogleSignIn.getClient(
            context!!,
            buildSignInOptions(scope, *moreScopes)
        )
    }

    override fun cancel() {
        signOut()
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    companion object {
        private const val RC_SIGN_IN = 0
    }

    /**
     * Placed after the context initializer, so context is null first and then set here. loginType
     * 2 marks results as coming from Google.
     */
    init {
        setContext(context)
        loginType = 2
        this.callback = callback
    }
}
