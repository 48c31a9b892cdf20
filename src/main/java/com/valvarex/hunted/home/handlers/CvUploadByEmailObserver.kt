/*
 * Watches the host activity's lifecycle and polls the CV-by-email upload status through a
 * main-looper handler, but only while the job seeker's profile is incomplete and a saved job model
 * is stored. Each start or resume posts one check. A false or failed answer re-posts the check
 * after 5000 ms, and a true answer shows a popup whose accept action reopens profile completion
 * with the stored job. When the profile is complete or nothing is stored, the stored model is
 * cleared and no further check is posted.
 */
package com.valvarex.hunted.home.handlers

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager
import com.valvarex.hunted.cv_via_email_experiment.CvViaEmailAnalyticsEvent
import com.valvarex.hunted.home.HomeIntent
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import com.valvarex.hunted.util.dialog.CvDialogHelper
import com.valvarex.hunted.util.dialog.DialogHelper
import kotlinx.coroutines.launch

class CvUploadByEmailObserver(val activity: AppCompatActivity): DefaultLifecycleObserver {
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Each run moves into the activity's lifecycleScope because the check suspends on data store
     * reads, and that coroutine is cancelled when the activity is destroyed.
     */
    private val checkRunnable =  Runnable {
        activity.lifecycleScope.launch {
            checkIfCvIsUploadedThroughEmail()
            // Drops any other queued runs once this check has returned.
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Has three outcomes: clear the stored model, show the popup, or post a retry after 5000 ms.
     * Retries are posted only from the status callback, so polling goes on until the status is
     * true, the profile is completed or the stored model is gone.
     */
    private suspend fun checkIfCvIsUploadedThroughEmail() {
        if (JobSeekerSingleton.isProfileNotCompleted()) {
            var dataObject = DataStoreKeysHelper.getEmailCvSavedJobModel()
            dataObject?.let {
                ChatBotApiManager.observeCvUploadEmailStatus(activity) { response ->
                    when (response) {
                        is ResponseWrapper.Success -> {
                            // A true status means the emailed CV has arrived, so this branch shows
                            // the popup and posts no further check.
                            if (response.data.data) {
                                //show popup of Pending or Complete your CV
                                Logger.logDebug("2222 data true")
                                showCvPendingOrCompleteYourCvDialog()

                            } else {
                                Logger.logDebug("2222 data false runnable called")
                                handler.postDelayed(checkRunnable, 5000)
                            }
                        }
                        else -> {
                            // Any non-success response is retried on the same 5000 ms delay, with
                            // no cap on the number of attempts.
                            handler.postDelayed(checkRunnable, 5000)
                        }
                    }
                }
            } ?: run {
                DataStoreKeysHelper.clearEmailCvSavedJobModel()
            }
        } else {
            DataStoreKeysHelper.clearEmailCvSavedJobModel()
        }
    }

    private fun showCvPendingOrCompleteYourCvDialog() {
        val cvDialogModel = CvDialogHelper.createLinkDialogModel()
        val dialog = DialogHelper.showViewModelDialog(activity, cvDialogModel) {
            onCvPopUpDialogAction()
        } as Dialog
        // The !! throws if the dialog's layout has no X1 view; that view records a denial and
        // closes the dialog.
        dialog.findViewById<View>(R.id.X1)!!.setOnClickListener {
            handleDeniedClick(dialog,it)
        }
        CvViaEmailAnalyticsEvent.trackPopUpShown()
        dialog.show()
    }

    private fun handleDeniedClick(dialog: Dialog, it: View) {
        CvViaEmailAnalyticsEvent.trackPopUpActionClicked("denied")
        dialog.dismiss()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        scheduleCheck()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        handler.removeCallbacks(checkRunnable)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        scheduleCheck()
    }

    /**
     * Removing a still-queued run before posting keeps onStart and onResume, which fire back to
     * back, from queuing two checks.
     */
    private fun scheduleCheck() {
        handler.removeCallbacks(checkRunnable)
        handler.post(checkRunnable)
    }

    private fun onCvPopUpDialogAction() {
        activity.lifecycleScope.launch {
            CvViaEmailAnalyticsEvent.trackPopUpActionClicked("granted")
            // The model is read again when the user clicks, so if it was cleared in the meantime
            // the action only records the analytics event.
            var dataObject = DataStoreKeysHelper.getEmailCvSavedJobModel()
            dataObject?.let { model ->
                HomeIntent.openCompleteProfile(activity, model.job, model.jobViewModel, model.swipeAction, 24028)
            }
        }
    }
}
