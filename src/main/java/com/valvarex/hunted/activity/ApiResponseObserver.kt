/*
 * Acts as a one-shot LiveData observer: a Success response goes to callback, any other response
 * goes to activity.handleResponseError with messages enabled, and then it detaches from liveData.
 * All three lateinit properties must be set before the first value arrives, or reading them
 * throws.
 */
package com.valvarex.hunted.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.networking.ResponseWrapper

class ApiResponseObserver : Observer<ResponseWrapper<out BaseModel>> {
    lateinit var callback: (ResponseWrapper<out BaseModel>) -> Unit
    lateinit var activity: BaseActivity
    lateinit var liveData: MutableLiveData<ResponseWrapper<out BaseModel>>
    override fun onChanged(response: ResponseWrapper<out BaseModel>) {
        if (response is ResponseWrapper.Success) {
            callback.invoke(response)
        } else {
            activity.handleResponseError(response, true)
        }
        liveData.removeObserver(this)

    }
}
