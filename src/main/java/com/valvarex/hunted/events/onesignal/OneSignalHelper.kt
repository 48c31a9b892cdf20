package com.valvarex.hunted.events.onesignal

import android.app.Application
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.onesignal.OneSignal
import com.valvarex.hunted.util.JobSeekerSingleton

object OneSignalHelper {
    private const val APP_ID = "YOUR_ONESIGNAL_APP_ID"

    @JvmStatic
    fun initialize(application: Application) {
        OneSignal.initWithContext(application, APP_ID)
    }

    /**
     * Puts OneSignal's user in step with the current job seeker: signed in under the seeker's id,
     * or signed out when there is no seeker.
     */
    @JvmStatic
    fun reset() {
        if (!OneSignal.isInitialized) return
        val id = JobSeekerSingleton.getJobSeeker()?.id
        if (id.isNullOrEmpty()) OneSignal.logout() else OneSignal.login(id)
    }

    /**
     * Signs the OneSignal user in under the app's id and links it to the Mixpanel identity.
     */
    @JvmStatic
    fun setExternalUserId(mixpanelApi: MixpanelAPI, externalUserId: String) {
        if (!OneSignal.isInitialized) return
        OneSignal.login(externalUserId)
        OneSignal.User.addAlias("mixpanel_id", mixpanelApi.distinctId)
    }

    @JvmStatic
    fun trackOutcome(outcome: Outcome) {
        if (OneSignal.isInitialized) OneSignal.Session.addOutcome(outcome.value)
    }

    @JvmStatic
    fun trackOutcomeWithValue(outcome: Outcome, value: Float) {
        if (OneSignal.isInitialized) OneSignal.Session.addOutcomeWithValue(outcome.value, value)
    }
}
