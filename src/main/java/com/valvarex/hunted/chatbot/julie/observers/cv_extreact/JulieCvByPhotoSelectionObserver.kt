/*
 * Adds a scanned CV photo to a CV choice prompt. bindModel stores the CvChoiceViewModel and asks
 * PermissionObserver for permissions, which leads to launching the scan screen. The scan launcher
 * is registered when the observer is constructed. A successful scan returns a Uri under
 * "scannedResult", which is added to the model as a thumbnail. A main-thread post then hides the
 * loading dots and swaps the updated model into the chat list.
 */
package com.valvarex.hunted.chatbot.julie.observers.cv_extreact

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import com.valvarex.hunted.chatbot.helpers.JulieChatIntent
import com.valvarex.hunted.chatbot.julie.JulieNewChatPresenter
import com.valvarex.hunted.chatbot.julie.observers.PermissionObserver
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.CvChoiceViewModel
import com.valvarex.hunted.databinding.JulieContentLayoutBinding

class JulieCvByPhotoSelectionObserver(
    private val fragment: Fragment,
    private val binding: JulieContentLayoutBinding,
    private val julieChatPresenter: JulieNewChatPresenter,
) : LifecycleObserver {

    /**
     * Assigned only in bindModel, so a scan result arriving before bindModel would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: CvChoiceViewModel
    private val activity: FragmentActivity = fragment.requireActivity()

    private val permissionObserver =
        PermissionObserver(fragment) {
            // scanLauncher is declared below this property, but the lambda reads it only when
            // invoked, after construction has finished.
            scanLauncher.launch(JulieChatIntent.createScanIntent())
        }

    // register result launcher with ActivityResultContract as StartActivityForResult
    private val scanLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onScanResult(it)
        }

    fun bindModel(viewModel: AbstractComponentViewModel?) {
        // Unchecked cast: any other AbstractComponentViewModel subtype, or null, throws here.
        model = viewModel as CvChoiceViewModel
        requestPermissions()
    }

    private fun requestPermissions() {
        permissionObserver.requestPermissions {
            scanLauncher.launch(JulieChatIntent.createScanIntent())
        }
    }

    private fun refreshOnMainThread() {
        // Posting defers the refresh until after the current result callback has returned.
        Handler(Looper.getMainLooper()).post {
            refreshChoices()
        }
    }

    private fun refreshChoices() {
        binding.contentLayout.setLoadingDotsVisible(false)
        binding.chatRecyclerView?.replaceCvChoiceModel(model)
    }

    private fun onScanResult(result: ActivityResult?) {
        // Loading is cleared before the null checks, so a cancelled or empty result also stops the
        // loading state.
        julieChatPresenter.viewModel.loadingState.value = false
        result ?: return
        val data = result.data ?: return
        julieChatPresenter.viewModel.loadingState.value = false
        if (result.resultCode == Activity.RESULT_OK) {
            val imageUri =
                data.extras?.getParcelable<Uri>("scannedResult")

            if (imageUri != null) {
                model.addThumbnail(imageUri)
            }
            // Runs on any RESULT_OK, so a result without a Uri still hides the dots and rebinds
            // the unchanged model.
            refreshOnMainThread()
        }
    }
}
