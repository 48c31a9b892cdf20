/*
 * Holds the parts of one analytics event in a Parcelable data class: its name, action, screen,
 * source screen and a string property map. Being Parcelable, it can be put into a Bundle or
 * Intent. Each with-method and addProperty changes this same instance and returns it, so calls can
 * be chained, and the companion factories start such chains. The property map stays null until the
 * first property is added.
 */
package com.valvarex.hunted.events

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalyticsBuilder(
    var properties: MutableMap<String, String?>? = null,
    @JvmField var screenName: String? = null,
    @JvmField var action: String? = null,
    @JvmField var eventName: String? = null,
    var sourceScreenName: String? = null,
    var sourceScreenAction: String? = null
) : Parcelable {

    /**
     * Creates a HashMap on first use, so a builder that never gets a property keeps properties
     * null. A repeated key overwrites the earlier value, and a null value is stored as an entry.
     */
    fun addProperty(key: String, value: String?): AnalyticsBuilder {
        if (properties == null) {
            properties = HashMap()
        }
        properties!![key] = value
        return this
    }

    fun withScreenName(screenName: String?): AnalyticsBuilder {
        this.screenName = screenName
        return this
    }

    fun withAction(action: String?): AnalyticsBuilder {
        this.action = action
        return this
    }

    fun withEventName(eventName: String?): AnalyticsBuilder {
        this.eventName = eventName
        return this
    }

    fun withSourceScreenAction(sourceScreenAction: String?): AnalyticsBuilder {
        this.sourceScreenAction = sourceScreenAction
        return this
    }

    fun withSourceScreenName(sourceScreenName: String?): AnalyticsBuilder {
        this.sourceScreenName = sourceScreenName
        return this
    }

    companion object {
        fun create(eventName: String?, action: String?, screenName: String?): AnalyticsBuilder {
            return AnalyticsBuilder()
                .withScreenName(screenName)
                .withAction(action)
                .withEventName(eventName)
        }

        /**
         * Same as create, but with the action fixed to "click".
         */
        fun createClickEvent(eventName: String?, screenName: String?): AnalyticsBuilder {
            return AnalyticsBuilder()
                .withScreenName(screenName)
                .withAction("click")
                .withEventName(eventName)
        }

        /**
         * Fixes the event name to "errors" and the action to "item_clicked". The "error_type"
         * entry is always added, even when it is null, while "error" is added only for a non-null
         * error.
         */
        fun createErrorEvent(error: String?, errorType: String?, screenName: String?): AnalyticsBuilder {
            return create("errors", "item_clicked", screenName)
                .addProperty("error_type", errorType)
                .apply { error?.let { addProperty("error", it) } }
        }
    }
}
