/*
 * Builds the intents that open a job's detail screen or the Julie chat screen, and sorts an
 * AppliedJobResponse by its type string. openJobDetailActivity stores the job on the JobViewModel,
 * and getJobDetailIntent then reads it back, so the model must carry a job first. The detail
 * screen is started for result with request code 24018, and the chat screen with 24020.
 * finishWithJobResult hands the model back to the caller as RESULT_OK.
 */
package com.valvarex.hunted.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.chatbot.julie.JulieNewChatActivity
import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.experiment.ExperimentUtils
import com.valvarex.hunted.external_jobs.external_job_detail.ExternalJobWebActivity
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.job_details.hybrid_collaping_native_card.HybridCollapsingNativeCardActivity
import kotlinx.coroutines.launch

object JobManager {



    @JvmStatic
    suspend  fun getJobDetailIntent(model: JobViewModel): Intent {
            // Throws NullPointerException when the model carries no job.
            val job  = model.job!!
            val context = AndroidHelper.appContext


        val externalJobDetail = job.externalJobDetail

        // The URL is replaced before any routing. The model then carries that link even when an
        // experiment below sends it to the native card.
        if ( !model.isNativeOrOrganicCard && externalJobDetail != null
        ) {
            job.url = externalJobDetail.link
        }
        if (model.isNativeOrOrganicCard)
        {
            return Intent(context, HybridCollapsingNativeCardActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task instead of
                // stacking a new one. Every branch sets these same flags and extras.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

                putExtra("JOB_MODEL", model)
                putExtra("apply_job", true)
            }
        }



        // This is the default destination. Only the caterer experiment replaces it and falls
        // through to the shared extras below; the Reed and total-jobs branches return early.
        var intent = Intent(context, ExternalJobWebActivity::class.java)

        // Check experiment flags for specific job sources and return appropriate activity
        when {

            ExperimentUtils.showReedNativeCard() && model.isReedSource -> {
                return Intent(context, HybridCollapsingNativeCardActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra("JOB_MODEL", model)
                    putExtra("apply_job", true)
                }
            }
            ExperimentUtils.showTotalJobsNativeCard() && model.isTotalJobsSource -> {
                return Intent(context, HybridCollapsingNativeCardActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra("JOB_MODEL", model)
                    putExtra("apply_job", true)
                }
            }
            ExperimentUtils.showCaterersNativeCard() && model.isCatererSource -> {
                intent = Intent(context, HybridCollapsingNativeCardActivity::class.java)
            }
        }


        intent.apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("JOB_MODEL", model)
            putExtra("apply_job", true)
        }
        return intent
    }
    @JvmStatic
    fun createJulieChatIntent(
        context: Context,
        jobViewModel: JobViewModel,
        state: String? = "ASK_ADDITIONAL_QUESTION",
        threadId: String? = null
    ): Intent {
        return Intent(context, JulieNewChatActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("complete_application", "complete_application")
            // Throws if jobViewModel.job is null.
            putExtra("id", jobViewModel.job!!.id)
            putExtra("JOB_MODEL", jobViewModel)
            putExtra("state", state)
            // A null threadId is left out entirely, whereas a null state is still written as an
            // extra.
            threadId?.let {
                putExtra("threadId", it)
            }
            putExtra("item_position", jobViewModel.selectedPosition)
            putExtra("source_screen_name", jobViewModel.eventSourceScreen)
            putExtra("source_screen_action", jobViewModel.eventSourceScreenAction)
        }
    }

    @JvmStatic
    fun startJulieChat(
        activity: Activity,
        jobViewModel: JobViewModel,
        state: String? = "ASK_ADDITIONAL_QUESTION",
        threadId: String? = null
    ) {
        val intent = createJulieChatIntent(activity, jobViewModel, state, threadId)
        activity.startActivityForResult(intent, 24020)
    }


    /**
     * The literal is on the left, so a missing jobResponseData or type gives false instead of
     * throwing.
     */
    fun isAskAdditionalQuestion(baseModel: AppliedJobResponse): Boolean {
        return "ASK_ADDITIONAL_QUESTION" == baseModel.jobResponseData?.type
    }


    fun isShowPreview(baseModel: AppliedJobResponse): Boolean {
        return "SHOW_PREVIEW" == baseModel.jobResponseData?.type
    }



    fun finishWithJobResult(activity: Activity, model: JobViewModel?) {
        val intent = Intent()
        intent.putExtra("JOB_MODEL", model)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * Also true when jobResponseData or its type is null. For example, a FEEDBACK_POPUP response
     * returns true.
     */
    fun isNotPreviewOrQuestion(baseModel: AppliedJobResponse): Boolean {
        return !isShowPreview(baseModel) && !isAskAdditionalQuestion(baseModel)
    }

    fun openJobDetailActivity(activity: FragmentActivity, job: Job, jobViewModel: JobViewModel) {
        jobViewModel.job = job

        // getJobDetailIntent suspends, so it runs in the activity's lifecycle scope, which is
        // cancelled if the activity is destroyed before the intent is built.
        activity.lifecycleScope.launch {
            val intent = getJobDetailIntent(jobViewModel)
            activity.startActivityForResult(intent, 24018)
        }
    }

    fun isFeedbackPopup(baseModel: AppliedJobResponse): Boolean {
        return "FEEDBACK_POPUP" == baseModel.jobResponseData?.type
    }
}
