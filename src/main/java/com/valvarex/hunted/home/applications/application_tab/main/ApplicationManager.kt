/*
 * Static helpers for the applications tab: they build job detail screens and intents, show
 * one-time dialogs, and turn a piece of text into a link. Both dialog methods read a
 * secure-preference flag, return early if it is set, and set it before building the dialog, so
 * each dialog is shown at most once. The feedback flag is the same key that
 * ApplicationContentLayout.shouldShowFeedbackDialog checks. Each dialog comes from
 * DialogHelper.createDetailDialog, gets click handlers on known view ids, and then has a window
 * layout applied after show().
 */
package com.valvarex.hunted.home.applications.application_tab.main

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.base.components.ui.model.BaseDialogViewModel
import com.valvarex.hunted.R
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.home.applications.SmartApplicationActivity
import com.valvarex.hunted.home.applications.model.JobApplication
import com.valvarex.hunted.home.applications.smart_apply.helpers.SmartApplyEventHelper
import com.valvarex.hunted.home.applications.smart_apply.smart_apply_detail_page.activities.SmartApplyHybridParallaxNativeCardActivity
import com.valvarex.hunted.home.applications.view_models.ApplicationJobViewModel
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobManager
import com.valvarex.hunted.util.ViewUtils
import com.valvarex.hunted.util.dialog.DialogHelper

object ApplicationManager {

    @JvmStatic
    fun openJobDetail(
        activity: FragmentActivity,
        selectedApplication: JobApplication,
        position: Int,
        screenName: String
    ) {
        // Tags the detail screen with its source screen and a click action, and hides its apply
        // and discard controls.
        val jobViewModel = JobViewModel().apply {
            eventSourceScreen = screenName
            eventSourceScreenAction = "item_clicked"
            job = selectedApplication.job
            selectedPosition = position
            isHideApplyORDiscard = true
        }
        // Throws if the application carries no job.
        JobManager.openJobDetailActivity(activity, selectedApplication.job!!, jobViewModel)
    }

    @JvmStatic
    suspend fun createJobIntent(
        activity: Activity, selectedApplication: ApplicationJobViewModel, position: Int,
        screenName: String
    ): Intent {
        // Same setup as openJobDetail plus applyJob = true; this returns the intent instead of
        // starting it.
        val jobViewModel = JobViewModel().apply {
            eventSourceScreen = screenName
            eventSourceScreenAction = "item_clicked"
            job = selectedApplication.application.job
            selectedPosition = position
            isHideApplyORDiscard = true
            applyJob = true
        }

        return JobManager.getJobDetailIntent(jobViewModel)
    }

    @JvmStatic
    fun createSmartApplyIntent(job: Job, position: Int): Intent {
        val jobViewModel =
            SmartApplyEventHelper.buildJobViewModel(job, position)
        val intent =
            Intent(AndroidHelper.appContext, SmartApplyHybridParallaxNativeCardActivity::class.java)
                .apply {
                    // The detail activity reads the job model from this extra key.
                    putExtra("JOB_MODEL", jobViewModel)
                }
        return intent
    }

    @JvmStatic
    suspend fun showArchiveDialog(activity: Activity, shouldShow: Boolean?) {
        val secure = AndroidHelper.getSecurePreferences()
        val hasShown = secure.getBooleanKey("archiveDialogHasShown", false)
        // A null shouldShow counts as false.
        if(hasShown || shouldShow!=true){
            return
        }
        // Set before the dialog is built, so later calls return early whatever happens below.
        AndroidHelper.getSecurePreferences().putBoolean("archiveDialogHasShown", true)

        val model = BaseDialogViewModel()
        with(model) {
            title = AndroidHelper.appContext.getString(R.string.v)
            message = AndroidHelper.appContext.getString(R.string.u)
            imageResource = R.drawable.a
            primaryButtonText = AndroidHelper.appContext.getString(R.string.U1)
        }

        val dialog = DialogHelper.createDetailDialog(activity, model)!!
        // Here H8 only dismisses; the archive dialog has no other action.
        dialog.findViewById<View>(R.id.H8)!!.setOnClickListener { view ->
            dismissArchiveDialog(dialog, view)
        }
        dialog.show()
        // This is the helpers package's DialogHelper, not the one that built the dialog, and it
        // runs after show().
        com.valvarex.hunted.helpers.DialogHelper.applyWindowLayout(dialog)
        return
    }

    private fun dismissArchiveDialog(dialog: Dialog, v: View) {
        dialog.dismiss()
    }

    @JvmStatic
    suspend fun showSmartApplicationFeedbackDialog(activity: Activity, function: () -> Unit) {
        val secure = AndroidHelper.getSecurePreferences()
        val hasShown = secure.getBooleanKey("feedbackDialogHasShown", false)
        if(hasShown){
            return
        }
        // Marks the dialog as shown, which also makes
        // ApplicationContentLayout.shouldShowFeedbackDialog return false from now on.
        AndroidHelper.getSecurePreferences().putBoolean("feedbackDialogHasShown", true)

        val model = BaseDialogViewModel()
        with(model) {
            title = AndroidHelper.appContext.getString(R.string.P0)
            message = AndroidHelper.appContext.getString(R.string.Q0)
            imageResource = R.drawable.ic_feedback
            primaryButtonText = AndroidHelper.appContext.getString(R.string.keep_smart_apply)
            secondaryButtonText = AndroidHelper.appContext.getString(R.string.turn_off_smart_apply)
            secondaryButtonTextColor = R.color.e
        }

        val dialog = DialogHelper.createDetailDialog(activity, model)!!
        dialog.findViewById<View>(R.id.H8)!!.setOnClickListener { view ->
            dismissFeedbackDialog(dialog, view)
        }
        // Only the pa view runs the caller's callback; H8 just dismisses.
        dialog.findViewById<View>(R.id.pa)!!.setOnClickListener { view ->
            onFeedbackCallbackClick(dialog, function, view)
        }
        dialog.show()
        com.valvarex.hunted.helpers.DialogHelper.applyWindowLayout(dialog)
        return
    }

    private fun onFeedbackCallbackClick(dialog: Dialog, function: () -> Unit, v: View) {
        // Closes the dialog before the callback, so the callback runs with it gone.
        dialog.dismiss()
        function()
    }

    private fun dismissFeedbackDialog(dialog: Dialog, v: View) {
        dialog.dismiss()
    }

    @JvmStatic
    fun setSmartApplyLink(context: Context, textView: TextView, smartApplyLinkData: String) {

        val smartApplyClickable  =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Starts with the passed context, not the application context used for colour.
                    context.startActivity(
                        Intent(
                            context,
                            SmartApplicationActivity::class.java
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(
                        AndroidHelper.appContext,
                        R.color.c
                    )
                    // Link shows in the R.color.c colour without the default underline.
                    ds.isUnderlineText = false
                }
            }

        textView.setLinksClickable(true)
        textView.setClickable(true)
        // A ClickableSpan gets no taps unless a LinkMovementMethod is set.
        textView.setMovementMethod(LinkMovementMethod.getInstance())
        val smartApplyText = ViewUtils.highlightText(
            textView.getText().toString(),
            smartApplyLinkData,
            smartApplyClickable
        )

        textView.setText(smartApplyText)
    }
}
