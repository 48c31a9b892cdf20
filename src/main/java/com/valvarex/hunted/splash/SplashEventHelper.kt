/*
 * Builds analytics events for the splash screen and sends each one through MixPanelEventManager as
 * soon as it is built. Deep-link events carry the link, the attribution type and a destination
 * label derived from the response's redirectTo. Mass-apply events record only how many job ids
 * there were. Screen-open events record the intent's data URI.
 */
package com.valvarex.hunted.splash

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.base.AttributionType
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import org.json.JSONObject

object SplashEventHelper {

  @JvmStatic
  fun trackDeepLink(
    jsonObject: JSONObject,
    uri: Uri?,
    type: AttributionType?
  ) {
    val builder = AnalyticsBuilder.create(
        eventName = "deep_link",
        action = "api_call",
        screenName = getSource()
    )
    uri?.let { builder.addProperty("link_url", it.toString()) }
    type?.let { builder.addProperty("name", it.name) }
    var destination: String? = null
    val redirectTo = jsonObject.opt("redirectTo")
        ?.toString()
    val jobId = jsonObject.opt("jobId")
        ?.toString()
    // Maps redirectTo to a destination label; unknown values, a missing key and massApplyPopup
    // leave destination null, so no destination property is sent.
    when (redirectTo) {
      "jobPage" -> {
        // A jobPage link with a non-empty jobId lands on job_card, otherwise on home_page; a
        // missing jobId arrives here as null and counts as empty.
        destination = if (!TextUtils.isEmpty(jobId)) "job_card" else "home_page"
      }

      "massApplyPopup" -> {}

      "resetPassword" -> {
        destination = "reset_password"
      }

      "articlePage" -> {
        // articlePage is passed through unchanged as the label.
        destination = redirectTo
      }

      "application" -> {
        destination = "applicationPage"
      }

      "applied_applications" -> {
        destination = "applied_jobs_application_page"
      }

      "profile" -> {
        destination = "profile_page"
      }
    }
    destination?.let { builder.addProperty("destination", it) }
    MixPanelEventManager.sendEvents(builder)
  }

  @JvmStatic
  fun trackMassApply(jobIds: List<Any?>) {
    val builder = AnalyticsBuilder.create(
        eventName = "mass_apply",
        action = "api_call",
        screenName = getSource()
    )
    builder.withSourceScreenAction("mass_apply")
    // Only the number of ids is reported, as a string; null entries in the list still count.
    builder.addProperty("count", jobIds.size.toString())
    MixPanelEventManager.sendEvents(builder)
  }

  @JvmStatic
  fun trackScreenOpen(
    screenName: String,
    intent: Intent
  ) {
    val builder = AnalyticsBuilder.create(eventName = screenName, action = "open", screenName = screenName)
    val linkUrl = intent.data
    linkUrl?.let { builder.addProperty("link_url", it.toString()) }
    MixPanelEventManager.sendEvents(builder)
  }

  private fun getSource(): String {
    return "splash"
  }
}
