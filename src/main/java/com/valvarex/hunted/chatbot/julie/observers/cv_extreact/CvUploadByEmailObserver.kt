/*
 * Polls the backend every three seconds on the main thread while the chat list holds a pending CV
 * item, to find out whether a CV sent by email is ready. The observer registers itself on the
 * fragment's lifecycle: each resume starts the poll loop and destroy stops it. The canCheck flag
 * keeps only one status request in flight at a time. When the CV is ready, the observer logs an
 * analytics event and cancels queued polls. It then clears the chat, restarts it for the current
 * job and appends the returned assessment options.
 */
package com.valvarex.hunted.chatbot.julie.observers.cv_extreact

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valvarex.hunted.chatbot.api_model.CVReadyResponseModel
import com.valvarex.hunted.chatbot.api_model.ProfileAssessmentGroup
import com.valvarex.hunted.chatbot.julie.JulieChatNewViewModel
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager
import com.valvarex.hunted.cv_via_email_experiment.CvViaEmailAnalyticsEvent
import com.valvarex.hunted.databinding.JulieContentLayoutBinding
import com.valvarex.hunted.networking.ResponseWrapper

class CvUploadByEmailObserver(
    private val fragment: Fragment,
    private val binding: JulieContentLayoutBinding,
    val julieChatViewModel: JulieChatNewViewModel,
) : LifecycleObserver {

    /**
     * The handler is tied to the main looper, so the poll runnable and everything it triggers run
     * on the UI thread.
     */
    var handler = Handler(Looper.getMainLooper())
        private set
    private val delayMillis = 3000L
    /**
     * Cleared just before a status request. It is set back to true only when the answer is a
     * failure or "not ready", so after a ready answer no further requests are sent.
     */
    private var canCheck = true
    private val pollRunnable = object : Runnable {
        override fun run() {
            // The runnable reposts itself after every run, even when the check returns early, so
            // the loop continues until its callbacks are removed.
            checkIfCvUploaded()
            // Schedule next execution
            handler.postDelayed(this, delayMillis)
        }
    }

    init {
        fragment.lifecycle.addObserver(this)
    }

    private fun checkIfCvUploaded() {
        if (!binding.chatRecyclerView.hasPendingCvItem()
            || !canCheck
        ) return
        canCheck = false
        ChatBotApiManager.observeCvUploadEmailStatus(
            fragment
        ) {
            if (it !is ResponseWrapper.Success<*> || !(it.data as CVReadyResponseModel).data) {
                canCheck = true
                return@observeCvUploadEmailStatus
            }
            CvViaEmailAnalyticsEvent.trackCvReadyAction("True")
            // Passing null removes every pending post on this handler, including the next
            // scheduled poll.
            handler.removeCallbacksAndMessages(null)
            reinitializeJulieChat {
                if (it is ResponseWrapper.Success<*>) {
                    val chatItems = julieChatViewModel.getAssessmentOptions(it.data as ProfileAssessmentGroup)
                    julieChatViewModel.appendChatItems(chatItems)
                }

            }
        }
    }

    private fun reinitializeJulieChat(function: (ResponseWrapper<ProfileAssessmentGroup>) -> Unit) {
        // The adapter and the item list are emptied before initiateChat, so the restarted
        // conversation replaces the old one instead of being appended to it.
        binding.root.resetAdapter()
        julieChatViewModel.chatItems.clear()
        val jobId = julieChatViewModel.jobViewModel.jobId
        // A missing job id is passed on as an empty string.
        julieChatViewModel.initiateChat(jobId ?: "") {
            function(it)
        }
    }

    private fun schedulePolling() {
        // The first check runs 3000 ms after the resume, not immediately.
        handler.postDelayed(pollRunnable, delayMillis)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        schedulePolling()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        handler.removeCallbacks(pollRunnable)
        fragment.lifecycle.removeObserver(this)
    }

}
