/*
 * Builds the Mixpanel super properties for the signed-in job seeker and keeps attribution data in
 * them. setSuperProperties identifies the user, gathers profile, location, referral and UTM values
 * from the job seeker, the data store and secure preferences into one super-property JSON, then
 * registers it in a single call. The referral and UTM steps both read the same stored referral
 * params, through fetchReferralJson and updateReferralProperties. copyUtmParams is the shared key
 * mapper, used there and again when fresh referring params arrive in handleReferringParams.
 * sendTokenToMixpanel posts push tokens straight to the engage endpoint over Retrofit rather than
 * through the SDK.
 */
package com.valvarex.hunted.events.mixpanel

import android.util.Base64
import com.valvarex.hunted.filter.hepers.FilterEventHelper
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.data_store.DataStoreSingleton
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URLEncoder
import java.util.Calendar

/**
 * Helper object for setting and managing user attribution data in Mixpanel
 */
object UserAttributionHelper {

    /**
     * Set super properties for user in Mixpanel
     * Includes: keep_activities, search_location, utm_params
     */
    @JvmStatic
    suspend fun setSuperProperties() {
        Logger.logDebug("set super properties...")

        // Identify user in Mixpanel
        MixpanelPeoplePropertiesHelper.identifyUser(MixPanelEventManager.mixpanel)

        val jobSeeker = JobSeekerSingleton.getJobSeeker()

        // Runs asynchronously and stores the advertising id in currentScreenName, which the
        // unique_id step below reads; whatever value the field holds at that moment is what gets
        // registered.
        AndroidHelper.fetchAdvertisingIdAsync { id -> MixPanelEventManager.currentScreenName = id }

        // Identification and the ad-id fetch above still happen when no job seeker is loaded; only
        // building the property set is skipped.
        if (jobSeeker == null) return

        // All puts below go into this one object, and a later put with the same key overwrites an
        // earlier one, so the order of steps decides which value wins.
        val superProperties = MixPanelEventManager.mixpanel.superProperties
        // Basic user info
        jobSeeker.id.let {
            superProperties.put("jobseekerId", it)
        }

        superProperties.put("email", "NA")

        superProperties.put("LastLogin", jobSeeker.lastLoginFrom)

        // org.json removes a key when it is put with null, so a missing profile state clears
        // ProfileState rather than storing null.
        superProperties.put("ProfileState", jobSeeker.profileState?.name)

        superProperties.put("jobseeker_role", jobSeeker.role)

        jobSeeker.address?.let {
            superProperties.put("homeCountry", it.country)
            superProperties.put("homeCity", it.city)
            superProperties.put("homeCounty", it.county)
            superProperties.put("homeState", it.state)
        }

        jobSeeker.userName.let {
            superProperties.put("\$name", it)
        }

        superProperties.put("\$email", "NA")

        superProperties.put("country_by_device_local", AndroidHelper.getCountryCode())

        // Micro and macro role are written only when microRole is set; otherwise any values
        // already in the super properties are left as they are.
        if (jobSeeker.microRole != null) {
            superProperties.put("microRole", jobSeeker.getJobSeekerMicroRole())
            superProperties.put("MacroRole", jobSeeker.scope)
        }

        jobSeeker.preferences?.searchCriteria?.searchLocation?.let { location ->
            location.getName().let {
                superProperties.put("search_location_name", it)
            }

            location.getType().let {
                superProperties.put("search_location_type", it)
            }
        }

        superProperties.put("Sonicapp", "Jobseeker")
        try {
            // Adds only jobSeekerSource and ~referring_link, and only for a user with a referring
            // link; a malformed stored string throws and is caught here.
            fetchReferralJson()?.let { referralJson ->
                referralJson.keys().forEach {
                    superProperties.put(it, referralJson.get(it))
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.logException(e)
            Logger.logError("Error while sending event - ${e.message}")
        }

        try {
            // Runs after the referral keys, so its three utm_*_app values are set last; with no
            // stored params it removes those keys.
            updateReferralProperties(superProperties)
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.logException(e)
            Logger.logError("Error while sending event - ${e.message}")
        }

        superProperties.put("country_name", DataStoreSingleton.getSelectedCountry())

        try {
            superProperties.put(
                "on_boarding_selected_role",
                AndroidHelper.getSecurePreferences().getBooleanKey("on_boarding_micro_role", false)
            )
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.logException(e)
            Logger.logError("Error while sending event - ${e.message}")
        }
        superProperties.put("keep_activities", AndroidHelper.alwaysFinishActivities)
        MixPanelEventManager.currentScreenName?.let {
            superProperties.put("unique_id", it)
        }
        try {
            Logger.logDebug("All super properties $superProperties")
            // Nothing reaches Mixpanel until this call; if it throws, the exception is only
            // reported to Crashlytics.
            MixPanelEventManager.mixpanel.registerSuperProperties(superProperties)
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.logException(e)
        }
    }

    /**
     * Copy UTM params from source JSON to target, normalizing keys
     * media_source -> utm_source_app
     * af_channel -> utm_channel_app
     */
    @JvmStatic
    fun copyUtmParams(source: JSONObject?, target: JSONObject?) {
        // A null target does nothing. opt returns null for an absent key, so the utm_ key is the
        // fallback, but an explicit JSON null is JSONObject.NULL and blocks it. Example: source
        // {"utm_source":"google"} gives utm_source_app = google, and because put with null removes
        // a key, utm_channel_app and utm_campaign_app are removed from the target.
        target?.apply {
            // Check media_source/af_channel/campaign first, then fall back to the utm_ keys
            val mediaSource = source?.opt("media_source") ?: source?.opt("utm_source")
            put("utm_source_app", mediaSource)

            val channel = source?.opt("af_channel") ?: source?.opt("utm_channel")
            put("utm_channel_app", channel)

            val campaign = source?.opt("campaign") ?: source?.opt("utm_campaign")
            put("utm_campaign_app", campaign)
        }
    }

    /**
     * Read the stored referral params; for a logged-in user with a referring link,
     * set them as people properties and return them
     */
    @JvmStatic
    private suspend fun fetchReferralJson(): JSONObject? {
        val jobSeeker = JobSeekerSingleton.getJobSeeker()
        val referralParams = DataStoreSingleton.getReferralParams()
        // Empty or absent params stop here; a non-JSON string makes the constructor below throw
        // JSONException to the caller.
        if (referralParams.isNullOrEmpty()) return null

        val json = JSONObject(referralParams)
        // isNull is true both for a missing key and for a JSON null, so either case returns null
        // without touching people properties.
        if (jobSeeker != null && !json.isNull("~referring_link")) {
            val resultJson = JSONObject()
            val properties = HashMap<String, Any>()
            // Only these two keys are copied; each one present goes both into the returned object
            // and into the people-properties map.
            arrayOf("jobSeekerSource", "~referring_link").forEach { key ->
                if (json.has(key)) {
                    resultJson.put(key, json.get(key) ?: "")
                    properties[key] = json.get(key) ?: ""
                }
            }
            MixPanelEventManager.mixpanel.people.setMap(properties)
            return resultJson
        }
        return null
    }

    /**
     * Send token to Mixpanel for push notifications
     */
    @JvmStatic
    fun sendTokenToMixpanel(token: List<String>) {
        // An empty token list sends nothing.
        if (token.isEmpty()) return

        try {
            val projectToken = "YOUR_MIXPANEL_PROJECT_TOKEN"
            val jsonObject = JSONObject().apply {
                put("\$distinct_id", MixPanelEventManager.mixpanel.distinctId)
                put("\$token", projectToken)
                // $ignore_time keeps this update from changing the profile's last-seen time, and
                // $ip 0 asks Mixpanel not to geolocate from the request IP.
                put("\$ignore_time", true)
                put("\$ip", 0)
                put("\$set", JSONObject().apply {
                    // $set replaces $android_devices with exactly this list of tokens.
                    put("\$android_devices", JSONArray(token))
                })
            }

            // The JSON is Base64 encoded without line breaks and then URL encoded, because Base64
            // output can contain +, / and =, which would break the data query parameter.
            val base64Data = URLEncoder.encode(
                Base64.encodeToString(jsonObject.toString().toByteArray(), Base64.NO_WRAP),
                "UTF-8"
            )

            // Runs against a local server too when hunted.api.base points the app there.
            val engageHost = System.getProperty("hunted.api.base") ?: "https://api.mixpanel.com"
            RetrofitSingleton.getInstance().apiService.sendTokenToMixPanel("$engageHost/engage/?data=$base64Data")
                .enqueue(object : Callback<ResponseBody> {
                    // Both callbacks only log; there is no retry and the caller gets no result.
                    override fun onFailure(
                        call: Call<ResponseBody>,
                        t: Throwable
                    ) {
                        Logger.logDebug("Error while updating token on mixpanel")
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        Logger.logDebug("Token successfully updated on mixpanel")
                    }
                })
        } catch (e: Exception) {
            Logger.logError("Error while sending push token ${e.message}")
        }
    }

    /**
     * Copy UTM params from the stored referral params into the given super properties
     */
    suspend fun updateReferralProperties(superProperties: JSONObject) {
        val referralParams = DataStoreSingleton.getReferralParams()
        // A malformed stored string throws JSONException here; an empty one passes null, which
        // makes copyUtmParams remove all three utm_*_app keys from the target.
        val referralJson = if (referralParams.isNullOrEmpty()) null else JSONObject(referralParams)

        copyUtmParams(referralJson, superProperties)
    }

    /**
     * Apply filter selections to Mixpanel super properties
     */
    suspend fun applyFilterSuperProperties() {
        val superProperties = MixPanelEventManager.mixpanel.superProperties
        val filtersUpdatePayload = FilterEventHelper.buildFiltersUpdateAnalytics()

        // A null payload or null properties adds nothing, but the current super properties are
        // still registered again below.
        filtersUpdatePayload?.properties?.forEach { (key, value) ->
            superProperties.put(key, value)
        }
        MixPanelEventManager.mixpanel.registerSuperProperties(superProperties)
    }

    /**
     * Update super properties with referral/UTM parameters
     */
    @JvmStatic
    fun handleReferringParams(referringParams: JSONObject) {
        val superProperties = MixPanelEventManager.mixpanel.superProperties

        // Keys missing from referringParams remove the matching utm_*_app values, since
        // copyUtmParams puts nulls for them.
        copyUtmParams(referringParams, superProperties)

        MixPanelEventManager.mixpanel.registerSuperProperties(superProperties)
        // The save time is kept in the view model at once and persisted to secure preferences on
        // the IO dispatcher; each reads the clock separately, so the two values can differ by a
        // few milliseconds.
        JobSeekerViewModel.updateLastUtmSourceSavedTimeValue(Calendar.getInstance().timeInMillis)

        // GlobalScope is not tied to any lifecycle, so the write runs even after the caller is
        // gone, and a failure is not reported here.
        GlobalScope.launch(Dispatchers.IO) {
            AndroidHelper.getSecurePreferences()
                .putLong("lastUtmSourceSavedTime", Calendar.getInstance().timeInMillis)
        }
    }
}
