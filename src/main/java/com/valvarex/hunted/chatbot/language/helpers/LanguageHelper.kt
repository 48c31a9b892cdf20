/*
 * Caches the app's language and language-level configuration for one calendar day and exposes it
 * as LiveData. The lazy languageLiveData reads the stored configuration on first access, while
 * updateConfiguration saves a fresh configuration, stamps the current day of year and posts it at
 * once. Every validity check runs checkAppVersionCode first, so a changed version code clears the
 * stamped day and the cache reads as invalid.
 */
package com.valvarex.hunted.chatbot.language.helpers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvarex.hunted.domain.DefaultConfiguration
import com.valvarex.hunted.domain.InterimJsonModel
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.DateUtil
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import kotlinx.coroutines.launch

class LanguageHelper: ViewModel() {
    /**
     * Secure-preference keys: the first holds the last seen version code, the second the day of
     * year the configuration was last saved.
     */
    private val lastSelectedInterimJSONKey = "version_code"
    private val lastConfigCallMade = "lastConfigCallMadeOn"
    /**
     * Compared with the stored version code; any mismatch resets the stamped day.
     */
    private val currentVersionCode: Int = 3040

    /**
     * Built on first access; the launched read posts only a non-null result, so an invalid cache
     * leaves the value unset until updateConfiguration posts one.
     */
    val languageLiveData by lazy {
        MutableLiveData<InterimJsonModel?>().apply {
            viewModelScope.launch {
                getLanguages()?.let { postValue(it) }
            }
        }
    }
    /**
     * Lazy, so getConfiguration is called once per ViewModel, on the first read of this property.
     */
    val configuration by lazy {
        requestConfiguration()
    }

    // Resets the last config call day when the stored version code differs from the current one
    private suspend fun checkAppVersionCode() {
        val versionCode = AndroidHelper.getSecurePreferences().getIntOrDefault(lastSelectedInterimJSONKey, 0)
        // A stored 0 means no version was recorded yet: the current code is saved and the stamped
        // day is left as it is.
        if (versionCode == 0) {
            AndroidHelper.getSecurePreferences().putInt(lastSelectedInterimJSONKey, currentVersionCode)
        } else if( currentVersionCode == versionCode ) {
            return
        } else {
            // A different stored code, say 3030, is overwritten and the stamped day set to 0, so
            // the day check that follows compares against 0 rather than an earlier saved day.
            AndroidHelper.getSecurePreferences().putInt(lastSelectedInterimJSONKey, currentVersionCode)
            AndroidHelper.getSecurePreferences().putInt(lastConfigCallMade, 0)
        }
    }

    /**
     * Valid only while today's day-of-year equals the recorded one: recorded 40 and today 40
     * passes, today 41 or 5 fails and forces a refetch.
     */
    private suspend fun checkForWithin24HourRange(currentDay: Int): Boolean {
        // Runs before the day is read so that a version change has already reset it.
        checkAppVersionCode()
        val lastConfigCallDay = AndroidHelper.getSecurePreferences().getIntOrDefault(lastConfigCallMade, 0)
        return currentDay == lastConfigCallDay
    }

    @Suppress("UNCHECKED_CAST")
    private fun requestConfiguration() =  MutableLiveData<ResponseWrapper<*>>().apply {
        // The cast only widens the LiveData's type to match getConfiguration's parameter.
        GenericApiManager.getConfiguration(this as MutableLiveData<Any>)
    }

    private suspend fun getLanguages(): InterimJsonModel? {
        // Returning null rather than an empty model makes languageLiveData post nothing.
        if(isInvalidConfiguration())
            return null
        val defaultConfigObj = DataStoreKeysHelper.getConfigObject()
        return  toInterimJsonModel(defaultConfigObj)
    }

    private fun setConfigObject(obj: DefaultConfiguration) {
        Logger.logDebug("Configuration object received as..$obj")
        // The save and the day stamp run asynchronously; updateConfiguration does not wait for
        // them.
        viewModelScope.launch {
            DataStoreKeysHelper.saveConfigObject(obj)
            // Stamping today lets isInvalidConfiguration pass on later reads during the same day.
            AndroidHelper.getSecurePreferences().putInt(lastConfigCallMade, DateUtil.getDayOfYear())
        }
    }

    /**
     * A null configuration yields a model whose items and levels are both null.
     */
    fun toInterimJsonModel(defaultConfiguration: DefaultConfiguration?): InterimJsonModel {
        val interimJsonModelObj = InterimJsonModel()
        interimJsonModelObj.items = defaultConfiguration?.listOfLanguages
        interimJsonModelObj.levels = defaultConfiguration?.listOfLanguageLevel
        return interimJsonModelObj
    }

    /**
     * Invalid when the stamped day differs from today or the stored levels are null or empty; for
     * example, stamped 40, today 40 but no levels still returns true, while a missing language
     * list alone does not.
     */
    suspend fun isInvalidConfiguration(): Boolean {
        val currentDay = DateUtil.getDayOfYear()
        if (!checkForWithin24HourRange(currentDay)) {
            return true
        }
        val obj = DataStoreKeysHelper.getConfigObject()
        return obj?.listOfLanguageLevel.isNullOrEmpty()
    }


    fun updateConfiguration(defaultConfiguration: DefaultConfiguration) {
        setConfigObject(defaultConfiguration)
        // Posts straight from the argument, so observers see the new data before the asynchronous
        // save finishes.
        languageLiveData.postValue(toInterimJsonModel(defaultConfiguration))
    }
}
