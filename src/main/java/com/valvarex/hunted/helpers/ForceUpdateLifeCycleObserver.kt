/*
 * Runs one update check and turns its answer into a single outcome. A failed request calls the
 * error callback, a required or optional update shows a dialog, and anything else calls the
 * success callback. The constructor registers the observer with the given lifecycle, and that
 * lifecycle's ON_DESTROY closes any dialog still open. The dialog field is the only state shared
 * between the check and the lifecycle.
 */
package com.valvarex.hunted.helpers

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.valvarex.hunted.domain.ForceUpgradeResponseModel
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.networking.ResponseWrapper

/**
 * Asks the backend whether this version must or may be updated, shows the update dialog when it
 * must or may, and otherwise reports success. API failures go to onApiErrorInvoked.
 */
class ForceUpdateLifeCycleObserver(
    private val activity: FragmentActivity,
    lifecycle: Lifecycle,
    private val onSuccessResultInvoke: () -> Unit,
    private val onApiErrorInvoked: () -> Unit
) : LifecycleEventObserver {
    private var dialog: AlertDialog? = null

    init {
        lifecycle.addObserver(this)
    }

    fun fetchForceUpdateStatus() {
        GenericApiManager.getForceUpdate(activity) { result ->
            if (result !is ResponseWrapper.Success<*>) {
                onApiErrorInvoked()
                return@getForceUpdate
            }
            // A successful response whose data is not a ForceUpgradeResponseModel, or whose status
            // matches neither constant, falls through to the success callback.
            when ((result.data as? ForceUpgradeResponseModel)?.forceUpdateStatus) {
                ForceUpgradeResponseModel.FORCE_UPDATE -> showUpdateDialog(false)
                ForceUpgradeResponseModel.UPDATE_OR_CANCEL -> showUpdateDialog(true)
                else -> onSuccessResultInvoke()
            }
        }
    }

    private fun showUpdateDialog(canSkip: Boolean) {
        // A finishing activity gets no dialog, and neither callback is called.
        if (activity.isFinishing) return
        val builder = AlertDialog.Builder(activity)
            .setTitle("Update available")
            .setMessage(if (canSkip) "A new version of the app is available." else "Please update the app to continue.")
            .setCancelable(false)
            .setPositiveButton("Update") { _, _ ->
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
                )
                // With no Later button and cancelling disabled, finishing the activity is the only
                // way out of a required update; for an optional update, Update leaves the screen
                // open and calls no callback.
                if (!canSkip) activity.finish()
            }
        if (canSkip) {
            builder.setNegativeButton("Later") { _, _ -> onSuccessResultInvoke() }
        }
        dialog = builder.show()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dialog?.dismiss()
            dialog = null
        }
    }
}
