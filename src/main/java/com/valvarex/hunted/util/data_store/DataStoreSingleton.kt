/*
 * Holds in-memory caches for referral parameters, experiment configuration, the selected country
 * and the filter list. Each getter loads its value from its source on the first call that finds
 * the field null. Each setter replaces the cached value, and the experiment and filter setters
 * also persist it. After clear, every getter reloads on its next call.
 */
package com.valvarex.hunted.util.data_store

import com.google.gson.reflect.TypeToken
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.events.base.AttributionHelper
import com.valvarex.hunted.experiment.DynamicConfigurationModel
import com.valvarex.hunted.experiment.ExperimentUtils
import com.valvarex.hunted.filter.FilterModel
import com.valvarex.hunted.util.AndroidHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DataStoreSingleton {

    private var referralParams: String? = null

    private var userExperiments: DynamicConfigurationModel? = null
    private var selectedCountry: String? = null

    private var filterList: ArrayList<FilterModel>? = null


    @JvmStatic
    suspend fun getReferralParams(): String? {
        // A null from AttributionHelper is not cached, so each later call asks again until a value
        // arrives.
        if (referralParams == null) {
            referralParams = AttributionHelper.getReferralParams()
        }
        return referralParams
    }

    @JvmStatic
    suspend fun getUserExperiments(): DynamicConfigurationModel? {
        if (userExperiments == null) {
            userExperiments = ExperimentUtils.getExperiments()
        }
        return userExperiments
    }

    @JvmStatic
    fun getSelectedCountry(): String {
        // If region is null the field stays null, and defaultCountry is returned without being
        // cached.
        if (selectedCountry == null) {
            selectedCountry = ConfigurationManager.region
        }
        return selectedCountry ?: AndroidHelper.defaultCountry
    }

    @JvmStatic
    fun setReferralParams(referralParams: String) {
        DataStoreSingleton.referralParams = referralParams
    }

    @JvmStatic
    fun setUserExperiments(userExperiments: DynamicConfigurationModel?) {
        this.userExperiments = userExperiments
        // The cache changes at once, but the JSON copy under experiments_model is written on a
        // background coroutine and may land after this returns.
        GlobalScope.launch(Dispatchers.Default) {
            val getModel = AndroidHelper.getAppGson()
                .toJson(userExperiments, DynamicConfigurationModel::class.java)

            AndroidHelper.getSecurePreferences().putString("experiments_model", getModel)

        }
    }

    @JvmStatic
    fun setSelectedCountry(selectedCountry: String) {
        this.selectedCountry = selectedCountry
    }


    suspend fun getFilterList(): ArrayList<FilterModel>? {
        if (filterList != null) return filterList
        else {
            val filterString = AndroidHelper.getSecurePreferences().getString("filter_response", null)
            // A missing or empty stored string returns null and leaves the cache empty, so the
            // next call reads preferences again.
            if (filterString.isNullOrEmpty()) return null
            // The TypeToken keeps the generic element type, so Gson builds FilterModel objects and
            // not maps.
            val type = object : TypeToken<ArrayList<FilterModel>?>() {}.type
            filterList = AndroidHelper.getAppGson().fromJson(filterString, type)
            return filterList
        }
    }


    fun setFilterList(filterList: ArrayList<FilterModel>?) {
        // A null list empties the cache without saving anything.
        filterList?.let { DataStoreKeysHelper.saveFilterList(it) }
        this.filterList = filterList
    }

    /**
     * Only these four fields are reset; nothing persisted is removed here.
     */
    fun clear() {
        referralParams = null
        selectedCountry = null
        userExperiments = null
        filterList = null
    }

}
