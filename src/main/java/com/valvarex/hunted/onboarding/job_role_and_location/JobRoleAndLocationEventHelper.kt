/*
 * Builds one analytics click event that marks the end of short onboarding, adds the job seeker's
 * radius and the source screen, and sends it through Mixpanel.
 */
package com.valvarex.hunted.onboarding.job_role_and_location

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.util.JobSeekerSingleton

object JobRoleAndLocationEventHelper {

    private const val EVENT_NAME_SHORT_ON_BOARDING_DONE = "short_on_boarding_done"
    const val SHORT_ON_BOARDING = "short_on_boarding"

    /**
     * Lets Java callers invoke this as a static method.
     */
    @JvmStatic
    fun trackShortOnBoardingDone(screenName: String, sourceScreenName: String) {
        val analyticsBuilder = AnalyticsBuilder.createClickEvent(EVENT_NAME_SHORT_ON_BOARDING_DONE, screenName)
        val jobSeeker = JobSeekerSingleton.getJobSeeker()
        // The value is null when there is no job seeker or no maxRadius, and the property is added
        // with that null value.
        val radius = jobSeeker?.maxRadius?.toString()
        analyticsBuilder.addProperty("redius", radius)
        analyticsBuilder.addProperty("source_screen_name", sourceScreenName)
        MixPanelEventManager.sendEvents( analyticsBuilder)
    }
}
