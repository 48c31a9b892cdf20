/*
 * Shows a job alert popup whose content is loaded once in onCreate, and sends the user's enable or
 * disable choice to the server. A coroutine loads the screen config, then either finishes the
 * activity when there is no content or binds the content to the layout view (with this activity as
 * its listener) and sets fonts. The view's confirm and dismiss callbacks both lead to
 * postJobAlertStatus. It observes a fresh LiveData that JobAlertApiManager fills, and only a
 * successful response with a true status clears the stored alert response, records the toggle and
 * closes the screen.
 */
package com.valvarex.hunted.jobalert.pop_up

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.databinding.JobAlertActivityLayoutBinding
import com.valvarex.hunted.domain.JobAlertStatusModel
import com.valvarex.hunted.jobalert.JobAlertApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.ViewUtils
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class JobAlertActivity : BaseActivity(), JobAlertLayoutView.JobAlertScreenEventListener {

    /**
     * The flag is shared across all instances. It is set after setData returns and again on
     * restart, and cleared in onStop.
     */
    companion object {
        private var visible = false
        fun isActivityVisible() = visible
        fun setActivityVisible(visible: Boolean) {
            this.visible = visible
        }
    }

    private lateinit var binding: JobAlertActivityLayoutBinding
    private var screenConfig: JobAlertScreenContentModel.ScreenConfig? = null

    /**
     * Back presses do nothing, so the screen closes through finish() in setData or after a
     * successful status post.
     */
    override fun onBackPressed() {}

    override fun getScreenName() = "job_alert"

    override fun trackScreenOpen() {
        lifecycleScope.launch {
            // The shown event is sent only if screenConfig is non-null two seconds later, so it is
            // skipped while the config is still loading or when none was found.
            delay(2_000)
            screenConfig?.let {
                JobAlertPopupEventHelper.trackPopupShown(getScreenName())
            }
        }
    }

    private suspend fun setData() {
        val config = JobAlertInformationHandler.loadScreenConfig()

        // Stored before the null check, so screenConfig can be non-null while its data is null;
        // onRestart checks data for that reason.
        screenConfig = config

        val screenData = config?.data

        // Nothing to show without screen content
        if (screenData == null) {
            finish()
            return
        }

        binding.jobalert.bindModel(
            model = screenData,
            listener = this
        )
        applyFonts()
    }



    private fun applyFonts() {
        binding.permissionHeading.typeface = AppFontHelper.getTypeface(FontType.regular)
        binding.permissionMessage.typeface = AppFontHelper.getTypeface(FontType.bold)
        binding.dontAllowButton.typeface = AppFontHelper.getTypeface(FontType.bold)
        ViewUtils.setBackgroundTint(binding.dontAllowButton, R.color.deactivate_job_alert_tint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JobAlertActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // binding is assigned before the coroutine starts because setData writes to it.
        lifecycleScope.launch {
            setData()
            setActivityVisible(true)
        }

    }

    override fun onRestart() {
        super.onRestart()
        if (screenConfig?.data != null) {
            setActivityVisible(true)
        }
    }

    override fun onStop() {
        super.onStop()
        setActivityVisible(false)
    }

    /**
     * Don't allow (dismiss) sends isEnabled = false; enable (confirm) sends isEnabled = true.
     */
    override fun onDismiss() {
        postJobAlertStatus(false)
    }

    override fun onConfirm() {
        postJobAlertStatus(true)
    }

    fun getScreenConfig(): JobAlertScreenContentModel.ScreenConfig? {
        return screenConfig
    }

    private fun postJobAlertStatus(
        isEnabled: Boolean,
    ) {
        // A new LiveData is made on each call, and the observer is tied to this activity's
        // lifecycle, so it is not called once the activity is destroyed.
        val statusObserver = MutableLiveData<ResponseWrapper<*>>()

        statusObserver.observe(this) { response ->
            dismissProgressDialog()

            when (response) {
                is ResponseWrapper.Success<*> -> {
                    // Success data is cast to BaseModel; a false status goes to the same error
                    // handling as any non-success wrapper.
                    val baseModel = response.data as BaseModel

                    if (baseModel.status) {
                        lifecycleScope.launch {
                            DataStoreKeysHelper.clearJobAlertResponse()
                        }
                        JobAlertPopupEventHelper.trackAlertToggle(getScreenName(), isEnabled)
                        finish()
                    } else {
                        handleResponseError(response, true)
                    }
                }

                else -> {
                    handleResponseError(response, true)
                }
            }
        }

        // Without a config nothing is sent, so the observer registered above never gets a value.
        val config = screenConfig ?: return
        // Both !! operators throw NullPointerException if no job seeker or no location search data
        // is held.
        val seeker = JobSeekerSingleton.getJobSeeker()!!
        JobAlertApiManager.setJobAlertStatus(
            JobAlertStatusModel(
                searchType = config.searchType,
                alertEnable = isEnabled,
                microRole = seeker.getJobSeekerMicroRole(),
                scope = seeker.scope,
                jobSearchLocation = JobSeekerSingleton.getLocationSearchDto()!!,

            ),
            statusObserver
        )
    }

}
