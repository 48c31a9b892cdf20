/*
 * Sends find-jobs analytics events through MixPanelEventManager: one per job API page request, one
 * when a search response opens the screen, and one per sentiment click. Each method creates an
 * AnalyticsBuilder from an event name, action and screen, adds string properties, then sends it.
 */
package com.valvarex.hunted.home.find_job

import com.valvarex.hunted.domain.SearchApiPostRequestModel
import com.valvarex.hunted.domain.SearchJobResponse
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.experiment.ExperimentUtils
import com.valvarex.hunted.home.HomeScreenEventHelper
import com.valvarex.hunted.home.MenuItem
import com.valvarex.hunted.home.view_models.JobCardViewModel
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils

object HomePageMixpanelHelper {

    @JvmStatic
    fun trackJobApiRequest(page: Int) {
        val builder = AnalyticsBuilder.create("job_api_request", "api_call", "find_jobs")
        // The page number is sent as a string property.
        builder.addProperty("page_no", page.toString())
        MixPanelEventManager.sendEvents(builder)
    }

    @JvmStatic
    suspend fun sendFindJobOpenEvent(response: SearchJobResponse, list: List<*>, isGrouped: Boolean, model: SearchApiPostRequestModel?) {
        // Any exception, including a failed null assertion below, is caught and dropped, so the
        // event goes unsent and nothing is thrown to the caller.
        try {
            val builder = AnalyticsBuilder.create("find_jobs_open", "open", HomeScreenEventHelper.getScreenName(MenuItem.HOME))
            builder.addProperty("ItemCount", list.size.toString())
            builder.addProperty("IsGrouped", isGrouped.toString())
            builder.addProperty("liquidity", response.getTotalResultCount())
            val logoExperiment = ExperimentUtils.isLogoExperimentJuly22On()
            builder.addProperty("logo_experiment_july_22",if(logoExperiment) "Yes" else "No")
            // Title is added only when a request model is given.
            model?.apply {
                builder.addProperty("Title", this.micro)
            }
            // Distance is measured to the fourth item (index 3) and is added only when the list
            // holds five or more items; with exactly 4 items it is skipped.
            if (list.size > 4) {
                builder.addProperty("Distance", Utils.getDistanceDifference(
                    JobSeekerSingleton.getJobSeeker()!!,
                    ((list[3])!! as JobCardViewModel).job,
                    AndroidHelper.appContext
                ))
            }
            MixPanelEventManager.sendEvents(builder)
        } catch (e: Exception) {}
    }

    @JvmStatic
    fun trackSentimentClick(sentiment: String?) {
        val builder = AnalyticsBuilder.create("sentiment_tracker","button_clicked","find_jobs")
        // The source screen is set explicitly to the same screen name passed to create.
        builder.sourceScreenName = "find_jobs"
        builder.addProperty("sentiment", sentiment)
        MixPanelEventManager.sendEvents(builder)
    }
}
