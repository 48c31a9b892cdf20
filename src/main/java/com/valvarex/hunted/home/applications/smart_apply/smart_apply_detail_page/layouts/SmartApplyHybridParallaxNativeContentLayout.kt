/*
 * Acts as the root view of the parallax detail layout and gives its host activity calls to set it
 * up: listeners for the back arrow and for the apply/discard buttons, and setupWithJob.
 * setupWithJob binds the job to the top card and the collapsing header, then loads the job page
 * into an embedded web view. Every method goes through binding, so none may be called before
 * inflation has finished.
 */
package com.valvarex.hunted.home.applications.smart_apply.smart_apply_detail_page.layouts

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.databinding.SmartApplyHybridParallaxNativeLayoutBinding
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.external_jobs.ExternalJobWebView
import kotlinx.coroutines.launch

class SmartApplyHybridParallaxNativeContentLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(
    context, attributeSet, defStyleAttr
) {

    private lateinit var binding: SmartApplyHybridParallaxNativeLayoutBinding

    override fun onFinishInflate() {
        // bind(this) needs the child views, which exist only once inflation is finished; reading
        // the lateinit binding earlier throws.
        binding = SmartApplyHybridParallaxNativeLayoutBinding.bind(this)
        super.onFinishInflate()
    }

    private val hiddenWebView: ExternalJobWebView
        get() = binding.webviewBinding.externalJobWebView

    fun setActionButtonClickListener(actionButtonClicked: (isApply: Boolean) -> Unit) {
        with(binding.buttonsBinding.root) {
            setOnApplyClickListener { actionButtonClicked(true) }
            setOnDontApplyClickListener { actionButtonClicked(false) }
        }
    }

    fun setBackPressListener(onBackPress: () -> Unit) {
        binding.collapsingLayoutBinding.toolbarHybrid.titleLayout.run {
            applyBackArrowColors()
            setOnBackPressListener { onBackPress() }
        }
    }

    fun setupWithJob(activity: AppCompatActivity, externalJobViewModel: ExternalJobViewModel) {
        with(binding) {
            topCardBinding.card.run {
                // Set before bindJob so the top card is bound with the flag already true.
                externalJobViewModel.jobViewModel?.isHideApplyORDiscard = true
                bindJob(activity, externalJobViewModel)
            }
            collapsingLayoutBinding.root.bindJob(activity, externalJobViewModel)
        }
        // lifecycleScope ties the web view work to the activity, so it is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            setWebViewData(activity, externalJobViewModel)
        }
    }

    private fun setWebViewData(
        activity: AppCompatActivity, externalJobViewModel: ExternalJobViewModel
    ) {
        activity.lifecycleScope.launch {
            hiddenWebView.run {
                setBoardConfig(externalJobViewModel)
                bindViewModel(activity, externalJobViewModel)
                // The board config and view model are set first; with a null url nothing is
                // loaded.
                externalJobViewModel.url?.let { loadUrl(it) }
            }
        }
    }
}
