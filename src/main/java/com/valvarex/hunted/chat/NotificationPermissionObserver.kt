/*
 * Asks for the Android 13+ notification permission when the hosting activity is created.
 * Constructing the observer registers an activity-result launcher and attaches the observer to the
 * activity lifecycle. onCreate then runs the request flow. That flow either shows a rationale
 * dialog whose click handler launches the system prompt, or launches the prompt directly. The
 * launcher's callback goes to onPermissionResult, which shows an App Settings hint only after a
 * denial that followed the rationale dialog. The observer detaches itself in onDestroy.
 */
package com.valvarex.hunted.chat

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.base.components.ui.model.BaseDialogViewModel
import com.valvarex.hunted.R
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.dialog.DialogHelper

class NotificationPermissionObserver(private val activity: AppCompatActivity) :
    DefaultLifecycleObserver {

    /**
     * Set only on the rationale-dialog path, so onPermissionResult reacts only to denials that
     * came after that dialog was shown.
     */
    private var permissionRequested = false

    /**
     * Registered from the constructor because the Activity Result API requires registration before
     * the activity reaches STARTED; creating this observer later than that throws.
     */
    private val permissionLauncher =
        activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            onPermissionResult(isGranted)
        }

    init {
        // Adding the observer here is what makes onCreate below run. An activity already past
        // CREATED replays that event to a newly added observer.
        activity.lifecycle.addObserver(this)
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions return
        // without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

        // Only request if not already granted
        if (ContextCompat.checkSelfPermission(
                AndroidHelper.appContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // True when the user has denied the permission before but not permanently, so an
            // explanation is shown before asking again.
            val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            )
            if (shouldShow) {
                // Show rationale dialog
                val dialogViewModel = BaseDialogViewModel()
                dialogViewModel.title = "Grant permissions"
                dialogViewModel.message = "Please grant notification permission to receive notifications."
                dialogViewModel.secondaryButtonText = activity.getString(R.string.ok)
                dialogViewModel.primaryButtonText = activity.getString(R.string.cancel)
                permissionRequested = true
                val dialog = DialogHelper.createDetailDialog(activity, dialogViewModel)
                // Only the view found by R.id.pa gets a listener in this dialog, and clicking it
                // launches the system prompt and dismisses the dialog.
                dialog?.findViewById<View>(R.id.pa)
                    ?.setOnClickListener { view ->
                        requestPermissionFromDialog(dialog, view)
                    }

                dialog?.show()
            } else {
                // Directly request permission
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Permission Request Dialog
     */
    private fun requestPermissionFromDialog(dialog: Dialog, view: View) {
        permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        dialog.dismiss()
    }

    private fun onPermissionResult(isGranted: Boolean) {
        if (!isGranted && permissionRequested) {
            val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            )
            // After a denial, false here means the system will no longer show the prompt, so the
            // permission can only be granted from App Settings.
            if (!shouldShow) {
                Toast.makeText(
                    AndroidHelper.appContext,
                    "Please grant notification permission from App Settings",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        requestNotificationPermission()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removing the observer stops the activity's lifecycle from keeping a reference to it
        // after destruction.
        activity.lifecycle.removeObserver(this)
        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
