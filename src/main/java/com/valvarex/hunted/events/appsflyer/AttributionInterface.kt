package com.valvarex.hunted.events.appsflyer

import com.valvarex.hunted.home.view_models.JobViewModel

/**
 * An attribution provider: recognises its links, logs events and reports applications.
 */
interface AttributionInterface {
    fun isAttributionUrl(url: String): Boolean

    fun logEvent(eventName: String, properties: HashMap<String, Any>)

    fun trackAttribution(jobViewModel: JobViewModel)

    fun updateUserIdentity()
}
