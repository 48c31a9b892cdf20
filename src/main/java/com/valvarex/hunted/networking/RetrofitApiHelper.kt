package com.valvarex.hunted.networking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import retrofit2.Call

object RetrofitApiHelper {

    @JvmStatic
    val apiService: ApiService
        get() = RetrofitSingleton.getInstance().apiService

    fun callWithLiveData(call: Call<*>, mutableLiveData: MutableLiveData<ResponseWrapper<*>>) {
        RetrofitSingleton.getInstance().enqueueToLiveData(call, mutableLiveData)
    }

    /**
     * Unlike the lifecycle-bound variants, this delivers even with no active screen. The observer
     * removes itself on the first response, so onResponse runs once per call.
     */
    fun callApi(call: Call<*>, onResponse: (ResponseWrapper<*>) -> Unit) {
        val data = MutableLiveData<ResponseWrapper<*>>()
        data.observeForever(
            object : Observer<ResponseWrapper<*>> {
                override fun onChanged(response: ResponseWrapper<*>) {
                    data.removeObserver(this)
                    onResponse(response)
                }
            }
        )
        RetrofitSingleton.getInstance().enqueueToLiveData(call, data)
    }
}
