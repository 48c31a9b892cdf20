/*
 * Sends profile-screen analytics events. Each tracker builds an event with
 * AnalyticsBuilder.create(name, category, screen) and passes it to
 * MixPanelEventManager.sendEvents. Most trackers use getScreenName() as the screen. The create-CV
 * event instead takes the home screen's name for the PROFILE menu item, and the smart-apply event
 * adds two extra properties.
 */
package com.valvarex.hunted.profileEdit.helpers

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.home.HomeScreenEventHelper
import com.valvarex.hunted.home.MenuItem
import com.valvarex.hunted.profileEdit.model.ContentModel

object EditProfileEventHelper {
    @JvmStatic
    fun getScreenName(): String = "profile"

    @JvmStatic
    fun trackReplaceCvClicked(screenName: String) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "replace_cv_clicked",
                "button_clicked",
                screenName
            )
        )
    }

    @JvmStatic
    fun trackCreateCvClicked() {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "create_cv_clicked_from_profile",
                "click",
                HomeScreenEventHelper.getScreenName(MenuItem.PROFILE)
            )
        )
    }

    @JvmStatic
    fun trackSmartApplyToggle(model: ContentModel) {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "smart_apply_toggle",
                "api_call",
                getScreenName()
            )
                .addProperty("screen_name", getScreenName())
                .addProperty("choice_answer", model.content[0].data)
        )
    }

    fun trackCvDownloaded() {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "cv_downloaded",
                "api_call",
                getScreenName()
            )
        )
    }

    fun trackUserNameChanged() {
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.create(
                "user_name_changed",
                "button_clicked",
                getScreenName()
            )
        )
    }
}
