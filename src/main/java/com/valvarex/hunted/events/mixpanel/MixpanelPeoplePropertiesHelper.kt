/*
 * Keeps the Mixpanel user profile in step with the job seeker read from JobSeekerSingleton.
 * identifyUser switches the Mixpanel identity to the seeker's email, links the previous id to it,
 * and then asks the attribution provider to refresh its identity. updateUserProperties writes
 * profile fields from a background coroutine and then resets OneSignal. setExperimentProperties
 * marks experiment and feature flag names on the profile, and setOneSignalUserId stores a
 * OneSignal id and flushes. setExperimentProperties and updateUserProperties write through the
 * shared MixPanelEventManager.mixpanel instance, while the other two methods use the instance they
 * are given.
 */
package com.valvarex.hunted.events.mixpanel

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.valvarex.hunted.domain.User
import com.valvarex.hunted.events.base.AttributionHelper
import com.valvarex.hunted.events.onesignal.OneSignalHelper
import com.valvarex.hunted.experiment.DynamicConfigurationModel
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object MixpanelPeoplePropertiesHelper {

    @JvmStatic
    fun identifyUser(mixpanelApi: MixpanelAPI) {

        // IP-based geolocation is turned off on this instance before any identity change.
        mixpanelApi.setUseIpAddressForGeolocation(false)

        val seeker: User? = JobSeekerSingleton.getJobSeeker()
        val jobSeeker = JobSeekerSingleton.getJobSeeker()

        // Guest job seekers are not identified
        if (jobSeeker != null && jobSeeker.isGuestJobSeeker()) {
            // Returning here also skips the attribution identity update at the end, so guests
            // never reach it.
            return
        } else if (seeker != null) {
            val email = seeker.email
            // Identity changes only when the email differs from the distinct id, so repeated calls for the
            // same user change nothing here.
            if (email != null && mixpanelApi.distinctId != email) {
                // Read before identify(email) so that alias receives the value from before the change.
                val prevId = mixpanelApi.distinctId
                mixpanelApi.identify(email)
                mixpanelApi.alias(prevId, email)
                // The OneSignal external id is the seeker id when present, and otherwise the
                // email.
                OneSignalHelper.setExternalUserId(
                    mixpanelApi, seeker.id?: email
                )
            }
        }


        // This runs for signed-in users and for a null seeker alike, even when the email already
        // matched and nothing changed.
        AttributionHelper.getProvider().updateUserIdentity()
    }

    @JvmStatic
    fun setExperimentProperties(dynamicConfigurationModel: DynamicConfigurationModel) {

        // Each experiment type and feature flag name becomes a profile property set to true.
        // Nothing is unset here, so names later dropped from the configuration stay true on the
        // profile.
        for (name in dynamicConfigurationModel.data.experimentTypes) {
            MixPanelEventManager.mixpanel.people.set(name, true)
        }
        for (name in dynamicConfigurationModel.data.featureFlagList) {
            MixPanelEventManager.mixpanel.people.set(name, true)
        }
    }

    @JvmStatic
    fun setOneSignalUserId(mixpanelApi: MixpanelAPI, jobSeekerId: String) {
        val people = mixpanelApi.people
        // The safe call skips the write when people is null, but flush still runs.
        people?.set("\$onesignal_user_id", jobSeekerId)
        mixpanelApi.flush()
    }

    @JvmStatic
    fun updateUserProperties() {
        // The work is launched on the IO dispatcher and the method returns at once, so callers
        // cannot assume the properties are set when it returns.
        GlobalScope.launch(Dispatchers.IO) {
            try {

                val jobSeeker =  JobSeekerSingleton.getJobSeeker()

                if (jobSeeker != null) {

                    val properties = HashMap<String, Any?>()
                    properties["\$name"] = jobSeeker.userName
                    // The contact fields are written as the literal "NA" on every call, not as the
                    // seeker's values.
                    properties["\$email"] = "NA"
                    properties["email"] = "NA"
                    properties["\$phone"] = "NA"
                    // Missing values are sent as empty strings, so these keys are always written;
                    // only the name can be null.
                    properties["jobseekerId"] = jobSeeker.id ?: ""
                    properties["LastLogin"] = jobSeeker.lastLoginFrom ?: ""
                    properties["microRole"] = jobSeeker.getJobSeekerMicroRole() ?: ""
                    properties["MacroRole"] = jobSeeker.scope ?: ""
                    properties["ProfileState"] = jobSeeker.profileState?.name ?: ""
                    MixPanelEventManager.mixpanel.people.setMap(properties)
                }

                // This runs even when no seeker is found, because it sits outside the null check.
                OneSignalHelper.reset()
            } catch (e: Exception) {
                // Exceptions inside the coroutine are logged to Crashlytics and the error log and
                // are not rethrown, so the caller never sees them.
                FirebaseCrashlyticsManager.logException(e)
                 Logger.logError(
                    "Error while sending event - " +
                            e.message
                )
            }
        }
    }
}
