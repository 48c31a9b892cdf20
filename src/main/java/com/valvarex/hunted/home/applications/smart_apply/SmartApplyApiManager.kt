/*
 * Starts three smart-apply network calls. Each one gets the API service from RetrofitSingleton and
 * passes the resulting call to enqueueToLiveData, which delivers the outcome into the caller's
 * MutableLiveData, so callers observe that LiveData instead of reading a return value.
 */
package com.valvarex.hunted.home.applications.smart_apply

import androidx.lifecycle.MutableLiveData
import com.valvarex.hunted.networking.RetrofitSingleton

object SmartApplyApiManager {
    @JvmStatic
    fun applyRecommendations(applicationId: String, mutableLiveData: MutableLiveData<*>) {
        val client = RetrofitSingleton.getInstance().apiService
        RetrofitSingleton.getInstance().enqueueToLiveData(client.applySmartApplicationRecommendations(applicationId), mutableLiveData)
    }

    @JvmStatic
    fun dontApplyRecommendations(applicationId: String, mutableLiveData: MutableLiveData<*>) {
        val client = RetrofitSingleton.getInstance().apiService
        RetrofitSingleton.getInstance().enqueueToLiveData(client.dontApplySmartApplyRecommendations(applicationId), mutableLiveData)
    }

    @JvmStatic
    fun getRecommendations(mutableLiveData: MutableLiveData<*>) {
        val client = RetrofitSingleton.getInstance().apiService
        RetrofitSingleton.getInstance().enqueueToLiveData(client.getSmartApplyRecommendations(), mutableLiveData)
    }
}
