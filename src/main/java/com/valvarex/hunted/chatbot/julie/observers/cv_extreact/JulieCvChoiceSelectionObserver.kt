/*
 * Routes a user's pick on the chatbot's CV step to the matching flow: email sign-in, building a
 * CV, photo capture, or file upload through an activity result. A pick on a CV item whose
 * component is already complete, or one that has photo thumbnails (unless the pick is a retake),
 * first shows a confirm dialog. On confirmation it resets the chat on the server, restarts it, and
 * re-runs the pick on the rebuilt CV item. Upload and photo results both come back as a JSON
 * string handed to handleUploadResponse. That method fills the remembered or last CV item, shows
 * the answer, and submits the component after a delay. selectedCvChoiceModel is the state shared
 * between picking a choice and handling its result.
 */
package com.valvarex.hunted.chatbot.julie.observers.cv_extreact

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.api_model.ProfileAssessmentGroup
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.helpers.JulieActivityResultHelper
import com.valvarex.hunted.chatbot.helpers.JulieAnalyticsEventHelper
import com.valvarex.hunted.chatbot.helpers.JulieChatDialogHelper
import com.valvarex.hunted.chatbot.helpers.JulieChatIntent
import com.valvarex.hunted.chatbot.helpers.JulieNewProfileEventHelper
import com.valvarex.hunted.chatbot.julie.JulieNewChatPresenter
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.ChoiceSelected
import com.valvarex.hunted.chatbot.models.CvChoiceViewModel
import com.valvarex.hunted.cv_via_email_experiment.EmailCvJobSavedModel
import com.valvarex.hunted.databinding.JulieContentLayoutBinding
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper

/**
 * sendOrUpdateAnswerToBackendServer is invoked only for the email and create-my-CV choices; other
 * answers reach the backend through the presenter after an upload result.
 */
