/*
 * Handles smart apply screen logic: one-shot API requests whose results go to a callback, and the
 * job seeker's locally stored smart apply flag. Each request gets its own LiveData, which is
 * observed before the API manager is called with it.
 */
package com.valvarex.hunted.home.applications.smart_apply.view_model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.home.applications.smart_apply.SmartApplyApiManager
import com.valvarex.hunted.home.applications.smart_apply.model.SmartApplicationResponse
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.UserApiManager
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper

class SmartApplyViewModel: ViewModel() {

    /**
     * Signals a smart apply switch from a child screen: true asks the host to turn it on.
     */
    val responseLiveData = MutableLiveData<Boolean>()

    fun getSmartApplications(lifecycleOwner: LifecycleOwner, onResponseReceived :(ResponseWrapper<SmartApplicationResponse>) -> Unit) {
        val smartApplicationLiveData = MutableLiveData<ResponseWrapper<SmartApplicationResponse>>()
        // The observer removes itself on the first value, so the callback runs only once. Delivery
        // depends on the lifecycle owner being active.
        smartApplicationLiveData.observe(lifecycleOwner, object : Observer<ResponseWrapper<SmartApplicationResponse>> {
            override fun onChanged(apiResponse: ResponseWrapper<SmartApplicationResponse>) {
                smartApplicationLiveData.removeObserver(this)
                onResponseReceived(apiResponse)
            }
        } )
        SmartApplyApiManager.getRecommendations(smartApplicationLiveData)
    }

    fun updateSmartApply(lifecycleOwner: LifecycleOwner, onResponseReceived :(ResponseWrapper<BaseModel>) -> Unit) {
        JobSeekerSingleton.getJobSeeker()?.apply {
            // Flips the stored flag before the request is sent. True becomes false, false becomes
            // true, and null becomes false because null?.not() stays null. The change is persisted
            // whatever the response.
            smartApply = smartApply?.not() ?: false
            DataStoreKeysHelper.storeJobSeeker(this)
        }
        val smartApplicationLiveData = MutableLiveData<ResponseWrapper<BaseModel>>()
        smartApplicationLiveData.observe(lifecycleOwner, object : Observer<ResponseWrapper<BaseModel>> {
            override fun onChanged(apiResponse: ResponseWrapper<BaseModel>) {
                smartApplicationLiveData.removeObserver(this)
                onResponseReceived(apiResponse)
            }
        } )
        UserApiManager.postSmartApply(smartApplicationLiveData)
    }

    /**
     * Returns the same instance as responseLiveData.
     */
    fun responseLiveDataValue():MutableLiveData<Boolean> {
        return responseLiveData
    }

    /**
     * Returns false when there is no job seeker or the flag is null.
     */
    fun isSmartApply():Boolean {
        return JobSeekerSingleton.getJobSeeker()?.smartApply ?: false
    }


}
