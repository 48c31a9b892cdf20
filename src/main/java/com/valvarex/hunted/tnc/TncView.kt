/*
 * Loads a terms or policy page into a web view, sending the token as an AUTH-TOKEN header, and
 * then runs the model's JavaScript URL against the page. The script runs on every progress update
 * and when the page finishes. It runs again through runnable at 1.5, 5, 10 and 15 seconds after
 * each finish. loadTermsPage stores tncModel and uses binding, which is only set in
 * onFinishInflate, so that method must be called after inflation.
 */
package com.valvarex.hunted.tnc

import android.content.Context
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.base.components.ui.BaseWebView
import com.valvarex.hunted.chatbot.api_model.TAndCModel
import com.valvarex.hunted.databinding.TncLayoutBinding
import com.valvarex.hunted.util.Logger
import java.util.HashMap

class TncView @JvmOverloads constructor(context: Context?, attributeSet: AttributeSet? = null, defStyleRes: Int = 0):
    RelativeLayout(context, attributeSet, defStyleRes) {
    lateinit var binding: TncLayoutBinding
    lateinit var tncModel: TAndCModel
    // Re-runs the model's script on the loaded page
    val runnable: Runnable = Runnable { reloadTncPage() }
    private fun loadTncUrl(tncModel: TAndCModel?) {
        if(tncModel == null)
            return
        // A null script makes the method return without loading anything.
        binding.webView?.loadUrl(tncModel.script ?: return)
    }
    private fun reloadTncPage() {
        // The guard is needed because reading the lateinit tncModel before loadTermsPage assigns
        // it would throw.
        if(!this::tncModel.isInitialized)
            return
        loadTncUrl(tncModel)
    }
    fun loadTermsPage(activity: AppCompatActivity, tncModel: TAndCModel, token: String) {
        this.tncModel = tncModel
        val headers = HashMap<String, String>()
        headers["AUTH-TOKEN"] = token
        Logger.logDebug("Term and condition url - "+ tncModel.url!!)
        binding.webView.loadUrl(tncModel.url!!, headers)

        binding.webView.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // Once the activity is finishing, no script is loaded and no reruns are queued.
                if(activity.isFinishing)
                    return
                loadTncUrl(tncModel)
                // handler is the view's own and is null when the view is not attached, in which
                // case nothing is posted; each page finish queues four more runs, so a page that
                // finishes twice queues eight.
                handler?.postDelayed(runnable, 1500)
                handler?.postDelayed(runnable, 5000)
                handler?.postDelayed(runnable, 10000)
                handler?.postDelayed(runnable, 15000)
            }
            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?
            ) {
            }
        }
        binding.webView.setWebClientAsChrome(object: BaseWebView.WebChromeClientListener{
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if(activity.isFinishing)
                    return
                loadTncUrl(tncModel)
                // The progress bar hides at 50% progress rather than at completion, while the
                // script still loads on every update.
                if(newProgress >= 50) {
                    binding.progressBar.visibility = GONE
                }
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?) {

            }

        })
    }

    // Pending script runs are dropped while the view still has its handler.
    override fun onDetachedFromWindow() {
        removeCallbacks(runnable)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding attaches to this view's already-inflated children.
        binding = TncLayoutBinding.bind(this)
    }
}
