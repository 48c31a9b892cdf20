/*
 * Fires the login-related backend calls. Each one wraps an API service call and lets
 * RetrofitSingleton enqueue it and post the outcome into the given MutableLiveData, so callers
 * observe that LiveData for the result. The Facebook and Google logins pass the social profile
 * JSON through unchanged.
 */
package com.valvarex.hunted.login

import android.provider.Settings

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.domain.LogoutBody
import com.valvarex.hunted.networking.RetrofitSingleton

object LoginApiManager {
    @JvmStatic
    fun logOut() {
        // The device's ANDROID_ID is sent in the logout body.
        val deviceId: String = Settings.Secure.getString(
            HunterApplication.getAppContext().getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
        // The LiveData is created here and not kept, so nothing observes the logout result.
        RetrofitSingleton.getInstance().enqueueToLiveData(
            HunterApplication.getApiService()
                .logOut(LogoutBody(deviceId)),
            MutableLiveData<Any>()
        )
    }

    @JvmStatic
    fun loginWithFacebook(
        socialInfo: JsonObject,
        mutableLiveData: MutableLiveData<Any>
    ) {
        RetrofitSingleton.getInstance().enqueueToLiveData(
            HunterApplication.getApiService()
                .facebookLogin(socialInfo),
            mutableLiveData
        )
    }

    @JvmStatic
    fun deleteAccount(mutableLiveData: MutableLiveData<*>) {
        RetrofitSingleton.getInstance().enqueueToLiveData(
            HunterApplication.getApiService()
                .deleteUserAccount(),
            mutableLiveData
        )
    }

    @JvmStatic
    fun loginWithGoogle(socialInfo: JsonObject,
                        mutableLiveData: MutableLiveData<Any>) {
        RetrofitSingleton.getInstance().enqueueToLiveData(
            HunterApplication.getApiService()
                .googleLogin(socialInfo),
            mutableLiveData
        )
    }
}
