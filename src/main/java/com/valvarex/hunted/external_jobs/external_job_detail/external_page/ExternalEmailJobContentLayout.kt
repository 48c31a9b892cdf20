/*
 * Shows an external job page in a web view, with a header and a bar of apply buttons, and keeps
 * the buttons and the web view's height in step with the view model. onFinishInflate binds the
 * child views, shows the apply button and sizes the web view to half the screen height. setData
 * must run after that: it sets up the web view, loads the URL, binds the apply button and the
 * title, then starts observing the view model. Each title update sets the apply button's text or
 * visibility, shows or hides the button bar by job source, and resizes the web view to its
 * content.
 */
package com.valvarex.hunted.external_jobs.external_job_detail.external_page

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ExternalEmailJobContentLayoutBinding
import com.valvarex.hunted.external_jobs.ExternalHtmlResponseModel
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.job_details.ui.ExperimentalButtonLayout
import com.valvarex.hunted.util.Utils

class ExternalEmailJobContentLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in onFinishInflate, so any member that reads it before inflation finishes throws.
     */
    private lateinit var binding: ExternalEmailJobContentLayoutBinding
    lateinit var experimentalButtonLayout: ExperimentalButtonLayout
    lateinit var externalJobViewModel: ExternalJobViewModel
    /**
     * Read from the web view on each access, so it throws until the binding exists.
     */
    val pageFinalUrl: String?
        get() = binding.webView.pageFinalUrl
    /**
     * When true, a ready HTML response hides the apply button instead of relabelling it.
     */
    var applyAllButtonVisible: Boolean = false

    /**
     * Both observers follow the activity's lifecycle; each call registers another pair of
     * observers.
     */
    private fun observeViewModel(activity: AppCompatActivity, externalViewModel: ExternalJobViewModel) {
        externalJobViewModel = externalViewModel
        externalViewModel.sourceLiveData.observe(activity) {
            this.onLoadingChanged(it)
        }
        externalViewModel.titleLiveData.observe(activity) { onHtmlResponse(externalViewModel, it) }
    }

    fun setObserver(activity: AppCompatActivity) {
    }

    private fun onLoadingChanged(isLoading: Boolean?) {
        if (isLoading == false) {
            binding.progressBar.visibility = View.VISIBLE
            return
        }
        // This early return means a repeated value does not enable the apply button again.
        if (binding.progressBar.visibility == View.GONE) return
        binding.progressBar.visibility = View.GONE
        experimentalButtonLayout.setApplyButtonEnabled(true)
    }

    private fun onHtmlResponse(
        externalJobViewModel: ExternalJobViewModel,
        htmlModel: ExternalHtmlResponseModel,
    ) {
        // Only a ready response changes the apply button; a response that is not ready leaves it
        // as it is but still rebinds the source and resizes.
        if (applyAllButtonVisible && htmlModel.ready) {
            experimentalButtonLayout.applyButton.visibility = GONE
        } else if (htmlModel.ready) {
            experimentalButtonLayout.setApplyButtonText("Try with another job!")
            experimentalButtonLayout.applyButton.visibility = VISIBLE
        }

        // Throws if the view model has no job view model.
        bindJobSource(externalJobViewModel.jobViewModel!!)
        adjustWebViewHeight(false)
    }

    private fun bindJobSource(jobViewModel: JobViewModel) {
        val url = jobViewModel.job?.source
        // TextUtils.isEmpty is true for both null and "", so a job with no source hides the whole
        // button bar.
        binding.applyButtons.buttonLayout.visibility =
            if (TextUtils.isEmpty(url)) GONE else VISIBLE
    }

    private fun adjustWebViewHeight(isCustomHtml: Boolean) {
        if (isCustomHtml) {
            val layoutParams = binding.webView.layoutParams
            layoutParams.height = Utils.getScreenHeightHalf(context)
        } else {
            val contentHeight = binding.webView.contentHeight
            // contentHeight is 0 until the page has content, and in that case the height is left
            // as it was.
            if (contentHeight > 0) {
                binding.webView.layoutParams.height = contentHeight
            }
        }
        // Setting the same params object again goes through setLayoutParams, so the changed height
        // is applied.
        binding.webView.layoutParams = binding.webView.layoutParams
        binding.webView.requestLayout()
    }

    suspend fun setData(activity: AppCompatActivity, externalViewModel: ExternalJobViewModel) {
        binding.webView.bindViewModel(activity, externalViewModel)
        binding.webView.setBoardConfig(externalViewModel)
        // A null url or job view model throws here and propagates to the caller. Observing comes
        // last, so callbacks only reach a web view that is already set up.
        binding.webView.loadUrl(externalViewModel.url!!)
        experimentalButtonLayout.bindApplyButton(externalViewModel.jobViewModel!!)
        binding.sonicHeader.root.setTitle(externalViewModel.title ?: "")
        observeViewModel(activity, externalViewModel)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ExternalEmailJobContentLayoutBinding.bind(this)
        experimentalButtonLayout = binding.applyButtons.root
        experimentalButtonLayout.showApplyButton()
        // Passing true takes the half-screen-height branch of adjustWebViewHeight.
        resizeWebView(true)
        // Returning true consumes every long press on the web view.
        binding.webView.setOnLongClickListener { true }
    }

    private fun resizeWebView(isAutoSuggestPopUp: Boolean) {
        adjustWebViewHeight(isAutoSuggestPopUp)
    }
}
