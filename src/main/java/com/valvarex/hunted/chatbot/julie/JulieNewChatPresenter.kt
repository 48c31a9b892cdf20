/*
 * Runs a chatbot conversation by fetching chat components from the backend or building them
 * locally, parsing them into adapter items and appending them to the chat held by the view model.
 * Each displayed batch is judged by its first item: text questions are sent straight back to the
 * backend, which loops through processAssessmentResponse and displayComponents again, while submit
 * and preview items go to the job apply observer. Update, delete and preview calls end the
 * activity with RESULT_OK on success. The four lateinit fields must be assigned before any method
 * that touches them runs.
 */
package com.valvarex.hunted.chatbot.julie

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.api_model.JulieChatComponent
import com.valvarex.hunted.chatbot.api_model.ProfileAssessmentGroup
import com.valvarex.hunted.chatbot.helpers.JulieAnalyticsEventHelper
import com.valvarex.hunted.chatbot.helpers.JulieNewProfileEventHelper
import com.valvarex.hunted.chatbot.helpers.ProfileAccessFactory
import com.valvarex.hunted.chatbot.julie.observers.cv_extreact.JulieCvChoiceSelectionObserver
import com.valvarex.hunted.chatbot.julie.observers.job_apply.JulieJobApplyObserver
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.PreviewViewModel
import com.valvarex.hunted.chatbot.models.QuestionViewModel
import com.valvarex.hunted.chatbot.models.SubmitViewModel
import com.valvarex.hunted.chatbot.no_login_flow.existing_account.JuliePasswordComponentModel
import com.valvarex.hunted.chatbot.no_login_flow.one_time_code.JulieOneTimeCodeComponentModel
import com.valvarex.hunted.chatbot.no_login_flow.social_login.JulieSocialLoginComponentModel
import com.valvarex.hunted.domain.JobSeekerResponse
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobManager
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import kotlinx.coroutines.launch

class JulieNewChatPresenter(val viewModel: JulieChatNewViewModel) {

    /**
     * Accessing any of these lateinit fields before assignment throws
     * UninitializedPropertyAccessException, so the host must set them before starting a chat.
     */
    lateinit var activity: BaseActivity
    lateinit var julieJobApplyObserver: JulieJobApplyObserver
    lateinit var cvChoiceObserver: JulieCvChoiceSelectionObserver
    lateinit var fragment: JulieChatFragment

