/*
 * Polls on the main thread to see whether a CV sent by email is ready, but only while the chat
 * list shows a pending CV item. Each onResume posts a runnable that runs the check and reposts
 * itself every intervalMillis. shouldCheckCv lets only one status request be in flight at a time.
 * Once the response says the CV is ready, polling stops and the chat adapter and items are
 * cleared. The chat is then started again for the current job, and the returned assessment options
 * are appended. onDestroy cancels the runnable and detaches the observer.
 */
package com.valvarex.hunted.chatbot.julie

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvarex.hunted.chatbot.api_model.CVReadyResponseModel
import com.valvarex.hunted.chatbot.api_model.ProfileAssessmentGroup
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager
import com.valvarex.hunted.cv_via_email_experiment.CvViaEmailAnalyticsEvent
import com.valvarex.hunted.databinding.JulieContentLayoutBinding
import com.valvarex.hunted.networking.ResponseWrapper

class CvUploadByEmailObserver(
    private val activity: AppCompatActivity,
    private val binding: JulieContentLayoutBinding,
    val viewModel: JulieChatNewViewModel,
    private val intervalMillis: Long
) : DefaultLifecycleObserver {
    // Cleared while a status request is in flight, set again when the CV is not ready yet
    private var shouldCheckCv: Boolean = true
    val handler = Handler(Looper.getMainLooper())

    // Polls the CV status and schedules itself again after each check
    private val runnable = object : Runnable {
        override fun run() {
            checkIfCvIsUploadedThroughEmail()
            // Reposts even when the check was skipped, so the loop keeps running until the CV is
            // ready or onDestroy runs.
            handler.postDelayed(this, intervalMillis)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        scheduleCvCheck()
    }

    fun checkIfCvIsUploadedThroughEmail() {
        if (binding.chatRecyclerView.hasPendingCvItem() && shouldCheckCv) {
            shouldCheckCv = false
            ChatBotApiManager.observeCvUploadEmailStatus(activity) { apiResponse ->
                if (apiResponse !is ResponseWrapper.Success<*>) {
                    // A failed or non-success response turns polling back on for the next tick.
                    shouldCheckCv = true
                    return@observeCvUploadEmailStatus
                }
                if ((apiResponse.data as CVReadyResponseModel).data) {
                    CvViaEmailAnalyticsEvent.trackCvReadyAction("True")
                    // Clears the runnable's pending repost, which ends the polling loop;
                    // shouldCheckCv stays false, so no further checks run.
                    handler.removeCallbacksAndMessages(null)
                    reinitializeJulieChat { newChatJobResponseModel ->
                        if (newChatJobResponseModel is ResponseWrapper.Success<*>) {
                            val profileAssessmentRecyclerChatItem = viewModel.getAssessmentOptions(newChatJobResponseModel.data as ProfileAssessmentGroup)
                            viewModel.appendChatItems(profileAssessmentRecyclerChatItem)
                        }
                    }
                } else {
                    shouldCheckCv = true
                }
            }
        }
    }

    private fun reinitializeJulieChat(onResponse: (ResponseWrapper<ProfileAssessmentGroup>) -> Unit) {
        // Resetting the adapter and items first lets the restarted chat build its list from empty.
        binding.root.resetAdapter()
        viewModel.chatItems.clear()
        // A null jobId is sent as an empty string.
        viewModel.initiateChat(viewModel.jobViewModel.jobId.orEmpty()) { result ->
            onResponse(result)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        handler.removeCallbacks(runnable)
        activity.lifecycle.removeObserver(this)
    }

    private fun scheduleCvCheck() {
        handler.postDelayed(runnable, intervalMillis)
    }
}
