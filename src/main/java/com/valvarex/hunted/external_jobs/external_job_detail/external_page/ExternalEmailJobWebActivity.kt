/*
 * Activity that shows an external job page in the shared content layout and reports the chosen
 * item back to its caller. onCreate inflates the binding and registers the result observer.
 * initView wires the apply buttons and the header's back action. A coroutine then fills the
 * inherited view model from the intent extras and hands it to the content layout. When
 * detailLiveData emits, the activity sets RESULT_OK with the job's position and finishes if the
 * value is true.
 */
package com.valvarex.hunted.external_jobs.external_job_detail.external_page

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ExternalEmailJobContentLayoutBinding
import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper
import com.valvarex.hunted.external_jobs.external_job_detail.BaseExternalJobWebActivity
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.job_details.ui.ExperimentalButtonLayout
import kotlinx.coroutines.launch

class ExternalEmailJobWebActivity : BaseExternalJobWebActivity() {

    private lateinit var experimentalButtonLayout: ExperimentalButtonLayout
    private lateinit var binding: ExternalEmailJobContentLayoutBinding

    /**
     * The result always carries the selected position. Only true finishes the activity; false or
     * null just sets the result.
     */
    private fun setResultAndFinish(shouldFinish: Boolean?) {
        val intent = Intent()
        intent.putExtra("item_position", externalJobViewModel!!.jobViewModel!!.selectedPosition)
        setResult(RESULT_OK, intent)
        if (shouldFinish == true)
            finish()
    }

    /**
     * Ignores loadingVisible and always enables the apply button.
     */
    override fun setLoadingVisible(loadingVisible: Boolean) {
        experimentalButtonLayout.setApplyButtonEnabled(true)
    }

    fun initView() {
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.applyButtons.root.run {
            this@ExternalEmailJobWebActivity.experimentalButtonLayout = this
            // Read from the intent, since setViewData fills the view model only after this runs.
            val jobViewModel = intent.getParcelableExtra<JobViewModel>("JOB_MODEL")!!
            setApplyClickListener(jobViewModel) {
                JobRelatedAnalyticsHelper.sendJobActionEvent(
                    "apply_button_clicked",
                    jobViewModel,
                    getScreenName(),
                    "apply_to_all_clicked"
                )
                // If an HTML response has already arrived, apply leaves the screen; otherwise it
                // reloads the page.
                if (hasHtmlResponse()) {
                    cancelAndFinish()
                } else {
                    resetAndReload()
                }
            }
            setApplyToAllClickListener(jobViewModel) {
                resetAndReload()
                JobRelatedAnalyticsHelper.sendJobActionEvent(
                    "apply_to_all_button_clicked",
                    jobViewModel,
                    getScreenName(),
                    "button_clicked"
                )
            }
            // The apply-to-all button is hidden here, so its listener runs only if something shows
            // the button again.
            applyToAllJobButton.visibility = View.GONE
        }
        binding.sonicHeader.root.setOnBackPressListener {
            cancelAndFinish()
        }
        binding.contentLayout.setObserver(this)
    }

    override fun resetAndReload() {
        super.resetAndReload()
        // Apply stays disabled until the content layout's loading observer or setLoadingVisible
        // enables it again.
        experimentalButtonLayout.setApplyButtonEnabled(false)
    }

    private fun observeResult() {
        // Registered before setViewData fills the view model, so no emission is missed.
        externalJobViewModel!!.detailLiveData.observe(hostActivity) {
            setResultAndFinish(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExternalEmailJobContentLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeResult()
        initView()
        // setViewData suspends, so it runs in lifecycleScope and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            setViewData()
        }
    }

    suspend fun setViewData() {
        // Any failure while reading extras or in setData shows a toast, logs the exception and
        // closes the screen.
        try {
            externalJobViewModel!!.jobViewModel = intent.getParcelableExtra("JOB_MODEL")
            externalJobViewModel!!.referrer = intent.getStringExtra("scriptTagNameKey")
            binding.contentLayout!!.setData(hostActivity, externalJobViewModel!!)
        } catch (e: Exception) {
            showLongToast(getString(R.string.error_generic))
            FirebaseCrashlyticsManager.logException(e)
            finish()
        }
    }
}
