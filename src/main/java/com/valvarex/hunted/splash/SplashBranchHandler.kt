/*
 * Decides how the splash screen routes the launch intent. start() handles simple cases directly:
 * no link on a repeat launch, a link to one of the configured websites, or a link with a
 * redirectTo parameter. These go to handleBranchResponse or markSplashComplete, and the last link
 * open is recorded. Any other launch waits for attribution responses, which are counted in a
 * LiveData observed on the activity, then merged and passed to processDeepLink. AppsFlyer
 * listening runs only on a first launch without a link, or for AppsFlyer-type links.
 */
package com.valvarex.hunted.splash

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.events.appsflyer.AppsFlyerDeepLinkHandler
import com.valvarex.hunted.events.base.AttributionHelper
import com.valvarex.hunted.events.base.AttributionType
import com.valvarex.hunted.events.base.BaseDeeplinkHandler
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Logger
import kotlinx.coroutines.launch
import org.json.JSONObject
import android.content.Intent

class SplashBranchHandler(
    activity: BaseActivity,
    intent: Intent,
    splashViewModel: SplashViewModel
) : BaseDeeplinkHandler(activity, intent, splashViewModel) {

    /**
     * Built from the same activity, intent and view model; start() uses it only to listen for
     * AppsFlyer deep link responses.
     */
    private val appsFlyerHandler =
        AppsFlyerDeepLinkHandler(activity, intent, splashViewModel)

    /**
     * Copies known query parameters of the intent URI into JSON, and verification_code falls back
     * to verificationCode. With org.json, putting null removes the key, so absent parameters leave
     * no entry and a null URI gives an empty object.
     */
    private fun buildDeeplinkParams(): JSONObject {
        val uri = intent?.data
        return JSONObject().apply {
            put("redirectTo", uri?.getQueryParameter("redirectTo"))
            put("jobId", uri?.getQueryParameter("jobId"))
            put("jobIdList", uri?.getQueryParameter("jobIdList"))
            put("articleId", uri?.getQueryParameter("articleId"))
            put(
                "verification_code",
                uri?.getQueryParameter("verification_code") ?: uri?.getQueryParameter("verificationCode")
            )
            put("email", uri?.getQueryParameter("email"))
        }
    }
    /**
     * Handles paths with a "jobs" segment: the last segment is split on hyphens and its first
     * piece becomes the job id. For example, /jobs/482-senior-designer gives jobId "482" and
     * redirectTo "jobPage". Any other path returns an empty object.
     */
    private fun buildJobParams(): JSONObject {
        val uri = intent?.data
        return JSONObject().apply {
            if (uri?.pathSegments?.contains("jobs") == true && uri != null) {
                uri.lastPathSegment?.split("-")?.firstOrNull()?.let { jobId ->
                    put("jobId", jobId)
                    put("redirectTo", "jobPage")
                }
            }
        }
    }
    /**
     * Matches by substring, so any URL containing one of the four site URL resources counts, even
     * if it appears only in the query.
     */
    private fun isWebsiteUri(uri: Uri): Boolean {
        val url = uri.toString()
        return url.contains(AndroidHelper.appContext.getString(R.string.staging_test_web_site_url)) ||
                url.contains(AndroidHelper.appContext.getString(R.string.staging_web_site_url)) ||
                url.contains(AndroidHelper.appContext.getString(R.string.production_web_site_url)) ||
                url.contains(AndroidHelper.appContext.getString(R.string.production_www_web_site_url))
    }
    suspend fun start() {
        val uri = intent?.data
        val type = AttributionHelper.detectType(intent?.data?.toString() ?: "")

        val isEmptyUri = uri == null
        // True only when there is no URI and the flag was never cleared, so a link on first launch
        // is routed like a repeat launch.
        val isAppOpeningFirstTime =
            isEmptyUri && AndroidHelper.getSecurePreferences().getBooleanKey("isAppOpeningFirstTime", true)
        var handled = false

        // A URI that is neither a website link nor carries redirectTo leaves handled false and
        // goes on to the attribution wait below.
        if (!isAppOpeningFirstTime) {
            if (uri == null) {
                try {
                    markSplashComplete()
                } catch (e: Exception) {
                    // A failing markSplashComplete is retried once; a second failure propagates
                    // out of start().
                    markSplashComplete()
                }
                handled = true
            } else {
                try {
                    when {
                        isWebsiteUri(uri) -> {
                            handleBranchResponse(buildJobParams(), uri, AttributionType.Website)
                            handled = true
                        }

                        // Website links are checked first, so a website link with redirectTo uses
                        // the job params, not the query params.
                        uri.queryParameterNames.contains("redirectTo") -> {
                            handleBranchResponse(buildDeeplinkParams(), uri, type)
                            handled = true
                        }
                    }
                } catch (e: Exception) {
                    // A failure while routing a link finishes the splash instead of falling back
                    // to attribution.
                    markSplashComplete()
                    handled = true
                }
            }
        }

        // Errors in recording the link open are only logged and do not stop the flag from being
        // cleared.
        if (handled) {
                try {
                    UtmLinkProcessorHelper.processLastLinkOpen(uri)
                } catch (e: Exception) {
                    Logger.logError(e.message)
                }
            AndroidHelper.getSecurePreferences().putBoolean("isAppOpeningFirstTime", false)
            return
        }
        // Number of deeplink responses that must arrive before the link is processed
        val deepLinksProcessedCount = 1
        // Counts attribution responses; the observer acts once the count reaches
        // deepLinksProcessedCount.
        val totalDeeplinkOptions = MutableLiveData<Int>()
        totalDeeplinkOptions.value = 0
        var appsFlyerJsonResponse: JSONObject? = null
        var branchJsonResponse: JSONObject? = null

        // The observer is bound to the activity lifecycle; the initial value 0 is below the
        // threshold and is ignored.
        totalDeeplinkOptions.observe(activity, Observer { responseSize ->
            if (responseSize >= deepLinksProcessedCount) {
                val appsResponse = appsFlyerJsonResponse
                val branchResponse = branchJsonResponse

                // Branch values override AppsFlyer values when both responses are present
                val latestJsonResponse =
                    if (appsResponse != null && branchResponse != null) {
                        // Branch keys are written into the AppsFlyer object itself, which is then
                        // used as the result.
                        val keys = branchResponse.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            appsResponse.put(key, branchResponse.get(key))
                        }
                        appsResponse
                    } else {
                        // If only one response exists, it is used as is; if neither exists, null
                        // is passed on.
                        appsResponse ?: branchResponse
                    }

                activity.lifecycleScope.launch {
                    AndroidHelper.getSecurePreferences().putBoolean("isAppOpeningFirstTime", false)
                    try {
                        processDeepLink(latestJsonResponse, uri, type)
                    } catch (e: Exception) {
                        // If processing throws, routing falls back to the link's own query params.
                        handleBranchResponse(buildDeeplinkParams(), uri, type)
                    }
                }
            }
        })
        val shouldProcessAppsFlyer =
            isAppOpeningFirstTime ||
                    type == AttributionType.Appsflyer

        // For example, a repeat launch with a non-AppsFlyer link lacking redirectTo skips
        // AppsFlyer. The counter becomes 1 at once, and the observer processes with no attribution
        // data.
        totalDeeplinkOptions.value =
            totalDeeplinkOptions.value!! + if (shouldProcessAppsFlyer) 0 else 1

        if (shouldProcessAppsFlyer) {
            // The argument passed is whether the link was detected as AppsFlyer type.
            appsFlyerHandler.initiateDeeplinkListener(
                type == AttributionType.Appsflyer
            ) { response ->
                synchronized(Any::class.java) {
                    appsFlyerJsonResponse = response
                    // The increment is posted to the main looper because LiveData.setValue must
                    // run on the main thread.
                    Handler(Looper.getMainLooper()).post {
                        totalDeeplinkOptions.value = totalDeeplinkOptions.value!! + 1
                    }
                }
            }

            // Fallback when no AppsFlyer response arrives in time
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs 2500 ms after listening starts, whether or not a response has arrived.
                handleDelayedDeeplink(
                    totalDeeplinkOptions,
                    deepLinksProcessedCount,
                    type,
                    this@SplashBranchHandler,
                    uri
                )
            }, 2500)
        }
    }

    /**
     * Processes with no attribution data only if the counter is still below the threshold and the
     * link is not AppsFlyer type, so AppsFlyer links rely on the listener alone. Failure falls
     * back to query params, as in the observer. This path does not clear the first-launch flag.
     */
    private fun handleDelayedDeeplink(
        totalDeeplinkOptions: MutableLiveData<Int>,
        totalAttributionSource: Int,
        attributionType: AttributionType,
        splashBranchDeeplinkHandlerInstance: SplashBranchHandler,
        uri: Uri?
    ) {
        if (totalDeeplinkOptions.value!! < totalAttributionSource &&
            AttributionType.Appsflyer != attributionType
        ) {
            activity.lifecycleScope.launch {
                try {
                    splashBranchDeeplinkHandlerInstance.processDeepLink(null, uri, attributionType)
                } catch (e: Exception) {
                    handleBranchResponse(
                        buildDeeplinkParams(),
                        uri,
                        attributionType
                    )
                }
            }
        }
    }
}
