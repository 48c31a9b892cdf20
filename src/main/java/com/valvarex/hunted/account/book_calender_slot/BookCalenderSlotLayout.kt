/*
 * Inflated from XML, the layout binds its children in onFinishInflate, turns on JavaScript, shows
 * the progress bar while each page loads and starts the booking page. Callers then attach a close
 * handler and, optionally, a URL prefix whose request triggers a callback; both are kept in the
 * layout's own fields.
 */
package com.valvarex.hunted.account.book_calender_slot

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import com.valvarex.hunted.databinding.BookCalendarSlotLayoutBinding

/**
 * Calendly booking page in a web view, with a close icon. The page is loaded at inflation.
 */
class BookCalenderSlotLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Set in onFinishInflate, so setOnCloseClickListener throws if it is called before inflation
     * has finished.
     */
    private lateinit var binding: BookCalendarSlotLayoutBinding
    /**
     * Prefix compared against each intercepted request URL; while it is null, no request triggers
     * onUrlLoaded.
     */
    private var watchedUrl: String? = null
    private var onUrlLoaded: (() -> Unit)? = null

    fun setOnCloseClickListener(onClose: () -> Unit) {
        binding.iconImage.setOnClickListener { onClose() }
    }

    /**
     * onUrlLoaded runs on the main thread once the page requests a URL starting with url.
     */
    fun setOnUrlLoadedListener(url: String, onUrlLoaded: () -> Unit) {
        watchedUrl = url
        this.onUrlLoaded = onUrlLoaded
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = BookCalendarSlotLayoutBinding.bind(this)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = GONE
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                val watched = watchedUrl
                if (watched != null && request?.url?.toString()?.startsWith(watched) == true) {
                    // shouldInterceptRequest runs off the main thread, so the callback is posted
                    // to the view; a page that requests several matching URLs fires it once per
                    // request.
                    post { onUrlLoaded?.invoke() }
                }
                // Returning null lets the web view fetch the resource itself, so watching never
                // alters the page.
                return null
            }
        }
        binding.webView.loadUrl("https://calendly.com/website-example/customer-insight")
    }
}
