/*
 * Bridges the chat's picture row to an external picker. openPictureChooser records the component
 * and launches the picker intent, and the registered launcher routes an OK result to
 * handleSelectedImage, which shows the picture and uploads the file. A successful upload marks the
 * ProfilePictureViewModel, sets the answer, logs a flow event and hands the model to the backend
 * callback. A failed upload shows a toast on the main thread and disables the content layout.
 */
package com.valvarex.hunted.chatbot.julie.observers.user_picture

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.helpers.JulieChatIntent
import com.valvarex.hunted.chatbot.helpers.JulieNewProfileEventHelper
import com.valvarex.hunted.chatbot.julie.JulieNewChatPresenter
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.ProfilePictureViewModel
import com.valvarex.hunted.databinding.JulieContentLayoutBinding
import com.valvarex.hunted.util.HunterConstants
import java.io.File

class UserProfilePictureObserver(
    private val fragment: Fragment,
    private val binding: JulieContentLayoutBinding,
    private val julieChatPresenter: JulieNewChatPresenter,
    private val sendOrUpdateAnswerToBackendServer: (ProfilePictureViewModel) -> Unit
) : LifecycleObserver {

    private val activity = fragment.requireActivity() as BaseActivity;
    /**
     * Registration happens while this property initializes, and androidx requires it before the
     * fragment is started, so this observer must be built early in the fragment's lifecycle.
     */
    private val activityResultLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result -> onActivityResult(result) }
    /**
     * Set by openPictureChooser and read when the upload succeeds, so a result that arrives before
     * any openPictureChooser call on this instance throws.
     */
    private lateinit var selectedComponentViewModel: AbstractComponentViewModel

    fun openPictureChooser(abstractComponentViewModel: AbstractComponentViewModel, proTipIndex: Int) {
        this.selectedComponentViewModel = abstractComponentViewModel
        val options = ActivityOptionsCompat.makeCustomAnimation(
            activity, R.anim.slide_up, R.anim.stay
        )

        val pictureIntent = JulieChatIntent.createPictureProTipIntent(proTipIndex)
        activityResultLauncher.launch(pictureIntent, options)
    }

    private fun onActivityResult(result: ActivityResult?) {
        // Canceled results, null results and results without data are all dropped without any
        // feedback.
        result?.data?.let { resultIntent ->
            if (result.resultCode == Activity.RESULT_OK) {
                handleSelectedImage(resultIntent)
            }
        }
    }

    private fun handleSelectedImage(resultIntent: Intent) {
        // The picture row shows as answered at once; the upload's answer then goes out as an edit.
        binding.contentLayout.handlePictureIntent(resultIntent)

        // The chosen picture's file path is passed back under the "URI" extra
        val imagePath = resultIntent.getStringExtra("URI")!!
        val pictureFile = File(imagePath)

        // On success the server response goes to completeProfilePicture; on failure the same
        // string is shown as the error message.
        julieChatPresenter.viewModel.userImageUpload(pictureFile, HunterConstants.uploadUrl) { response, isSuccess ->
            if (isSuccess) {
                completeProfilePicture(response)
            } else {
                showErrorOnMainThread(response)
            }
        }
    }

    private fun showErrorOnMainThread(error: String) {
        // Posting to the main looper makes the toast and view changes run on the UI thread,
        // whatever thread the upload callback runs on.
        val handler = Handler(Looper.getMainLooper())
        handler.post { showError(error) }
    }

    private fun showError(error: String) {
        activity.showCenteredToast(error)
        binding.contentLayout.isEnabled = false
        binding.contentLayout.setLoadingDotsVisible(false)
    }

    private fun completeProfilePicture(response: String) {
        // Throws ClassCastException unless the component passed to openPictureChooser was a
        // ProfilePictureViewModel.
        val profilePictureViewModel = selectedComponentViewModel as ProfilePictureViewModel
        // Only a model that had no picture yet is flagged as changed.
        if (!profilePictureViewModel.hasPicture()) {
            profilePictureViewModel.setPictureChanged(true)
        }
        binding.contentLayout.setAnswer(profilePictureViewModel, response)

        JulieNewProfileEventHelper.sendFlowEvent("profile_pic_done")
        sendOrUpdateAnswerToBackendServer(profilePictureViewModel)
    }
}
