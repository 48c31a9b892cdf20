package com.valvarex.hunted.home

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object HomeScreenEventHelper {

    /**
     * Maps a [MenuItem] to its analytics screen name.
     *
     * @param menuItem the selected menu item
     * @return the corresponding screen name string
     */
    @JvmStatic
    fun getScreenName(menuItem: MenuItem?): String {
        // A null item and HOME both give "find_jobs".
        if (menuItem != null) {
            return when (menuItem) {
                MenuItem.PROFILE -> "profile"
                MenuItem.APPLICATIONS -> "my_jobs"
                MenuItem.COMMUNITY -> "community_tab"
                else -> "find_jobs"
            }
        }
        return "find_jobs"
    }

    /**
     * Tracks a role selection event made via search.
     * Sends an analytics event with item_clicked action.
     */
    @JvmStatic
    fun trackRoleSelection() {
        // Always reported as coming from the find jobs screen.
        val screenName = "find_jobs"
        val eventName = "job_role_by_user_search"
        val actionName = "item_clicked"
        val analyticsBuilder = AnalyticsBuilder.create(eventName, actionName, screenName)
        analyticsBuilder.screenName = screenName
        analyticsBuilder.addProperty(
            "role_selection_type",
            "search"
        )
        MixPanelEventManager.sendEvents(analyticsBuilder)
    }

    /**
     * Tracks a screen open event for Mixpanel analytics.
     * Skips tracking when the screen is the my jobs page.
     *
     * @param screenName the screen name
     */
    @JvmStatic
    fun trackScreenOpen(screenName: String) {
        // A case-sensitive substring match, so any name containing "my_jobs" is skipped, including
        // the APPLICATIONS name from getScreenName.
        if (screenName.contains(
                "my_jobs",
                ignoreCase = false
            )
        ) {
            return
        }
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                screenName,
                "open",
                screenName
            )
        )
    }
}
