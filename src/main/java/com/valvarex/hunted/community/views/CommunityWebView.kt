/*
 * A web view that reports a height for its page and publishes it through LiveData. Until page
 * JavaScript calls `resize`, the height is the content height plus 157dp, capped at screen height
 * minus 60dp. Once `resize` has run, the height is whatever the page reported, converted to
 * pixels. `doClearCache` clears the cache once and then stores a flag so later calls skip it.
 */
package com.valvarex.hunted.community.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import com.base.components.ui.BaseWebView
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Utils

class CommunityWebView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseWebView(context, attrs, defStyleAttr) {
    /**
     * Set only from JavaScript through `resize`; once true, getContentHeight stops overwriting the
     * height from the page.
     */
    private var heightSet = false
    var webViewHeightLiveData: MutableLiveData<Float> = MutableLiveData()
    override fun getContentHeight(): Int {
        if (!heightSet) {
            // Example: if 157dp converts to 471px and 60dp to 180px, then content of 1000px on a
            // 2400px screen gives min(1471, 2220) = 1471.
            webViewHeightLiveData.value =
                (super.getContentHeight() + Utils.dpToPxInt(157))
                    .coerceAtMost(AndroidHelper.appContext.resources.displayMetrics.heightPixels - Utils.dpToPxInt(60))
                    .toFloat()
        }
        // Returns the published value when one exists, otherwise the same capped figure. After
        // `resize`, this returns the page's height once its posted value has arrived.
        return if (webViewHeightLiveData.value != null) webViewHeightLiveData.value!!.toInt() else (super.getContentHeight() + Utils.dpToPxInt(
            157
        ))
            .coerceAtMost(AndroidHelper.appContext.resources.displayMetrics.heightPixels - Utils.dpToPxInt(
                60
            ))
    }

    suspend fun doClearCache() {
        // The flag defaults to true, so the cache is cleared on the first call only.
        if (
            !AndroidHelper.getSecurePreferences().getBooleanKey(
                "removeCaching",
                true
            )
        ) return
        // `true` also removes the cache files on disk, not just the in-memory cache.
        this.clearCache(
            true
        )
        AndroidHelper.getSecurePreferences().putBoolean(
            "removeCaching",
            false
        )
    }


    /**
     * WARNING: Do not remove or modify the name or implementation of the methods of this class, since they are called from JavaScript
     */
    class CommunityWebViewInterface(private val webView: CommunityWebView, private val context: Context) {
        @JavascriptInterface
        fun resize(height: Float) {
            webView.heightSet = true
            // Page heights are in CSS pixels, so multiplying by density gives device pixels.
            // postValue is used because JavaScript interface calls do not run on the main thread.
            webView.webViewHeightLiveData.postValue(height * context.resources.displayMetrics.density)
        }
    }
}
