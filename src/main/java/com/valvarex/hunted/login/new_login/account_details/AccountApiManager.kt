/*
 * Each sign-in call from the API service goes through enqueue, which hands it to RetrofitSingleton
 * together with a fresh MutableLiveData. enqueue turns that LiveData's first value into one
 * callback. The public functions differ only in the request they build and the response type.
 */
package com.valvarex.hunted.login.new_login.account_details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.login.LoginResponse
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitSingleton
import retrofit2.Call

/**
 * Calls of the email sign-in flow. Each hands its one result to the callback on the main thread;
 * call them from the main thread.
 */
object AccountApiManager {

    private fun <T> enqueue(call: Call<T>, callBack: (ResponseWrapper<T>) -> Unit) {
        // A new LiveData per call keeps concurrent requests from delivering to each other's
        // callbacks.
        val liveData = MutableLiveData<ResponseWrapper<T>>()
        // observeForever has no lifecycle owner, so the observer lives until it removes itself;
        // LiveData also requires this registration to happen on the main thread.
        liveData.observeForever(object : Observer<ResponseWrapper<T>> {
            override fun onChanged(value: ResponseWrapper<T>) {
                // Removing the observer before the callback means later values on the same
                // LiveData are ignored, and a throwing callback leaves no observer behind.
                liveData.removeObserver(this)
                callBack(value)
            }
        })
        RetrofitSingleton.getInstance().enqueueToLiveData(call, liveData)
    }

    fun getLoginProvider(emailAddress: String?, callBack: (ResponseWrapper<AccountProviderResponse>) -> Unit) =
        enqueue(HunterApplication.getApiService().getLoginProvider(emailAddress), callBack)

    fun sendOneTimeCode(oneTimeCodeModel: OneTimeCodeModel, callBack: (ResponseWrapper<BaseModel>) -> Unit) =
        enqueue(HunterApplication.getApiService().sendOneTimeCode(oneTimeCodeModel), callBack)

    fun authenticateOneTimeCode(oneTimeCodeModel: OneTimeCodeSendModel, callBack: (ResponseWrapper<LoginResponse>) -> Unit) =
        enqueue(HunterApplication.getApiService().authenticateOneTimeCode(oneTimeCodeModel), callBack)

    fun sendResetPasswordEmail(userPasswordModel: UserPasswordModel, callBack: (ResponseWrapper<BaseModel>) -> Unit) =
        enqueue(HunterApplication.getApiService().sendResetPasswordEmail(userPasswordModel), callBack)

    fun resetPassword(userPasswordModel: UserPasswordModel, callBack: (ResponseWrapper<LoginResponse>) -> Unit) =
        enqueue(HunterApplication.getApiService().resetPassword(userPasswordModel), callBack)

    fun setPassword(userPasswordModel: UserPasswordModel, callBack: (ResponseWrapper<LoginResponse>) -> Unit) =
        enqueue(HunterApplication.getApiService().setPassword(userPasswordModel), callBack)
}
