/*
 * Shows one web page full screen from a URL passed in the launching intent, with a close image and
 * back navigation through the page history. onCreate inflates the binding, then calls
 * setupListeners, which starts the load and wires the close button. A WebViewClient hides the
 * progress bar shortly after each page finishes. The binding must be set before setupListeners
 * runs, because every method here reads it.
 */
package com.valvarex.hunted.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.base.components.ui.BaseWebView
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.WebviewContentLayoutBinding

/*
Opens the url passed in the intent, sending the auth token as a request header
 */
class ActivityForWebviewOnly : BaseActivity() {
    private lateinit var binding: WebviewContentLayoutBinding
    override fun getScreenName() = "jobSourceActivityForWebviewOnly"


    private fun setupListeners() {

        loadWebPage()

        binding.image.setOnClickListener { finishActivity(it) }

    }


    private fun finishActivity(it: View) {

        finish()

    }


    private fun loadWebPage() {

        try {

            // A missing urlToOpen extra throws at the non-null assertion, and the catch below
            // closes the screen.
            val urlToOpen = intent.getStringExtra("urlToOpen")!!

            val extraHeaders = hashMapOf<String, String>().apply {

                put("AUTH-TOKEN", getSearchQuery())
            }
            binding.webView.loadUrl(urlToOpen, extraHeaders)


        } catch (e: Exception) {
            finish()

        }

        val webView = findViewById<BaseWebView>(R.id.webView)!!

        webView.webViewClient =
            object : WebViewClient() {

                override fun onPageFinished(view: WebView, url: String?) {
                    // The progress bar is hidden 100 ms after the page finishes, posted to the
                    // main looper because views may only be changed on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed(
                        { hideLoader(this@ActivityForWebviewOnly) },
                        100
                    )
                }

            }

    }

    private fun hideLoader(activity: ActivityForWebviewOnly) {

        with(activity) {

            binding.progressBar.visibility = View.GONE

        }

    }

    override fun onBackPressed() {

        // Back first steps through pages visited inside the WebView and leaves the activity only
        // once there is no history left.
        if (binding.webView.canGoBack()) {

            binding.webView.goBack() // Navigate back if WebView has history

        } else {

            super.onBackPressed() // Perform default back navigation

        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebviewContentLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()

    }
}
