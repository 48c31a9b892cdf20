/*
 * Builds Mixpanel analytics events for the map location picker and sends each one as soon as it is
 * built. Every event is tagged with screenName, which comes from the shared isOnBoarding flag, so
 * callers should set that flag before tracking.
 */
package com.valvarex.hunted.map_picker

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.util.JobSeekerSingleton

object MapLocationSelectionAnalyticsEventHelper {

    var isOnBoarding = true
    /**
     * When isOnBoarding is true the name is location_picker_with_map, and when it is false the
     * name is on_boarding_location_picker_with_map.
     */
    val screenName: String
        get() = if (isOnBoarding) "location_picker_with_map" else "on_boarding_location_picker_with_map"

    @JvmStatic
    fun trackOnboardingWhereOpen(sourceScreenName: String) {
        val builder =
            AnalyticsBuilder.createClickEvent("onboarding_where_open", screenName)
        builder.addProperty("source_screen_name", sourceScreenName)
        MixPanelEventManager.sendEvents(builder)
    }

    @JvmStatic
    fun trackScreenOpen(sourceScreenName: String) {
        val builder =
            AnalyticsBuilder.create(screenName + "_screen_open", "open", screenName)
        builder.addProperty("source_screen_name", sourceScreenName)
        MixPanelEventManager.sendEvents(builder)
    }

    fun trackOnboardingWhereDone(sourceScreenName: String) {
        val builder =
            AnalyticsBuilder.createClickEvent("onboarding_where_done", screenName)
        // The value is the job seeker's maxRadius as text, or null when there is no job seeker or
        // no radius.
        builder.addProperty(
            "redius",
            JobSeekerSingleton.getJobSeeker()?.maxRadius?.toString()
        )
        builder.addProperty("source_screen_name", sourceScreenName)
        // The selection type is added only when a location search object is stored; otherwise the
        // property is left out.
        if (JobSeekerSingleton.getLocationSearchDto() != null)
            builder.addProperty("location_selection_type", "map")
        MixPanelEventManager.sendEvents(builder)
    }

    fun trackUserLocationSelection(sourceScreenName: String) {
        val builder =
            AnalyticsBuilder.createClickEvent("user_location_selection", screenName)
        builder.addProperty(
            "redius",
            JobSeekerSingleton.getJobSeeker()?.maxRadius?.toString()
        )
        builder.addProperty("source_screen_name", sourceScreenName)
        if (JobSeekerSingleton.getLocationSearchDto() != null)
            builder.addProperty("location_selection_type", "map")
        MixPanelEventManager.sendEvents(builder)
    }
}
