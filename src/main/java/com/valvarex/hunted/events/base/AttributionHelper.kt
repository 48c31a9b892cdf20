package com.valvarex.hunted.events.base

import com.valvarex.hunted.events.appsflyer.AppsFlyerEventManager
import com.valvarex.hunted.events.appsflyer.AttributionInterface
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.data_store.DataStoreSingleton
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

object AttributionHelper {
    /**
     * Returns an [AttributionInterface] instance.
     *
     * Currently supported:
     * - AppsFlyer ([AttributionType.Appsflyer])
     *
     * @param type Optional [AttributionType] to request a specific provider.
     *             Defaults to [AttributionType.Appsflyer].
     * @return An [AttributionInterface] implementation.
     */
    fun getProvider(type: AttributionType = AttributionType.Appsflyer): AttributionInterface =
        AppsFlyerEventManager

    /**
     * Determines the [AttributionType] that should be used for the given URL.
     *
     * Resolution order:
     * 1. AppsFlyer attribution URLs → [AttributionType.Appsflyer].
     * 2. Fallback → [AttributionType.Na].
     *
     * @param url The URL or deep link to inspect.
     * @return The resolved [AttributionType].
     */
    fun detectType(url: String) =
        if (getProvider(AttributionType.Appsflyer).isAttributionUrl(url)) {
            AttributionType.Appsflyer
        } else {
            AttributionType.Na
        }

    /**
     * Splits a string of multiple job IDs into a list of individual IDs.
     *
     * Supported formats:
     * - Space-separated
     * - Comma-separated
     * - Plus-separated ("+")
     *
     * Example:
     * - "24872 + 24871" → ["24872", "24871"]
     *
     * @param jobIdsString Raw string containing job IDs.
     * @return List of cleaned job IDs.
     */
    fun splitJobIds(jobIdsString: String): List<String> {
        // Split by space, comma, or plus; "24872 + 24871" leaves empty parts, which are dropped
        return jobIdsString.split(" ", ",", "+").filter { it.isNotEmpty() }
    }

    suspend fun getReferralParams() =
        AndroidHelper.getSecurePreferences().getString("referral_param", "")

    suspend fun storeReferralParams(referringParams: JSONObject, store: Boolean) {
        if (store) {
            DataStoreSingleton.setReferralParams(referringParams.toString())
            AndroidHelper.getSecurePreferences().putString("referral_param", referringParams.toString())
        }
    }

    fun saveReferralParams(referringParams: JSONObject) {
        runBlocking {
            try {
                withTimeout(5000) {
                    DataStoreSingleton.setReferralParams(referringParams.toString())
                    AndroidHelper.getSecurePreferences().putString("referral_param", referringParams.toString())
                }
            } catch (e: Exception) {
                FirebaseCrashlyticsManager.logException(e)
            }
        }
    }

    fun trackEvent(
        eventName: String,
        properties: HashMap<String, Any> = HashMap()
    ) {
        getProvider(AttributionType.Appsflyer).logEvent(eventName, properties)
    }
}
