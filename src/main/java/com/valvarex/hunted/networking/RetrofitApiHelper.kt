/*
 * Gives shared access to the current ApiService and two ways to run a Retrofit Call through
 * RetrofitSingleton.enqueueToLiveData. One writes into a caller-owned LiveData. The other writes
 * into a private LiveData whose one-shot observer forwards the first result to a callback.
 */
package com.valvarex.hunted.networking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import retrofit2.Call

object RetrofitApiHelper {

    @JvmStatic
    val apiService: ApiService
        get() = RetrofitSingleton.getInstance().apiService

    fun <T> callWithLiveData(call: Call<T>, mutableLiveData: MutableLiveData<ResponseWrapper<T>>) {
        RetrofitSingleton.getInstance().enqueueToLiveData(call, mutableLiveData)
    }

    fun <T> callApi(call: Call<T>, onResponse: (ResponseWrapper<out T>) -> Unit) {
        val data = MutableLiveData<ResponseWrapper<T>>()
        // observeForever is not bound to a lifecycle, so the callback fires even with no active
        // screen; removing itself on the first value keeps the observer from staying registered.
        data.observeForever(
            object : Observer<ResponseWrapper<T>> {
                override fun onChanged(response: ResponseWrapper<T>) {
                    data.removeObserver(this)
                    onResponse(response)
                }
            }
        )
        RetrofitSingleton.getInstance().enqueueToLiveData(call, data)
    }
}