    /**
     * Casts the payload to JobSeekerResponse and asserts a non-null job seeker, so a response
     * without one throws instead of finishing.
     */
    private fun finishWithSuccess(response: ResponseWrapper.Success<*>) {
        Utils.hideKeyboardForActivity(activity)
        val responseModel = (response.data as JobSeekerResponse)
        val jobSeeker = responseModel.jobSeeker!!
        DataStoreKeysHelper.storeJobSeeker(jobSeeker)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Wraps one component of the given type in a one-question group and feeds it through the
     * normal success path, so it is shown without a network call.
     */
    private fun showComponentOfType(componentType: String) {
        val component = ProfileAssessmentGroup()
        val components: MutableList<JulieChatComponent> = ArrayList()
        val noLoginEmailComponent = JulieChatComponent()
        noLoginEmailComponent.type = componentType
        components.add(noLoginEmailComponent)
        component.questions = components
        processAssessmentResponse(ResponseWrapper.Success(component))
    }

    /**
     * Triggered on passing of a chat component - to carry transitions etc.
     */
    private fun onItemClicked(aii: AdapterItemInterface<*>?) {
        // A null item means parsing failed or nothing was returned, so there is nothing to advance
        // and only the loading flag is cleared.
        if (aii == null) {
            viewModel.loadingState.value = false
        }
        aii?.let {
            //Just launch picture component
            val chatComponent = (it as AbstractComponentViewModel).component!!
            // Text questions are answered by the backend at once, which fetches the next group and
            // re-enters displayComponents; the loop stops at the first non-text component.
            when {
                ProfileAccessFactory.isTextQuestion(component = chatComponent) -> {
                    callBackendApi(chatComponent)
                }
                else -> {
                    // Only PICTURE components start anything here; for other types the chat waits
                    // for user input with loading cleared.
                    showPictureComponent(it, 0)
                    viewModel.loadingState.value = false
                }
            }
        }
    }

    /**
     * On a parse failure the whole group is serialized into the crash report, the user sees a
     * toast, the activity finishes and null is returned.
     */
    private fun parseQuestions(component: ProfileAssessmentGroup): List<AdapterItemInterface<*>>? = try {
        viewModel.getAssessmentOptions(component)
    } catch (exception: Exception) {
        Logger.logError("Error while parsing question model- " + exception.message)
        val chatString = Utils.toJson(component, ProfileAssessmentGroup::class.java)
        FirebaseCrashlyticsManager.logException(RuntimeException(chatString + "\n " + exception.message))
        activity?.let {
            AndroidHelper.showToast(it.getString(R.string.something_went_wrong))
            it.finish()
        }
        null
    }

    /**
     * Success data is assumed to be a ProfileAssessmentGroup; any other wrapper clears loading and
     * is passed to the activity's error handling.
     */
    private fun processAssessmentResponse(it: ResponseWrapper<*>) {
        if (it is ResponseWrapper.Success<*>) {
            val questionViewModels = parseQuestions(it.data as ProfileAssessmentGroup)
            displayComponents(questionViewModels)
        } else {
            viewModel.loadingState.value = false
            activity.handleResponseError(it, true)
        }
    }

    /**
     * Loading and the progress dialog are cleared before branching, so both success and error
     * leave no spinner.
     */
    private fun handleUpdateResponse(it: ResponseWrapper<*>) {
        viewModel.loadingState.value = false
        activity.dismissProgressDialog()

        if (it is ResponseWrapper.Success<*>) {
            finishWithSuccess(it)
        } else {
            activity.handleResponseError(it, true)
        }
    }

    /**
     * Initiates UI for the passing chat component
     */
    private fun displayComponents(component: List<AdapterItemInterface<*>>?) {
        // Only the first parsed item drives the decisions below; the rest are just appended.
        val aii = component?.firstOrNull()
        if (viewModel.progressLiveData.value == true) {

            val chatComponent =
                (aii as? com.valvarex.hunted.chatbot.models.AbstractComponentViewModel)?.component

            // While progressLiveData is true, an intro message with this text is sent straight
            // back without being appended or tracked.
            if (chatComponent?.text?.contains("Julie from Acme Careers") == true) {
                callBackendApi(chatComponent!!)
                return
            }
        }

        if (viewModel.progressLiveData.value == true && aii is QuestionViewModel) {
            val text =
                (aii as com.valvarex.hunted.chatbot.models.AbstractComponentViewModel).component?.text
            // This prompt is marked answered up front when progressLiveData is true, so it is not
            // treated as waiting for input.
            if (text?.contains("To apply to this job you") == true) {
                aii.isAnswered = true
            }
        }

        //Tracking last question
        JulieAnalyticsEventHelper.trackLastQuestionAsked(aii)

        // For submit or preview items with createOnlyCv true, every item is appended and the flow
        // continues; otherwise all but the last are shown, e.g. three items show the first two and
        // a single item shows none, then the observer takes over and the method returns before the
        // profile upload and onItemClicked.
        if (
            aii is SubmitViewModel ||
            aii is PreviewViewModel
        ) {
            if (viewModel.jobViewModel.createOnlyCv == true) {
                aii?.let { viewModel.appendChatItems(component!!) }
            } else {
                // Shows everything but the last item and submits directly
                component?.let {
                    if (it.size > 1) {
                        val list = it.subList(0, it.size - 1)
                        viewModel.appendChatItems(list)
                    }
                }
                julieJobApplyObserver.onReceiveSubmitQuestion(viewModel)
                return
            }
        } else {
            aii?.let { viewModel.appendChatItems(component!!) }
        }

        /**
         * The actual data has loaded and profile needs to be uploaded
         */
        if (viewModel.includeProfile && viewModel.profileEditModel?.fileUploadResponse != null) {
            //Toggle include profile to not loop through the same
            viewModel.includeProfile = false
            // includeProfile was cleared just above, so later batches do not upload the same file
            // again.
            cvChoiceObserver.handleUploadResponse(viewModel.profileEditModel?.fileUploadResponse)
        }
        // Decides the next step for the first item: another backend call, a picture screen, or
        // waiting for the user.
        onItemClicked(aii)
    }

    /**
     * Only components of type PICTURE open the profile picture screen; other types do nothing.
     */
    private fun showPictureComponent(aii: AbstractComponentViewModel, position: Int) {
        val textQuestionViewModel = aii
        if (textQuestionViewModel.component?.type == "PICTURE") {
            fragment.startProfilePicture(textQuestionViewModel)
        }
    }

    /**
     * Registers a new observer on each call; the progress dialog is dismissed after either branch.
     */
    fun submitProfile(julieChatViewModel: JulieChatNewViewModel) {
        ChatBotApiManager.directChatSubmit().observe(activity) { wrapper ->
            when (wrapper) {
                is ResponseWrapper.Success<*> -> {
                    // The submitted state is read before the new job seeker is stored, and this
                    // value goes to the completion event.
                    val isProfileCompleted = JobSeekerSingleton.isProfileSubmitted()
                    val responseModel = (wrapper.data as JobSeekerResponse)
                    val jobSeeker = responseModel.jobSeeker!!
                    DataStoreKeysHelper.storeJobSeeker(jobSeeker)
                    // The analytics event is sent before finishWithJobResult inside the same
                    // coroutine, so it runs before the activity finishes.
                    activity.lifecycleScope.launch {
                        JulieAnalyticsEventHelper.sendProfileCompleteEvent(
                            isProfileCompleted,
                            julieChatViewModel
                        )
                        JobManager.finishWithJobResult(
                            activity,
                            julieChatViewModel.jobViewModel
                        )
                    }
                }
                else -> {
                    activity.handleResponseError(wrapper, true)
                }
            }
            activity?.dismissProgressDialog()
        }
    }

    /**
     * Builds one login component locally; the first parsed item is either a password model, which
     * gets the email, or is cast to the one-time-code model, which gets the email as its message,
     * and any other type throws ClassCastException.
     */
    fun showLoginComponent(userEmail: String, componentType: String) {
        val component = ProfileAssessmentGroup()
        val components: MutableList<JulieChatComponent> = ArrayList()
        val noLoginEmailComponent = JulieChatComponent()
        noLoginEmailComponent.type = componentType
        components.add(noLoginEmailComponent)
        component.questions = components
        val assessments = parseQuestions(ResponseWrapper.Success(component).data)
        val passwordComponent = assessments!!.first()

        //Update the component with information
        if (passwordComponent is JuliePasswordComponentModel) {
            passwordComponent.email = userEmail
        } else {
            val otpComponent = assessments.first() as JulieOneTimeCodeComponentModel
            otpComponent.message = userEmail
        }

        displayComponents(assessments)
    }

    /**
     * Same local build as the login path, but the first item must be a social login model, which
     * receives the user id and provider before being displayed.
     */
    fun showSocialLogin(userEmail: String, provider: String, componentType: String) {
        val component = ProfileAssessmentGroup()
        val components: MutableList<JulieChatComponent> = ArrayList()
        val genericComponent = JulieChatComponent()
        genericComponent.type = componentType
        components.add(genericComponent)
        component.questions = components
        val assessments = parseQuestions(ResponseWrapper.Success(component).data)

        //Update the component with information
        val socialComponent = assessments!!.first() as JulieSocialLoginComponentModel
        socialComponent.socialUserId = userEmail
        socialComponent.loginProvider = provider

        displayComponents(assessments)
    }

    /**
     * Sets loading before the request; the reply re-enters processAssessmentResponse, which
     * continues the component loop.
     */
    fun callBackendApi(chatComponent: JulieChatComponent) {
        viewModel.loadingState.value = true
        viewModel.sendChat(chatComponent) {
            processAssessmentResponse(it)
        }
    }

    /**
     * Deletes by the component's type and the current step, asserting both are non-null; a success
     * finishes the activity through handleUpdateResponse.
     */
    fun loadComponentData(model: AbstractComponentViewModel) {
        ChatBotApiManager.deleteExperienceFromChat(
            model.component!!.type!!,
            viewModel.currentStep
        ).observe(activity) {
            handleUpdateResponse(it)
        }
    }

    fun editProfileAssessmentData(model: JulieChatComponent) {
        viewModel.loadingState.value = true

        // Accounts for an assessment which was opened from the profile
        if (viewModel.includeProfile) {
            // A profile-opened assessment goes through updateChat, which finishes the activity on
            // success. Otherwise the editChat result only clears loading.
            updateProfile(component = model)
        } else {
            ChatBotApiManager.editChat(model)
                .observe(activity) {
                    viewModel.loadingState.value = false
                }
        }
    }

    /**
     * Starts an edit conversation from the given origin and state; the first group enters the same
     * component loop as a new chat.
     */
    fun initiateCallForUpdate(origin: String, state: String) {
        viewModel.loadingState.value = true

        ChatBotApiManager.initiateEditChat(
            origin,
            state
        ) {
            processAssessmentResponse(it)
        }
    }

    /**
     * Guest job seekers get the local no-login email component with no network call; everyone else
     * starts a backend chat, with a missing job id passed as an empty string.
     */
    fun initiateChat() {
        viewModel.loadingState.value = true
        JulieNewProfileEventHelper.sendCvCreationStartEvent(viewModel)

        val jobSeeker = JobSeekerSingleton.getJobSeeker()
        if (jobSeeker != null && jobSeeker.isGuestJobSeeker()) {
            showComponentOfType("NO_LOGIN_EMAIL_COMPONENT")
        } else {
            viewModel.initiateChat(viewModel.jobViewModel.jobId ?: "") {
                processAssessmentResponse(it)
            }
        }
    }

    private fun updateProfile(component: JulieChatComponent) {
        // Uses the stored job seeker's id, which is null when none is stored; a success finishes
        // the activity with RESULT_OK.
        ChatBotApiManager.updateChat(JobSeekerSingleton.getJobSeeker()?.id, component = component)
            .observe(activity) {
                handleUpdateResponse(it)
            }
    }

    fun loadCvPreviewState() {
        // A preview reply is handled like an update, so success stores the job seeker and finishes
        // the activity.
        ChatBotApiManager.previewChat().observe(activity) {
            handleUpdateResponse(it)
        }
    }
}
