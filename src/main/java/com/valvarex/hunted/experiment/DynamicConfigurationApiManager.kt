/*
 * Sends two kinds of API requests through the shared service and reports their results through
 * LiveData. shareContactDetail hands back the LiveData that enqueueToLiveData fills.
 * fetchDynamicConfigurationDetail skips guest job seekers and requests the configuration with a
 * fresh AppInfoModel. It watches the LiveData for a single result. On success it logs the
 * experiment types to Mixpanel, sets people properties and stores the model in DataStoreSingleton.
 * Only then does it pass the result to onResponse.
 */
package com.valvarex.hunted.experiment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.domain.ContactShareDetail
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.events.mixpanel.MixpanelPeoplePropertiesHelper
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.data_store.DataStoreSingleton

object DynamicConfigurationApiManager {
    @JvmStatic
    fun shareContactDetail(contactShareDetail: ContactShareDetail) : MutableLiveData<ResponseWrapper<Any?>>
    {
        val service = HunterApplication.getApiService()
        val data = MutableLiveData<ResponseWrapper<Any?>>()
        RetrofitSingleton.getInstance().enqueueToLiveData(service.shareToContacts(contactShareDetail), data)
        return data
    }
    suspend fun fetchDynamicConfigurationDetail(onResponse: (ResponseWrapper<DynamicConfigurationModel>) -> Unit) {
        // Guests return here without onResponse ever being called, so callers must not wait on the
        // callback for them.
        if (JobSeekerSingleton.getJobSeeker()?.isGuestJobSeeker() == true) {
            return
        }
        // If anything throws before the observer is registered, the exception is swallowed and
        // onResponse is never called.
        try {
            val service = HunterApplication.getApiService()
            val firebaseLivedata =
                MutableLiveData<ResponseWrapper<DynamicConfigurationModel>>()
            RetrofitSingleton.getInstance().enqueueToLiveData(service.getDynamicConfiguration(AppInfoModel()), firebaseLivedata)
            // observeForever has no lifecycle owner, so nothing unregisters this observer except
            // the removeObserver call in onChanged.
            firebaseLivedata.observeForever(object : Observer<ResponseWrapper<DynamicConfigurationModel>> {
            override fun onChanged(result: ResponseWrapper<DynamicConfigurationModel>) {
                // Non-success results skip analytics and storage but still reach onResponse.
                if (result is ResponseWrapper.Success) {
                    val experimentModel = result.data as DynamicConfigurationModel
                    val experiments = experimentModel.data
                    MixPanelEventManager.sendEvents(
                        MixPanelEventManager.createAnalyticsBuilder(
                            "find_jobs",
                            "experiments",
                            "api_call"
                        ).addProperty("name", experiments?.experimentTypes?.toString())
                    )
                    MixpanelPeoplePropertiesHelper.setExperimentProperties(experimentModel)
                    DataStoreSingleton.setUserExperiments(experimentModel)
                }
                onResponse(result)
                // Removing the observer after the first delivery makes it a one-shot listener, so
                // later values posted to firebaseLivedata are ignored.
                firebaseLivedata.removeObserver(this)
            }
            })
        }
        catch (exception : Exception)
        {
            // failures are ignored
        }

    }

}
