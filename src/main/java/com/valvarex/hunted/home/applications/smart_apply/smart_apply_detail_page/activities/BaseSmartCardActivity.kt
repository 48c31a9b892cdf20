/*
 * Drives the shared apply-or-discard flow for a smart apply job detail screen. onCreate reads the
 * job and application id from the launching intent into an activity-scoped ExternalJobViewModel,
 * and subclasses call applyActionByType from their buttons. A successful server reply logs events
 * and then ends the screen. On every successful path the job goes back to the caller as the
 * activity result, after a confirmation dialog when discarding.
 */
package com.valvarex.hunted.home.applications.smart_apply.smart_apply_detail_page.activities

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.home.applications.smart_apply.SmartApplyApiManager
import com.valvarex.hunted.home.applications.smart_apply.smart_apply_detail_page.helpers.SmartApplyDetailPageDialogHelper
import com.valvarex.hunted.home.applications.smart_apply.smart_apply_detail_page.helpers.SmartApplyDetailPageEventHelper
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.ResponseWrapper

abstract class BaseSmartCardActivity : BaseActivity() {

    protected lateinit var externalJobViewModel: ExternalJobViewModel

    private var applicationId: String? = null

    /**
     * Puts the job under "jobModel" with RESULT_OK; the result is set before finish() so the
     * caller receives it.
     */
    private fun returnJobAndFinish() {
        Intent().apply {
            putExtra("jobModel", externalJobViewModel.jobViewModel)
            setResult(RESULT_OK, this)
        }
        finish()
    }

    /**
     * A discard waits for OK in the dialog before finishing, while an apply shows a toast and
     * finishes at once.
     */
    private fun onApplyOrDiscardResponse(isApply: Boolean) {
        if (!isApply)
            SmartApplyDetailPageDialogHelper.showDiscardDialog(hostActivity) { returnJobAndFinish() }
        else {
            showLongToast(getString(R.string.v4))
            returnJobAndFinish()
        }
    }

    /**
     * Each call makes its own LiveData, so replies from separate taps never share one observer,
     * and the observer removes itself on its first reply so it handles exactly one response. With
     * no applicationId no request is sent and nothing is logged.
     */
    fun applyActionByType(isApply: Boolean) {
        val data = MutableLiveData<ResponseWrapper<BaseModel>>()
        val observer = object : Observer<ResponseWrapper<BaseModel>> {
            override fun onChanged(response: ResponseWrapper<BaseModel>) {
                data.removeObserver(this)
                if (response is ResponseWrapper.Success) {
                    // application_done is logged only after the server accepts an apply; the click
                    // event below is logged as soon as the request starts.
                    if (isApply) {
                        externalJobViewModel.jobViewModel!!.let {
                            SmartApplyDetailPageEventHelper.logApplicationDone(it)
                        }
                    }
                    onApplyOrDiscardResponse(isApply = isApply)
                } else {
                    handleResponseError(response, true)
                }
            }
        }
        data.observe(hostActivity, observer)
        if (isApply) {
            applicationId?.let {
                SmartApplyApiManager.applyRecommendations(it, data)
                externalJobViewModel.jobViewModel!!.let { jobViewModel ->
                    SmartApplyDetailPageEventHelper.logApplyButtonClicked(jobViewModel)
                }
            }
        } else {
            applicationId?.let {
                SmartApplyApiManager.dontApplyRecommendations(it, data)
                externalJobViewModel.jobViewModel!!.let { jobViewModel ->
                    SmartApplyDetailPageEventHelper.logDiscardJob(jobViewModel)
                }
            }
        }
    }

    override fun getScreenName(): String = "smart_apply_detail_page"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadJobFromIntent()
    }

    protected fun loadJobFromIntent() {
        // ViewModelProvider(this) scopes the model to this activity, and the job from the intent
        // is written into it on every onCreate.
        externalJobViewModel = ViewModelProvider(this)[ExternalJobViewModel::class.java]
        with(intent) {
            val externalViewModel: JobViewModel = getParcelableExtra<Parcelable>("JOB_MODEL")!! as JobViewModel
            applicationId = getStringExtra("applicationId")
            externalJobViewModel.jobViewModel = externalViewModel
        }
    }
}
