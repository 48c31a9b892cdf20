/*
 * Sends the select-job-role onboarding events to Mixpanel under one fixed screen name. trackOpen
 * sends an open event, and trackDone sends a click event that carries the chosen role and how it
 * was chosen.
 */
package com.valvarex.hunted.onboarding.selectjob

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object ChooseJobRoleAnalyticsHelper {
    @JvmStatic
    val screenName: String
        get() = "on_boarding_select_job_role"

    @JvmStatic
    fun trackOpen() {
        AnalyticsBuilder.create("onboarding_what_open", "open", screenName).let { builder ->
            MixPanelEventManager.sendEvents(builder)
        }
    }

    @JvmStatic
    fun trackDone(
        chooseJobRoleViewModel: ChooseJobRoleViewModel,
        selectedItem: MostSearchedJobModel.MostSearchedJobItem,
        sourceScreenName: String
    ) {
        // The macro and micro roles come from the passed item, not from JobSeekerSingleton.
        AnalyticsBuilder.createClickEvent("onboarding_what_done", screenName).let { builder ->
            builder.addProperty("MacroRole", selectedItem.macroRole)
            builder.addProperty("microRole", selectedItem.microRole)
            builder.addProperty("source_screen_name", sourceScreenName)
            // This is null when selectionType was never set on the view model.
            builder.addProperty("Type", chooseJobRoleViewModel.selectionType.value?.name)
            MixPanelEventManager.sendEvents(builder)
        }
    }
}
