/*
 * Implements the attribution interface on top of the AppsFlyer singleton. Events are sent with the
 * application context, and the customer id follows the current job seeker.
 */
package com.valvarex.hunted.events.appsflyer

import com.appsflyer.AppsFlyerLib
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton

object AppsFlyerEventManager : AttributionInterface {

    /**
     * OneLink short links live on onelink.me.
     */
    override fun isAttributionUrl(url: String): Boolean = url.contains("onelink.me")

    override fun logEvent(eventName: String, properties: HashMap<String, Any>) {
        AppsFlyerLib.getInstance().logEvent(AndroidHelper.appContext, eventName, properties)
    }

    override fun trackAttribution(jobViewModel: JobViewModel) {
        // A job without an id is logged with an empty job_id.
        logEvent("application_done", hashMapOf("job_id" to (jobViewModel.jobId ?: "")))
    }

    override fun updateUserIdentity() {
        // When no job seeker is stored, a null id is passed.
        AppsFlyerLib.getInstance().setCustomerUserId(JobSeekerSingleton.getJobSeeker()?.id)
    }
}
