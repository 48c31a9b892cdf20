/*
 * Requests a guest login from the API in viewModelScope. It replaces the returned job seeker with
 * the local guest user, passes the login data to Utils.handleLoginResponse, and reports Success or
 * Error through the callback.
 */
package com.valvarex.hunted.login.no_login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.login.LoginResponse
import com.valvarex.hunted.login.new_login.account_details.GuestUser
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import kotlinx.coroutines.launch

class NoLoginModel : ViewModel() {

    fun authenticateGuestUser(onResponse: (ResponseWrapper<LoginResponse>) -> Unit) {
        viewModelScope.launch {
            try {
                val response = RetrofitSingleton
                    .getInstance()
                    .apiService
                    .suspendedAuthenticateGuestUser(
                        GuestUser()
                    )
                // Overwritten before handling, so handleLoginResponse stores the guest profile
                // rather than the one the server returned.
                response.loginData.jobSeeker = JobSeeker.getGuestUser()
                Utils.handleLoginResponse(response.loginData)
                onResponse(ResponseWrapper.Success(response))
            } catch (e: Exception) {
                onResponse(ResponseWrapper.Error(e, ""))
                Logger.logError(e.message.toString())
            }
        }
    }

}
