/*
 * Routes sign-up and login analytics. trackSignUpOrLogin first sends the matching event to the
 * attribution provider, then picks one Mixpanel event: sign-up without email, sign-up done, or
 * login. Events that go through trackOnBoardingEvent first start the background profile update.
 * trackSignUpDone sends to Mixpanel directly.
 */
package com.valvarex.hunted.events.mixpanel

import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.events.base.AttributionHelper
import com.valvarex.hunted.events.mixpanel.OnBoardingEventName.LOGIN
import com.valvarex.hunted.events.mixpanel.OnBoardingEventName.SIGN_UP
import com.valvarex.hunted.events.mixpanel.OnBoardingEventName.SIGN_UP_DONE
import com.valvarex.hunted.events.mixpanel.OnBoardingEventName.SIGN_UP_WITHOUT_EMAIL
import org.json.JSONObject

object OnBoardingAnalyticsEventHelper {

    @JvmStatic
    fun trackOnBoardingEvent(
        eventName: String?,
        properties: JSONObject
    ) {

        // The profile update runs in the background, so the event can reach Mixpanel before the
        // profile properties change.
        MixpanelPeoplePropertiesHelper.updateUserProperties()
        MixPanelEventManager.sendReportToMixPanelAccount(eventName, properties)
    }

    @JvmStatic
    fun trackSignUpOrLogin(properties: JSONObject, jobSeeker: JobSeeker) {

        if (jobSeeker.isNewUser) {
            AttributionHelper.trackEvent(SIGN_UP, hashMapOf())

            // The comparison ignores case, so "email_not_exist" also counts as a sign-up without
            // email.
            if ("EMAIL_NOT_EXIST".equals(jobSeeker.emailVerification, ignoreCase = true)) {
                //track signup without email.
                trackOnBoardingEvent(SIGN_UP_WITHOUT_EMAIL, properties)
            } else {
                // An empty JSONObject is sent, so the caller's properties are dropped, and the
                // profile update that trackOnBoardingEvent would start is skipped.
                trackSignUpDone(JSONObject())
            }
        } else {
            AttributionHelper.trackEvent(LOGIN, hashMapOf())
            trackOnBoardingEvent(LOGIN, properties)
        }
    }

    @JvmStatic
    fun trackSignUpDone(properties: JSONObject) {
        MixPanelEventManager.sendReportToMixPanelAccount(SIGN_UP_DONE, properties)
    }
}
