/*
 * Builds analytics events for the file picker screen with AnalyticsBuilder and sends each one
 * through MixPanelEventManager as soon as it is built. Each function fixes the event name and
 * action, then adds one or two properties taken from its arguments.
 */
package com.valvarex.hunted.chatbot.file_picker

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object FilePickerMpEventHelper {
    /**
     * Same value as FilePickerActivityNew.getScreenName.
     */
    private val screenName = "cv_file_picker"

    @JvmStatic
    fun sendErrorEvent(error: String?, errorType: String) {
        AnalyticsBuilder.create("errors", "api_call", screenName).
        addProperty("error", error).apply {
            addProperty("error_type", errorType)
        }.also {
            MixPanelEventManager.sendEvents(it)
        }
    }
    /**
     * MixPanel event
     */
    @JvmStatic
    fun sendScreenOpenEvent(pathType:String) {
        AnalyticsBuilder.create("${screenName}_screen_open", "open", screenName).
        addProperty("Type", pathType).also {
            MixPanelEventManager.sendEvents(it)
        }
    }

    @JvmStatic
    fun sendFileSelectedEvent(path:String?, pathType:String) {
        AnalyticsBuilder.create("cvFileSelected", "button_clicked", screenName).
        addProperty("name", path).apply {
            addProperty("Type", pathType)
        }.also {
            MixPanelEventManager.sendEvents(it)
        }
    }

    @JvmStatic
    fun sendPermissionGrantedEvent() {
        AnalyticsBuilder.create("external_storage_permission", "button_clicked", screenName).
        addProperty("permission", "granted").also {
            MixPanelEventManager.sendEvents(it)
        }
    }
}
