/*
 * Keeps one MixpanelAPI instance and sends analytics events to it off the calling thread.
 * sendEvents turns an AnalyticsBuilder into a JSON payload and passes it to
 * sendReportToMixPanelAccount, which starts an IO coroutine on GlobalScope that fills in missing
 * super properties before calling track. Identity resets and profile updates also run in
 * GlobalScope IO coroutines, so callers return before the work finishes and separate calls can
 * finish in any order.
 */
package com.valvarex.hunted.events.mixpanel

import android.app.Activity
import android.text.TextUtils
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.onesignal.OneSignalHelper
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object MixPanelEventManager {
    internal var currentScreenName: String? = null

    /**
     * Created once, when the object is first accessed; identifyUser runs on the new instance
     * before any caller can use it.
     */
    val mixpanel: MixpanelAPI = MixpanelAPI.getInstance(
        AndroidHelper.appContext,
        "YOUR_MIXPANEL_TOKEN",
        true
    ).apply {
        MixpanelPeoplePropertiesHelper.identifyUser(this)
    }

    /**
     * Sets only screen name, action and event name, leaving properties and source fields at the
     * builder's defaults.
     */
    @JvmStatic
    fun createAnalyticsBuilder(
        screenName: String,
        eventName: String?,
        action: String?,
    ) = AnalyticsBuilder().apply {
        this.screenName = screenName
        this.action = action
        this.eventName = eventName
    }

    /**
     * The reset runs on the calling thread, and only non-silent logins restore referral data
     * afterwards.
     */
    @JvmStatic
    fun resetMixpanelIdentity(isFromSilentLogin: Boolean) {
        try {
            mixpanel.reset()
            if (!isFromSilentLogin) {
                GlobalScope.launch(Dispatchers.IO) {
                    val mixpanelProperties = mixpanel.superProperties
                    try {
                        UserAttributionHelper.updateReferralProperties(mixpanelProperties)
                    } catch (e: Exception) {
                        Logger.logError("Error while resetting mixpanel identity ${e.message}")
                    }
                    // Runs even if updateReferralProperties throws, because that catch is inside
                    // this coroutine.
                    mixpanel.registerSuperProperties(mixpanelProperties)
                }
            }
        } catch (e: Exception) {
            Logger.logError("Error while resetting mixpanel identity ${e.message}")
        }
    }

    /**
     * Returns at once; the payload is built on an IO coroutine, and exceptions there are logged to
     * Crashlytics and Logger.
     */
    @JvmStatic
    fun sendEvents(analyticsBuilder: AnalyticsBuilder) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val jsonObject = JSONObject()
                analyticsBuilder.properties?.forEach { jsonObject.put(it.key, it.value) }
                // Put after the builder's properties, so a property named screen_name or action is
                // overwritten.
                jsonObject.put("screen_name", analyticsBuilder.screenName)
                jsonObject.put("action", analyticsBuilder.action)
                // Source screen action is sent only together with a non-empty source screen name.
                if (!TextUtils.isEmpty(analyticsBuilder.sourceScreenName)) {
                    jsonObject.put("source_screen_name", analyticsBuilder.sourceScreenName)
                    jsonObject.put(
                        "source_screen_action",
                        analyticsBuilder.sourceScreenAction
                    )
                }
                sendReportToMixPanelAccount(analyticsBuilder.eventName, jsonObject)
            } catch (e: Exception) {
                FirebaseCrashlyticsManager.logException(e)
                Logger.logError(e.message)
            }

        }
    }

    /**
     * The track call happens in a later coroutine, so this method returns before the event is
     * recorded.
     */
    @JvmStatic
    fun sendReportToMixPanelAccount(eventName: String?, jsonObject: JSONObject?) {
        Logger.logDebug("sendReportToMixPanelAccount Current Thread " + Thread.currentThread())
        try {
            GlobalScope.launch(Dispatchers.IO) {
                // JSONObject.opt gives null for a missing key, so super properties are set again
                // when jobseekerId is absent but a job seeker is loaded, before this event is
                // tracked.
                if (mixpanel.superProperties.opt("jobseekerId") == null && JobSeekerSingleton.getJobSeeker() != null) {
                    Logger.logError("Updating super properties.")
                    UserAttributionHelper.setSuperProperties()
                }
                mixpanel.track(eventName, jsonObject)
            }
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.logException(e)
            Logger.logError("Error while sending event - ${e.message}")
        }
    }

    /**
     * Takes an Activity and does nothing with it.
     */
    @JvmStatic
    fun trackActivity(activity: Activity) {
        // No-op.
    }

    @JvmStatic
    fun updateJobSeekerProperties() {
        // The three steps run one after another inside a single coroutine, so OneSignal is reset
        // only after both Mixpanel updates return.
        GlobalScope.launch(Dispatchers.IO) {
            UserAttributionHelper.setSuperProperties()
            MixpanelPeoplePropertiesHelper.updateUserProperties()
            OneSignalHelper.reset()
        }
    }
}
