/*
 * Routes the user's answer to a CV confirmation prompt. A type string equal to
 * CvConfirmType.confirmCV hides the loading dots and passes the view model to the
 * sendOrUpdateAnswerToBackendServer callback. Any other type opens the CV preview screen through a
 * launcher that is registered with the fragment when the observer is built, so the observer must
 * be created before the fragment reaches STARTED. A successful upload result is then handed to
 * onCvUploadSuccessfully.
 */
package com.valvarex.hunted.chatbot.julie.observers.cv_confirm

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.valvarex.hunted.chatbot.helpers.JulieChatIntent
import com.valvarex.hunted.chatbot.julie.JulieNewChatPresenter
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.CvConfirmType
import com.valvarex.hunted.databinding.JulieContentLayoutBinding

class CvConfirmationComponentObserver(
    private val fragment: Fragment,
    private val binding: JulieContentLayoutBinding,
    private val julieChatPresenter: JulieNewChatPresenter,
    private val onCvUploadSuccessfully: (fileName: String?) -> Unit,
    private val sendOrUpdateAnswerToBackendServer: (viewModel: AbstractComponentViewModel) -> Unit,
) : LifecycleObserver {


    // register result launcher with ActivityResultContract as StartActivityForResult
    private val launcher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Every result from the preview screen arrives here, including cancellations, and
            // onCvUploadResult does the filtering.
            onCvUploadResult(it)
        }


    /**
     * Clears the loading state and sends the confirmed model to the backend.
     */
    private fun submitConfirmedModel(model: AbstractComponentViewModel?) {
        // The loading dots are hidden before the null check, so a null model still clears the
        // indicator.
        setLoadingState(false)
        model ?: return
        sendOrUpdateAnswerToBackendServer(model)
    }

    private fun onCvUploadResult(result: ActivityResult?) {
        result ?: return
        val data = result.data
        // A cancel, or a result without the "file_upload_response" extra, is dropped silently. The
        // extra's value may still be null when it reaches the callback.
        if (result.resultCode == Activity.RESULT_OK && data?.hasExtra("file_upload_response") == true) {
            onCvUploadSuccessfully(data.getStringExtra("file_upload_response"))
        }

    }


    fun handleConfirmType(viewModel: AbstractComponentViewModel?, type: String?) {
        // The match is made against the enum's toString(), so the type must match the constant
        // name exactly; null or any other string opens the preview.
        if (type == CvConfirmType.confirmCV.toString())
            submitConfirmedModel(viewModel)
        else
            launchChatWithoutCv()
    }

    private fun setLoadingState(state: Boolean) {
        binding.contentLayout.setLoadingDotsVisible(state)
    }

    private fun launchChatWithoutCv() {
        val intent = JulieChatIntent.createCvPreviewIntent(
            uploadFile = false,
            onlyViewCvMode = false
        )
        launcher.launch(intent)
    }

}
