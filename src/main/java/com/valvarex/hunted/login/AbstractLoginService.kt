/*
 * Base for the social login providers. Each subclass sets callback and loginType in its init,
 * starts the provider flow, receives the activity result and reports through the protected notify
 * helpers.
 */
package com.valvarex.hunted.login

import android.content.Intent

abstract class AbstractLoginService {
    protected var callback: LoginServiceCallback? = null
    var loginType = 0
        set(value) {
            field = value
        }

    abstract fun startLogin()
    abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    abstract fun cancel()

    protected fun notifyError() {
        callback!!.onLoginSuccess()
    }

    protected fun notifySuccess(s: String, type: Int) {
        callback!!.onLoginError(s, type)
    }
}