class JulieCvChoiceSelectionObserver(
    private val fragment: Fragment,
    val binding: JulieContentLayoutBinding,
    private val julieChatPresenter: JulieNewChatPresenter,
    private val sendOrUpdateAnswerToBackendServer: (CvChoiceViewModel) -> Unit
) : LifecycleObserver {

    /**
     * Set by processChoice and by the reset path, and never cleared, so a later upload result
     * fills the item last picked rather than the newest one in the list.
     */
    private var selectedCvChoiceModel: CvChoiceViewModel? = null
    /**
     * requireActivity throws if the fragment is not attached, so this observer must be built while
     * the fragment has an activity.
     */
    private val activity = fragment.requireActivity()

    private val julieChatViewModel = julieChatPresenter.viewModel

    private val photoSelectionObserver =
        JulieCvByPhotoSelectionObserver(fragment, binding, julieChatPresenter)

    private val emailUploadObserver =
        CvUploadByEmailObserver(fragment, binding, julieChatViewModel)

    /**
     * Activity result launchers must be registered before the fragment is started, so as field
     * initializers they require the observer to be constructed early in the fragment's lifecycle.
     */
    private val cvUploadLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result?.let { activityResult ->
            val data = activityResult.data
            // A cancelled result or one without data is ignored, leaving the CV item unanswered.
            if (data != null && activityResult.resultCode == Activity.RESULT_OK) {
                handleUploadResponse(data.getStringExtra("file_upload_response"))
            }
        }
    }

    // MARK: - CAPTURED PHOTOS RESULT LAUNCHER
    private val capturedPhotoLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                // Reads the same extra key as the upload launcher, so both flows end in
                // handleUploadResponse.
                val responseJson =
                    result?.data?.getStringExtra("file_upload_response")
                handleUploadResponse(responseJson)
            }
        }

    // Public function to handle CV choice
    fun onChoiceSelected(item: AbstractComponentViewModel?, choiceSelected: String?) {
        // Tracked before routing, so every choice is recorded, removal included.
        JulieNewProfileEventHelper.trackScreen(choiceSelected)
        when (choiceSelected) {
            ChoiceSelected.UPLOAD_CAPTURED_PHOTOS.toString() -> launchPhotoCapture(item)
            // Removal only swaps the CV item in the list on the main thread; it skips the reset
            // prompt and sends nothing to the backend.
            ChoiceSelected.REMOVE_UPLOADED_PHOTO.toString() -> Handler(Looper.getMainLooper()).post {
                binding.contentLayout.setLoadingDotsVisible(false)
                binding.chatRecyclerView?.replaceCvChoiceModel(item as CvChoiceViewModel)
            }

            else -> dispatchChoice(item as CvChoiceViewModel, choiceSelected)
        }
    }

    private fun dispatchChoice(item: CvChoiceViewModel, choiceSelected: String?) {
        val isRetakeChoice =
            choiceSelected == ChoiceSelected.TAKE_AN_OTHER_PHOTO_OF_MY_CV.toString()
        // For example, with thumbnails present a retake goes straight to processChoice, while an
        // upload pick opens the dialog. component!! throws if the item has no component.
        val shouldPromptReset = item.component!!.isAnswerComplete ||
                (!isRetakeChoice && !item.thumbnailUrls.isNullOrEmpty())

        if (!shouldPromptReset) {
            processChoice(item, choiceSelected)
        } else {
            showResetChatDialog(item, choiceSelected)
        }
    }


    private fun processChoice(cvChoiceViewModel: CvChoiceViewModel, choiceSelected: String?) {
        selectedCvChoiceModel = cvChoiceViewModel

        // A retake leaves the stored choice unchanged and sends no start or choice analytics.
        if (choiceSelected != ChoiceSelected.TAKE_AN_OTHER_PHOTO_OF_MY_CV.toString()) {
            cvChoiceViewModel.choice = choiceSelected
            JulieAnalyticsEventHelper.sendCvStartedEvent(julieChatViewModel, choiceSelected)

            // buildEventProperties must return a value here or the !! throws.
            val eventProps = JulieNewProfileEventHelper.buildEventProperties()!!
            eventProps.put("mode", "add")
            JulieAnalyticsEventHelper.trackCvChoice(cvChoiceViewModel, eventProps)
        }

        when {
            cvChoiceViewModel.isEmailChoice(choiceSelected) -> {
                // The current job is stored before leaving for email sign-in; with no jobViewModel
                // nothing is saved, but the wait screen still opens.
                julieChatViewModel.jobViewModel?.let { currentJobModel ->
                    DataStoreKeysHelper.saveEmailCvSavedJobModel(
                        EmailCvJobSavedModel(
                            job = currentJobModel.job,
                            jobViewModel = currentJobModel,
                            swipeAction = currentJobModel.userSwipeAction,
                            isCvUploadedViaEmail = false
                        )
                    )
                }
                val intent = JulieChatIntent.createSignInLinkWaitIntent()
                activity.startActivity(intent)
            }

            // Creating a CV only clears any saved email job; no screen is launched from here.
            cvChoiceViewModel.isCreateMyCvChoice(choiceSelected) -> {
                DataStoreKeysHelper.clearEmailCvSavedJobModel()
            }

            cvChoiceViewModel.isTakePhotoChoice(choiceSelected) -> {
                DataStoreKeysHelper.clearEmailCvSavedJobModel()
                // The photo observer is given the model; the capture itself starts through the
                // UPLOAD_CAPTURED_PHOTOS choice and capturedPhotoLauncher.
                photoSelectionObserver.bindModel(cvChoiceViewModel)
            }

            else -> {
                // Any other choice opens the upload screen, and the return skips the immediate
                // backend send because the answer arrives later through cvUploadLauncher.
                DataStoreKeysHelper.clearEmailCvSavedJobModel()
                val intent = JulieChatIntent.createTempCvIntent(cvChoiceViewModel)
                cvUploadLauncher.launch(intent)
                return
            }
        }

        // Only email and create-my-CV answers are sent now; take-photo sends nothing at this
        // point.
        if (cvChoiceViewModel.isEmailChoice(choiceSelected) || cvChoiceViewModel.isCreateMyCvChoice(choiceSelected)) {
            sendOrUpdateAnswerToBackendServer(cvChoiceViewModel)
        }
    }


    private fun showResetChatDialog(currentCvModel: CvChoiceViewModel, actionType: String?) {
        JulieChatDialogHelper.showConfirmDialog(activity) {
            // The reset runs only after the user confirms. The selected model is stored before the
            // response is checked, so it is set even when the reset fails.
            julieChatViewModel.resetChat { resetResponse ->
                this.selectedCvChoiceModel = currentCvModel
                if (resetResponse is ResponseWrapper.Success<*>) {
                    // Restarting follows a successful reset; the new group's assessment options
                    // are appended to the emptied list.
                    reinitializeJulieChat { reinitResponse ->
                        if (reinitResponse is ResponseWrapper.Success<*>) {
                            julieChatViewModel.let { julieChatViewModel ->
                                val chatItems =
                                    julieChatViewModel.getAssessmentOptions(reinitResponse.data as ProfileAssessmentGroup)

                                julieChatViewModel.appendChatItems(chatItems)

                                // The choice is re-run 250 ms later on the recycler view's queue,
                                // after the rebuilt items have been appended.
                                binding.chatRecyclerView.postDelayed({
                                    reopenCvChoiceAfterReset(actionType, currentCvModel)
                                }, 250L)
                            }
                        }
                    }
                } else {
                    // On a failed reset the chat is not restarted and the choice is not re-run.
                    AndroidHelper.showToast(activity.getString(R.string.reset_server_error), false)
                }
            }
        }
    }

    private fun reopenCvChoiceAfterReset(actionType: String?, model: CvChoiceViewModel) {
        // The rebuilt list supplies a fresh CV_EXTRACT item; the pre-reset model is used only if
        // none is found. Calling processChoice directly bypasses dispatchChoice, so no second
        // dialog appears.
        val updatedCheckCvModel = julieChatViewModel.chatItems
            .firstOrNull { it.getItemType() == ChatItemType.CV_EXTRACT } as? CvChoiceViewModel
        if (updatedCheckCvModel != null) {
            updatedCheckCvModel.component?.isAnswered = false
            processChoice(updatedCheckCvModel, actionType)
        } else {
            model.component?.isAnswered = false
            processChoice(model, actionType)
        }
    }

    private fun reinitializeJulieChat(onResponse: (ResponseWrapper<ProfileAssessmentGroup>) -> Unit) {
        // The adapter and list are emptied before initiateChat, so the restarted chat's items replace
        // the old ones instead of appending to them.
        binding.root.resetAdapter()
        julieChatViewModel.chatItems.clear()
        // jobViewModel!! throws when no job is attached; a missing swipe action is passed as an
        // empty string.
        val userSwipeAction = julieChatViewModel.jobViewModel!!.userSwipeAction ?: ""

        julieChatViewModel.initiateChat(userSwipeAction) { response ->
            onResponse.invoke(response)
        }
    }


    // MARK: - UPDATE CV MODEL
    fun handleUploadResponse(responseJson: String?) {
        // Fall back to the last CV_EXTRACT item if no model was selected
        val cvModel = selectedCvChoiceModel ?: julieChatViewModel.chatItems
            .lastOrNull { (it as AbstractComponentViewModel).component!!.type == "CV_EXTRACT" } as? CvChoiceViewModel
        ?: return


        // Sent before parsing, so it fires even when the response later turns out unusable.
        JulieNewProfileEventHelper.sendCvExtractEvent(
            julieChatModel = julieChatPresenter.viewModel,
            adapter = binding.chatRecyclerView.julieCharAdapter,
            isUpdate = false,
            model = cvModel
        )

        // Parse and update cv model
        val displayText = JulieActivityResultHelper.parseUploadResponse(
            response = responseJson,
            model = cvModel
        )

        // An empty display text marks a failed parse: an error event is sent and the item stays
        // unanswered.
        val updatedResponse = if (displayText.isEmpty()) {
            JulieNewProfileEventHelper.sendFlowEvent("profile_cv_error")
            return
        } else {
            JulieNewProfileEventHelper.sendFlowEvent("cv_uploaded")
            displayText
        }

        val contentLayout = binding.contentLayout
        // The item is marked answered before being shown, so the layout renders it as answered.
        cvModel.component!!.isAnswered = true
        contentLayout.setAnswer(cvModel, updatedResponse)
        contentLayout.showItem(cvModel)
        // Scrolling is posted so it runs after the list has taken the shown item.
        binding.chatRecyclerView.post {
            contentLayout.scrollToEnd()
        }

        // The component is submitted 800 ms later on the main thread; the callback keeps its own
        // reference to cvModel.
        Handler(Looper.getMainLooper()).postDelayed({
            submitCvComponent(cvModel)
        }, 800L)
    }


    private fun submitCvComponent(item: AdapterItemInterface<*>) {
        // The cast and component!! throw for anything but a CvChoiceViewModel with a component;
        // the only caller passes one.
        julieChatPresenter.callBackendApi((item as CvChoiceViewModel).component!!)
    }

    // MARK: - LAUNCH PHOTO FLOW
    private fun launchPhotoCapture(item: AbstractComponentViewModel?) {
        // A null item throws here, before any screen is launched.
        val intent = JulieChatIntent.createCvPhotoUploadIntent(item!!)
        capturedPhotoLauncher.launch(intent)
    }
}
