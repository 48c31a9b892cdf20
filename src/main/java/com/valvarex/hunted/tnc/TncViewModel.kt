/*
 * Fetches the partners' terms once per call and passes the result to the caller's callback. A
 * fresh MutableLiveData is observed with the given lifecycle owner, and then the Retrofit call is
 * enqueued to post into it. On a Success, the data is also serialised with the app's Gson and
 * stored under "partnersTnc" in secure preferences on the IO dispatcher.
 */
package com.valvarex.hunted.tnc

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.tnc.alert.model.PartnersTnCResponse
import com.valvarex.hunted.util.AndroidHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object TncViewModel {
    fun getPartnersTnC(lifecycleOwner: LifecycleOwner, onPartnerTnCResponse: (response: ResponseWrapper<PartnersTnCResponse>) -> Unit) {
        val apiService = RetrofitSingleton.getInstance()
        val liveData = MutableLiveData<ResponseWrapper<PartnersTnCResponse>>()
        // LiveData delivers only while the owner is at least STARTED; if the owner is destroyed
        // first, the observer is removed and the callback never runs.
        liveData.observe(lifecycleOwner, object : Observer<ResponseWrapper<PartnersTnCResponse>> {
            override fun onChanged(response: ResponseWrapper<PartnersTnCResponse>) {
                // The observer detaches on its first value, so each call handles exactly one
                // response.
                liveData.removeObserver(this)
                if (response is ResponseWrapper.Success) {
                    GlobalScope.launch(Dispatchers.IO) {
                        val secureSharedPref = AndroidHelper.getSecurePreferences()
                        val partnerTnc = AndroidHelper.getAppGson().toJson(response.data)
                        secureSharedPref.putString("partnersTnc", partnerTnc)
                    }
                }
                // The callback runs for every response type, not only Success, and may run before
                // the preference write finishes.
                onPartnerTnCResponse.invoke(response)
            }
        })
        apiService.enqueueToLiveData(apiService.apiService.getTermsAndConditions(), liveData)
    }
}
