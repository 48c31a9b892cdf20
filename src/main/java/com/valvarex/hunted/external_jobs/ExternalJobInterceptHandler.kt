/*
 * Runs JavaScript from the config in a WebView to detect whether an external job page has expired,
 * is an external job, or denies access, and publishes each finding as LiveData. The WebView's
 * result string comes back through a stored ValueCallback to the matching handler. Each inject
 * method skips its script once its own flag is true or access is denied.
 */
package com.valvarex.hunted.external_jobs

import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvarex.hunted.domain.ExternalJobConfigResponseModel

class ExternalJobInterceptHandler : ViewModel() {

    val jobExpired = MutableLiveData<Boolean>()
    val externalJob = MutableLiveData<Boolean>()
    val detailsState = MutableLiveData<Float>()
    val accessDenied = MutableLiveData<Boolean>()


    private val jobExpiredCallback =
        ValueCallback { url: String? -> onJobExpiredUrl(url) }
    private val external =
        ValueCallback { url: String? -> onExternalJobUrl(url) }


    private fun onJobExpiredUrl(
        url: String?
    ) {
        // evaluateJavascript returns its result as JSON, so a string result arrives wrapped in
        // quotes; replacing them with spaces and trimming turns a quoted EXPIRED_JOB into plain
        // EXPIRED_JOB.
        val result = url?.replace('"', ' ', true)?.trim()
        // "true" is matched against the unmodified value, the other results against the cleaned one
        if ("true".equals(url, ignoreCase = true)
            && jobExpired.value != true
        ) {
            jobExpired.value = true
        } else {
            if ("ACCESS_DENIED".equals(result, ignoreCase = true)) {
                accessDenied.value = true
            } else if ("EXPIRED_JOB".equals(result, ignoreCase = true)) {
                jobExpired.value = true
            }
        }
    }

    private fun onExternalJobUrl(
        url: String?
    ) {
        var url = url
        // Here "true" is compared after cleaning, so both a boolean true and a quoted "true" set
        // externalJob.
        url = url?.replace('"', ' ', true)?.trim()
        if ("true".equals(url, ignoreCase = true)
            && externalJob.value != true
        ) {
            externalJob.value = true
        } else {
            if ("ACCESS_DENIED".equals(url, ignoreCase = true)) {
                accessDenied.value = true
            } else if ("EXTERNAL_JOB".equals(url, ignoreCase = true)) {
                externalJob.value = true
            }
        }
    }


    fun injectJobExpiredJs(
        webView: WebView, config: ExternalJobConfigResponseModel.ExternalJobConfig?
    ) {
        // Once the job is known to be expired or access is denied, further calls stop evaluating
        // the script.
        if (jobExpired.value != true && accessDenied.value != true && config != null) {
            val jobExpiredJS = config.jobExpiredJS
            if (jobExpiredJS != null) {
                webView.evaluateJavascript(jobExpiredJS, jobExpiredCallback)
            }
        }
    }

    fun injectExternalJobJs(webView: WebView, config: ExternalJobConfigResponseModel.ExternalJobConfig?) {
        // A null config or a null externalJobJS means nothing is evaluated.
        if (externalJob.value != true && accessDenied.value != true && config != null) {
            val externalJobJS = config.externalJobJS
            if (externalJobJS != null) {
                webView.evaluateJavascript(externalJobJS, external)
            }
        }
    }

    companion object
}
