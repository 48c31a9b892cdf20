/*
 * Shows an external job page in a WebView, blocks or hides parts of it using a per-source config,
 * and reports page state and measured height through LiveData. setBoardConfig loads the config for
 * the view model's source and compiles the unwanted-URL pattern. bindViewModel gets the
 * activity-scoped ExternalJobInterceptHandler and adds observers that copy its flags and height
 * into viewModel.titleLiveData. Both must run before loading, because the client callbacks use
 * viewModel and interceptHandler with !!. The page's JavaScript sends its height to
 * MyJavaScriptInterface.resize, which sets webViewHeight and resized; getContentHeight reads both
 * under a lock on this view.
 */
package com.valvarex.hunted.external_jobs

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.base.components.ui.BaseWebView
import com.valvarex.hunted.domain.ExternalJobConfigResponseModel
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.ConfigurationSingleton
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils

import java.util.regex.Pattern

class ExternalJobWebView @JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int? = 0
) :
        BaseWebView(context, attributeSet) {

    /**
     * Set in both onPageStarted and onPageFinished; injectInterceptScripts does nothing while it
     * is null or empty.
     */
    var pageFinalUrl: String? = null
        private set
    /**
     * Stays null unless the config has a non-empty unwantedUrlRegex, and then matchesUnwantedUrl
     * returns false.
     */
    var patternMatcher: Pattern? = null
    private var jobConfig: ExternalJobConfigResponseModel.ExternalJobConfig? = null
    private var viewModel: ExternalJobViewModel? = null
    /**
     * The four observers are kept so that a later bindViewModel can remove them before it adds new
     * ones.
     */
    var expiredJobObserver: Observer<Boolean>? = null
    var externalJobObserver: Observer<Boolean>? = null
    var webViewHeightObserver: Observer<Float>? = null
    var accessDeniedObserver: Observer<Boolean>? = null
    /**
     * Once resize has set this, getContentHeight returns the JavaScript-reported height instead of
     * its estimate, and onProgressChanged stops triggering resizes.
     */
    private var resized: Boolean = false
    private var webViewHeight: Float = 0f
    private var interceptHandler: ExternalJobInterceptHandler? = null
    private var pageLoadCount: Int = 0
    /**
     * Progress at which the last resize was triggered; a new trigger needs a jump of more than 10
     * points from it.
     */
    private var lastProgress: Int = 0

    init {
        init()
    }

    /**
     * Returning true from the long-click listener consumes the event, so the default long-press
     * handling does not run.
     */
    override fun init() {
        super.init()
        setOnLongClickListener {
            return@setOnLongClickListener true
        }
        useCacheFirst()
        // Registered as "HtmlViewer", the name that triggerContentResize's javascript: URL calls.
        addJavascriptInterface(
            MyJavaScriptInterface(
                context,
                this
            ), "HtmlViewer"
        )
        webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // sourceLiveData goes false at every page start and back to true on finish or at
                // 60% progress.
                pageFinalUrl = url
                viewModel!!.sourceLiveData.postValue(false)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Bail out before touching the view model or loading scripts once the activity is
                // gone.
                if (!isActivityAlive()) return

                pageFinalUrl = url
                pageLoadCount++
                viewModel!!.sourceLiveData.postValue(true)
                injectInterceptedJavaScript()
                if (ConfigurationSingleton.getScriptByName(viewModel!!.referrer) != null && isActivityAlive()
                ) {
                    val script = ConfigurationSingleton.getScriptByName(viewModel!!.referrer)!!
                    view.loadUrl(script.script)
                }
                // After 1500 ms the hide script, resize and referrer script run again, so content
                // rendered after the finish event is also covered.
                Handler(Looper.getMainLooper()).postDelayed({ runDelayedScripts(view) }, 1500)
                triggerContentResize()
            }

            private fun runDelayedScripts(view: WebView) {
                if (!isActivityAlive()) return
                injectInterceptedJavaScript()
                triggerContentResize()
                if (ConfigurationSingleton.getScriptByName(viewModel!!.referrer) != null && isActivityAlive()
                ) {
                    val script = ConfigurationSingleton.getScriptByName(viewModel!!.referrer)!!
                    view.loadUrl(script.script)
                }
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            // Every request schedules runScriptOnLoad on the main thread 1500 ms later, so a page
            // with many subresources evaluates the referrer script many times.
            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                Logger.logDebug("shouldInterceptRequest $url")
                Handler(Looper.getMainLooper()).postDelayed(
                    { runScriptOnLoad(view) }, 1500
                )

                return when {
                    // A request whose URL contains "cmd:window_close" posts true to detailLiveData
                    // and gets an empty response, so nothing loads for it.
                    !TextUtils.isEmpty(url) && url.contains("cmd:window_close") && isActivityAlive() -> {
                        viewModel!!.detailLiveData.postValue(true)
                        BaseWebView.emptyResponse

                    }

                    matchesUnwantedUrl(url) -> {
                        Logger.logDebug("Matching Url$url")
                        BaseWebView.emptyResponse

                    }

                    else -> super.shouldInterceptRequest(view, url)
                }
            }

            // Uses evaluateJavascript rather than loadUrl, and passes the result to
            // onScriptEvaluated, which discards it.
            private fun runScriptOnLoad(view: WebView) {
                if (!isActivityAlive()) return

                val scriptItem = ConfigurationSingleton.getScriptByName(viewModel!!.referrer)

                scriptItem?.let { validItem ->
                    view.evaluateJavascript(validItem.script) { result -> onScriptEvaluated(result) }
                }
            }

            private fun onScriptEvaluated(jsonObject: String?) {}
        }
        setWebClientAsChrome(object : BaseWebView.WebChromeClientListener {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Every progress step re-injects the expired-job and external-job detection
                // scripts and the hide script.
                injectInterceptScripts(view)
                injectInterceptedJavaScript()
                if (newProgress >= 60 && !TextUtils.isEmpty(view.url) && view.url != "") {
                    viewModel!!.sourceLiveData.postValue(true)
                }
                // Example: progress 85 with lastProgress 0 triggers and stores 85; a later 90 is
                // skipped (difference 5), and 100 triggers again (difference 15).
                if (newProgress >= 80 && !resized && newProgress - lastProgress > 10) {
                    lastProgress = newProgress
                    triggerContentResize()
                    interceptHandler!!.detailsState.postValue(contentHeight.toFloat())
                }
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage) {}
        })
    }

    /**
     * Before resize, the height is max(native content height plus the 157 offset, screen height
     * minus the 60 offset). For example, 1200 against 1800 gives 1800. It locks this view, the
     * same lock resize uses from the JavaScript thread.
     */
    override fun getContentHeight(): Int = synchronized(this) {
        if (!resized) {
            webViewHeight = kotlin.math.max(
                super.getContentHeight() + Utils.dpToPxInt(157),
                AndroidHelper.appContext.resources.displayMetrics.heightPixels - Utils.dpToPxInt(60)
            ).toFloat()
        }
        Logger.logError("${pageLoadCount}webViewHeight:$webViewHeight")
        return webViewHeight.toInt()
    }

    private fun injectInterceptScripts(view: WebView) {
        if (TextUtils.isEmpty(pageFinalUrl)) return
        // jobConfig may be null here; it is passed through unchanged.
        interceptHandler!!.injectJobExpiredJs(view, jobConfig)
        interceptHandler!!.injectExternalJobJs(view, jobConfig)
    }

    private fun triggerContentResize() {
        // scrollHeight is in CSS pixels; resize multiplies it by display density to get device
        // pixels.
        loadUrl("javascript:HtmlViewer.resize(document.body.scrollHeight)")
    }

    private fun matchesUnwantedUrl(url: String): Boolean {
        return patternMatcher?.matcher(url)?.find() ?: false
    }

    /**
     * Empty when there is no config or no hideIdsJS, which makes injectInterceptedJavaScript do
     * nothing.
     */
    private fun getInterceptedJavaScript(): String =
            jobConfig?.hideIdsJS ?: ""

    class MyJavaScriptInterface(
        private val context: Context,
        private val webView: ExternalJobWebView,
    ) {
        /**
         * JavascriptInterface methods are called on a WebView background thread, so the lock is
         * shared with getContentHeight and postValue is used. Example: scrollHeight 1000 at
         * density 3 stores 3000.
         */
        @JavascriptInterface
        fun resize(height: Float) {
            synchronized(webView) {
                webView.webViewHeight = height * context.resources.displayMetrics.density
                webView.resized = true
            }
            webView.interceptHandler!!.detailsState.postValue(webView.webViewHeight)
            Logger.logError("webViewHeight:---" + webView.webViewHeight)
        }

        @JavascriptInterface
        fun showHTML(html: String?) {
            // Posted to the main thread; the current content height is written into statusCode,
            // the same field webViewHeightObserver fills.
            Handler(Looper.getMainLooper()).post {
                val responseModel = webView.viewModel!!.titleLiveData.value ?: ExternalHtmlResponseModel()
                responseModel.statusCode = webView.contentHeight
                webView.viewModel!!.titleLiveData.postValue(responseModel)
            }
        }
    }

    fun injectInterceptedJavaScript() {
        if (isActivityAlive() && getInterceptedJavaScript().isNotEmpty()) {
            loadUrl(getInterceptedJavaScript())
        }
    }

    /**
     * When the new config has no regex, any previously compiled patternMatcher is left in place.
     */
    suspend fun setBoardConfig(viewModel: ExternalJobViewModel) {
        this.viewModel = viewModel
        val source = viewModel.source
        jobConfig =
                JobSeekerSingleton.getExternalJobConfigMap()[source]
        if (jobConfig != null && !TextUtils.isEmpty(jobConfig!!.unwantedUrlRegex)) {
            patternMatcher = Pattern.compile(jobConfig!!.unwantedUrlRegex)
        }
    }

    fun bindViewModel(appCompatActivity: AppCompatActivity?, viewModel: ExternalJobViewModel) {
        this.viewModel = viewModel
        // The handler is scoped to the activity, so every view bound to the same activity shares
        // its LiveData.
        interceptHandler = ViewModelProvider(appCompatActivity!!)[ExternalJobInterceptHandler::class.java]
        interceptHandler?.apply {
            // Removing the previous observers first keeps repeated binds from stacking duplicates.
            // The flags are then reset with value, which must run on the main thread; any
            // exception here is ignored.
            try {
                expiredJobObserver?.let {
                    jobExpired.removeObserver(it)
                }
                externalJobObserver?.let {
                    externalJob.removeObserver(it)
                }
                webViewHeightObserver?.let {
                    detailsState.removeObserver(it)
                }
                accessDeniedObserver?.let {
                    accessDenied.removeObserver(it)
                }
                jobExpired.value = false
                externalJob.value = false
                accessDenied.value = false
            } catch (_: Exception) {
            }

            // Mapping used below: jobExpired sets ready, externalJob sets expired and accessDenied
            // sets cached on the shared title model.
            expiredJobObserver = Observer<Boolean> {
                // A false value is ignored, so the false delivered when observation starts after
                // the reset leaves the model alone.
                if (!it!!) return@Observer
                val htmlResponseModel = viewModel.titleLiveData.value ?: ExternalHtmlResponseModel()
                htmlResponseModel.ready = true
                viewModel.titleLiveData.value = htmlResponseModel
            }
            jobExpired.run {
                expiredJobObserver?.let {
                    observe(appCompatActivity, it)
                }
            }
            externalJobObserver = Observer<Boolean> {
                if (!it!!) return@Observer
                val htmlResponseModel = viewModel.titleLiveData.value ?: ExternalHtmlResponseModel()
                htmlResponseModel.expired = true
                viewModel.titleLiveData.value = htmlResponseModel
            }
            externalJob.run {
                externalJobObserver?.let {
                    observe(appCompatActivity, it)
                }
            }
            accessDeniedObserver = Observer<Boolean> {
                if (!it!!) return@Observer
                val htmlResponseModel = viewModel.titleLiveData.value ?: ExternalHtmlResponseModel()
                htmlResponseModel.cached = true
                viewModel.titleLiveData.value = htmlResponseModel
            }
            accessDenied.run {
                accessDeniedObserver?.let {
                    observe(appCompatActivity, it)
                }
            }
            // Every posted height, from resize or from onProgressChanged, is stored as statusCode
            // on the title model.
            webViewHeightObserver = Observer<Float> {
                val htmlResponseModel = viewModel.titleLiveData.value ?: ExternalHtmlResponseModel()
                htmlResponseModel.statusCode = it.toInt()
                Logger.logError("webViewHeight posted" + htmlResponseModel.statusCode)
                viewModel.titleLiveData.value = htmlResponseModel
            }
            detailsState.run {
                webViewHeightObserver?.let {
                    observe(appCompatActivity, it)
                }
            }
        }
    }
}
