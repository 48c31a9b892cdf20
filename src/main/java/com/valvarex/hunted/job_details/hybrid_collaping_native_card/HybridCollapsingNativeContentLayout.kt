/*
 * Defines the content view of the hybrid collapsing screen and exposes its nested views to
 * BaseNativeContentLayout through overridden properties. Its binding is created in
 * onFinishInflate, so every override depends on inflation having finished. Turning read-more on or
 * off, directly or through setApplyButtonEnabled, posts a resize of the top card. When the list is
 * expanded, that resize caps the card at half the screen height and then scrolls to the top after
 * a delay. bindExternalJob binds the top card and the saved-job action before handing off to the
 * base class.
 */
package com.valvarex.hunted.job_details.hybrid_collaping_native_card

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.BulkJobsLayoutBinding
import com.valvarex.hunted.databinding.HybridParallaxLayoutBinding
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.external_jobs.ExternalJobWebView
import com.valvarex.hunted.job_details.base_native_card.BaseNativeContentLayout
import com.valvarex.hunted.job_details.ui.BulkJobsRecyclerView
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.ui.ReadMoreView
import com.valvarex.hunted.util.Utils
import kotlin.jvm.JvmOverloads

class HybridCollapsingNativeContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseNativeContentLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: HybridParallaxLayoutBinding

    private fun resizeTopCard(isListExpanded: Boolean) {
        // Expanded with a visible read-more view gives half the screen height, for example 1200 on
        // a 2400-pixel-tall screen. Otherwise the card gets its full content height.
        val size = if (isListExpanded && readMoreView.visibility != View.GONE) {
            val totalHeight =
                binding.hybridNativePageTopCard.card.getTotalHeight()
            val screenHalf = Utils.getScreenHeightHalf(context)
            screenHalf
        } else
            binding.hybridNativePageTopCard.card.getTotalHeight()

        binding.hybridNativePageTopCard.card.layoutParams.height = size
        // Reassigning the params object, together with requestLayout, makes the new height take
        // effect.
        binding.hybridNativePageTopCard.card.layoutParams =
            binding.hybridNativePageTopCard.card.layoutParams
        binding.hybridNativePageTopCard.card.requestLayout()
        // The 400 ms delay lets the relayout settle before the scroll happens.
        Handler(Looper.getMainLooper()).postDelayed(
            { scrollToTop(isListExpanded) },
            400
        )  // this scroll to top
    }

    private fun scrollToTop(isListExpanded: Boolean) {
        if (isListExpanded)
            binding.scrollView?.scrollTo(0, 0)
    }

    override fun bindExternalJob(
        activity: AppCompatActivity, externalJobViewModel: ExternalJobViewModel
    ) {
        (binding.hybridNativePageTopCard.card).bindJob(
            activity,
            externalJobViewModel
        )
        // The saved-job callback toggles loadingLiveData on success and throws if it holds null.
        // Other responses go to BaseActivity's error handler, so the activity must be a
        // BaseActivity. The saved state is refreshed in either case.
        binding.collapsingLayout.root.apply {
            setSavedJobClickListener(
                activity,
                externalJobViewModel
            ) { responseWrapper: ResponseWrapper<*> ->
                when (responseWrapper) {
                    is ResponseWrapper.Success -> externalJobViewModel.loadingLiveData.value =
                        !externalJobViewModel.loadingLiveData.value!!
                    else -> (activity as BaseActivity).handleResponseError(
                        responseWrapper,
                        true
                    )
                }
                updateSavedState(externalJobViewModel)
            }

        }
        // The base binding runs last, after this layout's own views are wired.
        super.bindExternalJob(activity, externalJobViewModel)
    }

    override fun setApplyButtonEnabled(isEnabled: Boolean) {
        setReadMoreEnabled(isEnabled)
        if (isEnabled) {
            // Scrolls at once, while the posted resize will scroll again after its delay.
            binding.scrollView.scrollTo(0, 0)
        }
    }

    override fun onFinishInflate() {
        // The binding is set before super so that any call to the getters below during the base
        // inflation work finds it initialised.
        binding = HybridParallaxLayoutBinding.bind(this)
        super.onFinishInflate()
    }

    override fun setReadMoreEnabled(isEnabled: Boolean) {
        // Posting defers the resize until the card can report its measured height.
        binding.hybridNativePageTopCard.card.post {
            resizeTopCard(
                isEnabled
            )
        }
    }

    override val bulkJobLayoutBinding: BulkJobsLayoutBinding get() {
        return binding.viewPager
    }

    override val bulkJobsRecyclerView: BulkJobsRecyclerView get() {
        return binding.viewPager.recyclerView
    }

    override val hiddenWebView: ExternalJobWebView get() {
        return binding.webview.externalJobWebView
    }

    override val readMoreView: ReadMoreView get() {
        return binding.readMoreLayout.readMoreView
    }
}
