/*
 * Drives a chat-style screen that walks a user through profile building, job applications and
 * guest sign-in, and routes each chat component to the presenter or observer that handles it.
 * Arguments built by newInstance are copied into a fragment-scoped view model in onAttach, which
 * also creates the main chat presenter and starts observing item changes. onCreateView inflates
 * the binding, and onViewCreated builds every other presenter and observer, installs one listener
 * that dispatches component events, and then picks which flow to start. Most answers end in
 * sendCvChoiceAnswer, which either edits already complete profile data or posts the answer to the
 * backend. The order onAttach, onCreateView, onViewCreated matters because each later step reads
 * lateinit fields that an earlier step sets.
 */
package com.valvarex.hunted.chatbot.julie

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.JulieGuestUserChatPresenter
import com.valvarex.hunted.chatbot.api_model.JulieChatComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.helpers.JulieChatDialogHelper
import com.valvarex.hunted.chatbot.helpers.JulieChatIntent
import com.valvarex.hunted.chatbot.helpers.JulieNewProfileEventHelper
import com.valvarex.hunted.chatbot.julie.observers.JulieJobSeekerExperienceQuestionObserver
import com.valvarex.hunted.chatbot.julie.observers.cv_confirm.CvConfirmationComponentObserver
import com.valvarex.hunted.chatbot.julie.observers.cv_extreact.JulieCvChoiceSelectionObserver
import com.valvarex.hunted.chatbot.julie.observers.experience.JulieJobSeekerSonicCvExperienceObserver
import com.valvarex.hunted.chatbot.julie.observers.experience.SonicExperienceType
import com.valvarex.hunted.chatbot.julie.observers.job_apply.JulieJobApplyObserver
import com.valvarex.hunted.chatbot.julie.observers.language.LanguageObserver
import com.valvarex.hunted.chatbot.julie.observers.user_picture.UserProfilePictureObserver
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.chatbot.models.DateViewModel
import com.valvarex.hunted.chatbot.models.ExternalLinkOpenViewModel
import com.valvarex.hunted.chatbot.models.MultiToggleChoiceModel
import com.valvarex.hunted.chatbot.models.ProfileViewModel
import com.valvarex.hunted.chatbot.models.QualificationViewModel
import com.valvarex.hunted.chatbot.models.SingleChoiceModel
import com.valvarex.hunted.chatbot.models.SingleChoiceMultipleOptionModel
import com.valvarex.hunted.chatbot.models.SummaryViewModel
import com.valvarex.hunted.chatbot.no_login_flow.email_component.JulieEmailComponentModel
import com.valvarex.hunted.chatbot.no_login_flow.existing_account.JuliePasswordComponentModel
import com.valvarex.hunted.chatbot.no_login_flow.one_time_code.JulieOneTimeCodeComponentModel
import com.valvarex.hunted.chatbot.no_login_flow.social_login.JulieSocialLoginComponentModel
import com.valvarex.hunted.databinding.JulieContentLayoutBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.login.new_login.signin.SignInType
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils

class JulieChatFragment : BaseFragment() {

    /**
     * Set in onCreateView; every presenter and observer receives this same binding, so it must be
     * initialized before createAllObserversAndPresenters runs.
     */
    private lateinit var binding: JulieContentLayoutBinding
    /**
     * Scoped to this fragment by the viewModels delegate; it holds the job model, the custom
     * question, the edit-profile model and the chat items, and it is passed to the chat presenter
     * and the job question presenter.
     */
    private val chatViewModelLazy: JulieChatNewViewModel by viewModels()
    /**
     * Created in onAttach, before any view exists, and handed to each observer, so it must exist
     * before onViewCreated builds them.
     */
    private lateinit var julieChatPresenter: JulieNewChatPresenter
    private lateinit var jobRelatedQuestionPresenter: JobRelatedQuestionsNewPresenter
    private lateinit var languageObserver: LanguageObserver
    private lateinit var julieJobSeekerExperienceQuestionObserver: JulieJobSeekerExperienceQuestionObserver
    private lateinit var julieJobSeekerSonicCvExperienceQuestionObserver: JulieJobSeekerSonicCvExperienceObserver
    private lateinit var cvConfirmationComponentObserver: CvConfirmationComponentObserver
    private lateinit var julieCvChoiceSelectionObserver: JulieCvChoiceSelectionObserver
    private lateinit var julieJobApplyObserver: JulieJobApplyObserver
    private lateinit var julieGuestUserChatPresenter: JulieGuestUserChatPresenter
    private lateinit var userProfilePictureObserver: UserProfilePictureObserver
    /**
     * Self reference assigned at the start of onViewCreated; several observers are constructed
     * with it, so it must be set before they are built.
     */
    private lateinit var fragment: JulieChatFragment

    companion object {
        /**
         * Copies only the job model and the edit-profile model out of the caller's bundle, then
         * adds a JobRelatedQuestion built from the other extras; no other extra reaches the
         * fragment. The job model's applyJob flag becomes the question's shouldApply. With a null
         * bundle both parcelables are skipped and the question carries only defaults.
         */
        fun newInstance(bundle: Bundle?): JulieChatFragment {
            val fragment = JulieChatFragment()
            val bundleToPass = Bundle()
            // Stays false when there is no job model; a job model with a null applyJob leaves it
            // null, which buildJobRelatedQuestion maps to false.
            var sendForCreation: Boolean? = false
            bundle?.getParcelable<JobViewModel>("JOB_MODEL")?.let {
                sendForCreation = it.applyJob
                bundleToPass.putParcelable("JOB_MODEL", it)
            }
            bundle?.getParcelable<ProfileEditModel>("editProfile")?.let {
                bundleToPass.putParcelable("editProfile", it)
            }
            // buildJobRelatedQuestion is private but callable here through the new instance
            // because the companion lives inside the class; it reads only its parameters.
            bundleToPass.putParcelable(
                "jobRelatedQuestions",
                fragment.buildJobRelatedQuestion(bundle, sendForCreation)
            )
            fragment.arguments = bundleToPass
            return fragment
        }
    }

    /**
     * Must run after onAttach created julieChatPresenter, after onCreateView set binding, and
     * after fragment was assigned. Construction follows dependencies: the job question presenter
     * is needed by the job apply observer, and that observer is in turn needed by the guest user
     * presenter. Most observers get a callback that routes their finished model into
     * sendCvChoiceAnswer.
     */
    private fun createAllObserversAndPresenters() {
        jobRelatedQuestionPresenter = JobRelatedQuestionsNewPresenter(
            this, chatViewModelLazy, binding
        )

        // The language and job apply callbacks receive a nullable model and force it non-null, so
        // a null from either observer throws here.
        languageObserver = LanguageObserver(fragment, binding, julieChatPresenter) {
            sendCvChoiceAnswer(it!!)
        }
        julieJobApplyObserver = JulieJobApplyObserver(
            fragment,
            binding,
            julieChatPresenter,
            jobRelatedQuestionPresenter
        ) { sendCvChoiceAnswer(it!!) }

        // Gives the chat presenter the same job apply observer instance that the guest user
        // presenter receives below.
        julieChatPresenter.julieJobApplyObserver = julieJobApplyObserver

        julieGuestUserChatPresenter = JulieGuestUserChatPresenter(
            requireActivity() as BaseActivity,
            julieChatPresenter,
            julieJobApplyObserver,
            binding
        )

        julieCvChoiceSelectionObserver = JulieCvChoiceSelectionObserver(
            this, binding, julieChatPresenter
        ) { sendCvChoiceAnswer(it) }
        // The chat presenter keeps a reference to this same CV choice observer.
        julieChatPresenter.cvChoiceObserver = julieCvChoiceSelectionObserver

        julieJobSeekerExperienceQuestionObserver = JulieJobSeekerExperienceQuestionObserver(
            this, binding, julieChatPresenter
        ) { sendCvChoiceAnswer(it) }

        // Registers its result launcher, so it is built here, before the fragment starts.
        userProfilePictureObserver = UserProfilePictureObserver(
            fragment, binding, julieChatPresenter
        ) { sendCvChoiceAnswer(it) }

        julieJobSeekerSonicCvExperienceQuestionObserver = JulieJobSeekerSonicCvExperienceObserver(
            this, binding, julieChatPresenter
        ) { sendCvChoiceAnswer(it) }
        // Its first callback hands uploaded text to the CV choice observer's upload handling,
        // which is already built at this point; the trailing lambda sends the finished answer like
        // the others.
        cvConfirmationComponentObserver = CvConfirmationComponentObserver(
            fragment, binding, julieChatPresenter, { text ->
                julieCvChoiceSelectionObserver.handleUploadResponse(text)
            }
        ) {
            sendCvChoiceAnswer(it)
        }
    }

    /**
     * Reads extras into a fresh JobRelatedQuestion, using defaults when a key or the whole bundle
     * is missing. Example: a bundle with only "complete_application" and a job model whose job id
     * is "42" gives the complete-application flag true, state "ASK_ADDITIONAL_QUESTION",
     * mailThreadId "" and jobIdForCompleteApplication "42". With a null bundle the flag is false
     * and both ids are "".
     */
    private fun buildJobRelatedQuestion(
        bundle: Bundle?, forSendingCvCreation: Boolean?
    ): JobRelatedQuestion {
        return JobRelatedQuestion().apply {
            isChatPostingIsForCompleteApplication =
                (bundle?.containsKey("complete_application") == true)
            // Set again below, falling back to the job model's job when there is no "id" extra.
            jobIdForCompleteApplication = bundle?.getString("id") ?: ""
            state = bundle?.getString("state") ?: "ASK_ADDITIONAL_QUESTION"
            mailThreadId = bundle?.getString("threadId") ?: ""
            sourceScreenActionName = bundle?.getString("source_screen_action")
            jobIdForCompleteApplication = bundle?.getString("id")
                ?: bundle?.getParcelable<JobViewModel>("JOB_MODEL")?.job?.id ?: ""
            shouldApply = forSendingCvCreation ?: false
        }
    }

    /**
     * Chooses one of three entry points. An edit-profile model wins and requests an update for its
     * edit type. Otherwise a submitted profile with a non-empty question state goes straight to
     * job-related questions, and anything else starts the regular chat. Because
     * buildJobRelatedQuestion defaults state to "ASK_ADDITIONAL_QUESTION", a submitted profile
     * opened through newInstance without an edit model takes the job-question path unless an empty
     * "state" extra was passed.
     */
    private fun startChatFlow() {
        val it = chatViewModelLazy.profileEditModel
        if (it != null) {
            julieChatPresenter.initiateCallForUpdate(
                "EDIT_MY_PROFILE",
                it.chatEditType
            )
        }
        else if (JobSeekerSingleton.isProfileSubmitted() &&
            !chatViewModelLazy.customQuestion.state.isNullOrEmpty()
        ) {
            jobRelatedQuestionPresenter.startJobRelatedQuestions()
        } else {
            julieChatPresenter.initiateChat()
        }

    }


    /**
     * Central sink for answered components. A model counts as complete when it is selected or its
     * component reports a complete answer. Complete answers go to editProfileAssessmentData; the
     * others hide the keyboard and go to callBackendApi. In both cases the component is marked
     * answered and, unless the model is selected, its row is redrawn at model.position before the
     * CV extract event is sent with the same completion flag.
     */
    private fun sendCvChoiceAnswer(model: AbstractComponentViewModel) {
        // Type is preferred over tag; the value is used only in the debug log.
        val tag = model.component?.type ?: model.component?.tag
        Logger.logDebug("Sending cv choice answer to backend.. $tag")

        // A selected model short-circuits this check, but both branches below still force
        // component non-null.
        val isChatComplete = model.isSelected || model.component!!.isAnswerComplete

        val contentAdapter = binding.chatRecyclerView.julieCharAdapter
        if (isChatComplete) {
            julieChatPresenter.editProfileAssessmentData(model.component!!)
            model.component?.isAnswered = true
            // Selected models skip the row update.
            if (!model.isSelected)
                contentAdapter.updateItem(
                    model, model.position
                )
        } else {
            Utils.hideKeyboardForActivity(requireActivity())
            model.component?.isAnswered = true
            if (!model.isSelected)
                contentAdapter.updateItem(
                    model, model.position
                )
            julieChatPresenter.callBackendApi(model.component!!)
        }
        // Runs after either branch and after the adapter update, so the event sees the row state
        // just set.
        JulieNewProfileEventHelper.sendCvExtractEvent(
            julieChatPresenter.viewModel, contentAdapter,
            isChatComplete, model
        )
        Logger.logDebug(
            "eeee ${
                Utils.toJson(
                    model.component,
                    JulieChatComponent::class.java
                )
            }"
        )

    }

    /**
     * Shows the bottom send button as the next action for the given model, using the caller's
     * visibility value. For a multi toggle choice whose hasAnswer check returns true, the button
     * is shown at 0.2 alpha and made unclickable, and the method returns without installing a new
     * click listener. Every other model gets a fully opaque, clickable button.
     */
    fun showNextButton(model: AbstractComponentViewModel, visibility: Int) {
        Logger.logError("Job related questions for next button visibility....")

        if (model is MultiToggleChoiceModel) {
            if (model.hasAnswer(model)
            ) {
                binding.chatBottomBinding.sendButton.apply {
                    alpha = 0.2f
                    setVisibility(visibility)
                    isClickable = false
                }
                return
            }
        }

        val nextButton = binding.chatBottomBinding.sendButton
        nextButton.apply {
            // Captured because inside apply and the listener, this refers to the send button, not
            // the fragment.
            val thisFragment = this@JulieChatFragment
            alpha = 1.0f
            isClickable = true
            setVisibility(visibility)
            setOnClickListener {
                // The button hides itself first, so one click sends one answer until
                // showNextButton is called again.
                nextButton.visibility = View.GONE
                // CV choice models go through sendCvChoiceAnswer; every other answer goes to the
                // job question presenter along with the current job model and the chat adapter.
                if (model is SingleChoiceMultipleOptionModel && model.isCvChoice()) {
                    thisFragment.sendCvChoiceAnswer(model)
                } else {
                    val jobModel = thisFragment.chatViewModelLazy.jobViewModel
                    thisFragment.jobRelatedQuestionPresenter.sendAnswerToBackend(
                        jobModel, thisFragment.binding.chatRecyclerView.julieCharAdapter,
                        model
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go only to the guest user presenter, after the base class has handled them.
        julieGuestUserChatPresenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Fills the view model from arguments before the presenter is created, since
     * JulieNewChatPresenter is constructed from that view model. When hasJobViewModel reports
     * none, an empty JobViewModel is assigned.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.get("JOB_MODEL")?.let {
            chatViewModelLazy.jobViewModel = it as JobViewModel
        }
        if (!chatViewModelLazy.hasJobViewModel()) {
            chatViewModelLazy.jobViewModel = JobViewModel()
        }

        arguments?.get("jobRelatedQuestions")?.let {
            chatViewModelLazy.customQuestion = it as JobRelatedQuestion
        }
        // Sent after the job model and question are set but before the edit-profile values below
        // are applied.
        JulieNewProfileEventHelper.sendApplicationFlowStartedEvent(chatViewModelLazy)

        // An edit-profile argument switches the chat into profile mode: includeProfile is set, the
        // job model is flagged createOnlyCv, and currentStep starts at the edit model's index.
        // includeProfile later decides branches in onComponentDismissed, in the summary send
        // button and in the phone number case.
        arguments?.get("editProfile")?.let {
            chatViewModelLazy.profileEditModel = it as ProfileEditModel
            chatViewModelLazy.includeProfile = true
            chatViewModelLazy.jobViewModel.createOnlyCv = true
            chatViewModelLazy.currentStep = (it).index
        }
        // The event helper keeps this view model in a shared field for later events.
        JulieNewProfileEventHelper.julieChatModel = chatViewModelLazy
        julieChatPresenter = JulieNewChatPresenter(chatViewModelLazy)
        julieChatPresenter.activity = requireActivity() as BaseActivity
        julieChatPresenter.fragment = this
        // Observation starts here, before the view exists, while the callback reads binding, which
        // only onCreateView sets.
        addObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the returned root is attached by the fragment
        // manager.
        binding = JulieContentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returns the same name for every flow this screen runs, profile edit and job apply alike.
     */
    override fun getScreenName(): String {
        return "profile_access"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the observers are created because several of them receive this field.
        fragment = this
        createAllObserversAndPresenters()
        // Closing hides the keyboard and then finishes the whole host activity, not just this
        // fragment.
        binding.root.setOnCloseListener {
            Utils.hideKeyboardForActivity(requireActivity())
            requireActivity().finish()
        }

        binding.root.setNewObserver(fragment)
        binding.chatBottomBinding.root.setHelpClickListener(requireActivity())
        // A single listener receives every component event from the chat views and dispatches it,
        // by event and by model type, to the presenters and observers built above.
        binding.root.setProfileAssessListener(object : ProfileAssessmentListener {
            override fun onPlaceSelected(
                model: AbstractComponentViewModel, placeObject: Any, sendToBackend: Boolean
            ) {
                // The resolved value is written into whichever location model the recycler view
                // holds, not necessarily the passed model; if none is found, nothing is stored or
                // sent.
                chatViewModelLazy.getAndUpdateLocation(placeObject) { value ->
                    val locationModel = binding.chatRecyclerView.findLocationModel()
                    if (locationModel != null) {
                        binding.contentLayout.setAnswer(locationModel, value)
                        if (sendToBackend) {
                            sendCvChoiceAnswer(model)
                        }
                    }
                }
            }

            override fun handlePlaceResponse(
                model: AbstractComponentViewModel, placeObject: Any, sendToBackend: Boolean,
                onPlaceApiResonse: (Any?) -> Unit
            ) {
                // Unlike onPlaceSelected, the value goes back through the caller's callback, and
                // only when a personal information model exists; the whole adapter is then redrawn
                // before the optional send.
                chatViewModelLazy.getAndUpdateLocation(placeObject) { value ->
                    if (binding.chatRecyclerView.findPersonalInfoModel() != null) {
                        onPlaceApiResonse(value)
                        binding.chatRecyclerView.julieCharAdapter.notifyDataSetChanged()
                        if (sendToBackend) {
                            sendCvChoiceAnswer(model)
                        }
                    }
                }
            }

            override fun showBottomSheet(type: ChatItemType?, msg: BottomSheetModelView?) {
                // Only these three item types open a bottom sheet, and msg must be non-null for
                // them; every other type is ignored.
                if ((ChatItemType.QUALIFICATION_DETAIL == type) ||
                    (ChatItemType.PERSONAL_INFORMATION == type) ||
                    (ChatItemType.PHONE_NUMBER == type)
                ) {
                    JulieChatDialogHelper.openBottomSheetView(
                        requireActivity() as BaseActivity, msg!!
                    )
                }
            }

            // Ignores the model and opens the resend-email screen through onHelpRequested.
            override fun onComponentActivated(model: AbstractComponentViewModel?) {
                onHelpRequested(model)
            }

            override fun onComponentEdited(model: AbstractComponentViewModel?) {
                // Removing an answered experience, qualification or skill reloads the chat.
                julieChatPresenter.loadComponentData(model!!)
            }

            override fun onCloseRequested() {
                Utils.hideKeyboardForActivity(requireActivity())
                requireActivity().finish()
            }

            override fun onComponentSelected(model: AbstractComponentViewModel?) {
                jobRelatedQuestionPresenter.onCustomQuestionSubmitted(model!!)
            }

            override fun onIndexSelected(model: AbstractComponentViewModel?, visibility: Int) {
                showNextButton(model!!, visibility)
            }

            override fun onViewSelected(selectedView: View) {
                super.onViewSelected(selectedView)
            }

            // Inactive components outside profile mode are job-question answers. A single choice
            // marked as an info option opens an info dialog instead of sending, and everything
            // else goes to the job question presenter. Active components, and any component in
            // profile mode, are sent through sendCvChoiceAnswer, with an incomplete profile field
            // first reset to an empty value.
            override fun onComponentDismissed(model: AbstractComponentViewModel?) {
                if (!model!!.isActive && !chatViewModelLazy.includeProfile) {
                    if ((model is SingleChoiceModel) && (model.isInfoOption())) {
                        JulieChatDialogHelper.showInfoDialog(requireActivity() as BaseActivity)
                        return
                    }
                    val jobModel = chatViewModelLazy.jobViewModel
                    jobRelatedQuestionPresenter.sendAnswerToBackend(
                        jobModel, binding.chatRecyclerView.julieCharAdapter, model
                    )
                    return
                }
                // model.component must be non-null here.
                if (!model.component!!.isAnswerComplete) {
                    if (model is ProfileViewModel) {
                        model.onValueChanged("")
                    }
                }
                sendCvChoiceAnswer(model)
            }

            override fun onDateSelected(type: ChatItemType?, view: DateViewModel?) {
                JulieChatDialogHelper.showDateDialog(
                    requireActivity() as BaseActivity, view!!
                ) {
                }
            }

            // Opens the overlay editor for the model, and its callback redraws the edited row in
            // both cases. Only the "send" tag parses changedValue as JulieChatComponent JSON with
            // the app's Gson and passes it to editProfileAssessmentData; any other tag acts as
            // cancel.
            override fun onEditTagChanged(
                model: AbstractComponentViewModel,
                tag: String
            ) {
                binding.overlayLayout.bindModel(
                    model, tag
                ) { componentModel, changedValue, editTag ->
                    if (editTag == "send") {
                        val adapter = binding.chatRecyclerView.julieCharAdapter
                        adapter.updateItem(componentModel!!, componentModel.position)

                        julieChatPresenter.editProfileAssessmentData(
                            AndroidHelper.getAppGson()
                                .fromJson(changedValue, JulieChatComponent::class.java)
                        )
                        Utils.hideKeyboardForActivity(requireActivity())
                    } else { // its cancel
                        val adapter = binding.chatRecyclerView.julieCharAdapter
                        adapter.updateItem(componentModel!!, componentModel.position)
                        Utils.hideKeyboardForActivity(requireActivity())
                    }
                }
            }

            override fun onTagSelected(
                model: AbstractComponentViewModel?,
                tag: String?
            ) {
                super.onTagSelected(model, tag)
                // Only password components react here. "NEXT" submits the entered password,
                // treating a null password as "", and any other tag requests a one-time code.
                if (model is JuliePasswordComponentModel) {
                    if (tag == "NEXT") {
                        julieGuestUserChatPresenter.onNextClick(
                            model,
                            model.password ?: ""
                        )
                    } else {
                        julieGuestUserChatPresenter.onSendOneTimeCode(model)
                    }
                }
            }

            // Login-related, link and summary models are handled and return early. A one-time code
            // model with action "resend_otp", and a "PREVIEW" component after its toast and
            // preview load, fall through to the type switch below. The switch acts on SUBMIT,
            // LANGUAGE, PHONE_NUMBER, PICTURE and EXPERIENCE_DETAIL and ignores every other type.
            override fun onComponentUpdated(
                model: AbstractComponentViewModel?
            ) {
                // Both the model and its component must be non-null, even for login models that
                // never read type.
                val component = model!!.component!!
                val type = component.type

                if (model is JulieEmailComponentModel) {
                    julieGuestUserChatPresenter.onUserEmailEntered(binding, model)
                    return
                } else if (model is JulieSocialLoginComponentModel) {
                    // The match is case-insensitive and only Google is special: "google" gives
                    // GOOGLE, while any other provider string gives FACEBOOK.
                    val loginType =
                        if (model.loginProvider.equals(
                                "Google", true
                            )
                        ) SignInType.GOOGLE else SignInType.FACEBOOK
                    julieGuestUserChatPresenter.startSignIn(loginType)
                    return
                } else if (model is JulieOneTimeCodeComponentModel) {
                    // Any action other than "resend_otp" is treated as a submitted code.
                    if (model.action != "resend_otp") {
                        julieGuestUserChatPresenter.onOneTimeLoginCodeNextClicked(model)
                        return
                    }
                    julieGuestUserChatPresenter.resentOneTimeCode(model)
                } else if (model is ExternalLinkOpenViewModel) {
                    jobRelatedQuestionPresenter.openExternalLink(model)
                    return
                } else if (model is SummaryViewModel) {
                    // The overlay is hidden and the bottom layout takes over. Its send button
                    // reuses the inactive and profile-mode test from onComponentDismissed to show
                    // the job summary or to send the answer.
                    binding.overlayLayout.setFrameLayoutVisibility(View.GONE)
                    binding.chatBottomBinding.bottomLayout.apply {
                        bindModel(model)
                        setSendButtonListener {
                            if (!model.isActive && !chatViewModelLazy.includeProfile) {
                                jobRelatedQuestionPresenter.showSummary(model)
                            } else {
                                sendCvChoiceAnswer(model)
                            }
                        }
                    }
                    return
                } else if ("PREVIEW".equals(
                        type,
                        true
                    )
                ) {
                    // The toast appears only while attached to an activity; the preview load runs
                    // regardless.
                    activity?.let { safeActivity ->
                        (safeActivity as BaseActivity).showLongToast(
                            safeActivity.getString(
                                R.string.preview_title
                            ) + "\n" + safeActivity.getString(
                                R.string.progress_message
                            )
                        )
                    }
                    julieChatPresenter.loadCvPreviewState()
                }
                when (type) {
                    "SUBMIT" -> {
                        activity?.let { safeActivity ->
                            (safeActivity as BaseActivity).showLongToast(
                                safeActivity.getString(
                                    R.string.submit_title
                                ) + "\n" + safeActivity.getString(
                                    R.string.progress_message
                                )
                            )
                        }
                        // The toast is shown only if attached, but submitProfile runs either way.
                        julieChatPresenter.submitProfile(chatViewModelLazy)
                    }

                    "LANGUAGE" -> {
                        val adapter = binding.chatRecyclerView.julieCharAdapter
                        // Expects a LANGUAGE component in the adapter; if none is found, the !!
                        // throws.
                        languageObserver.getLanguages(
                            adapter.findComponentByType("LANGUAGE")!!
                        )
                    }

                    "PHONE_NUMBER" -> {
                        Utils.hideKeyboardForActivity(activity as BaseActivity)
                        // In profile mode the row is not redrawn here; onComponentDismissed then
                        // routes the model the same way a dismissal would.
                        if (!chatViewModelLazy.includeProfile) {
                            binding.chatRecyclerView.julieCharAdapter.updateItem(
                                model, model.position
                            )
                        }
                        onComponentDismissed(model)
                    }

                    "PICTURE" -> {
                        startProfilePicture(model)
                    }

                    "EXPERIENCE_DETAIL" -> {
                        julieJobSeekerExperienceQuestionObserver.openJobTitleScreen(model)
                    }
                }
            }

            override fun onTypeChosen(selectedType: String) {
                super.onTypeChosen(selectedType)
                // Navigation for the chosen type is delegated to the job apply observer after the
                // default handling.
                julieJobApplyObserver.handleNavigation(selectedType)
            }

            fun onJobApplyConfirmed() {
                julieJobApplyObserver.applyJob()
            }

            fun onJobApplyAction(type: String?) {
            }

            fun onTextMessage(message: String?) {
            }

            fun onRetry() {
                jobRelatedQuestionPresenter.startJobRelatedQuestions()
                // After retrying, the apply flow restarts only if the profile is still incomplete.
                if (!chatViewModelLazy.jobSeeker) {
                    julieJobApplyObserver.onReceiveSubmitQuestion(chatViewModelLazy)
                }
            }

            // Always opens the resend-email intent, whatever model is passed.
            fun onHelpRequested(model: AbstractComponentViewModel?) {
                startActivity(JulieChatIntent.createResendEmailIntent())
            }

            override fun onTextEntered(
                model: AbstractComponentViewModel?,
                action: String?
            ) {
                super.onTextEntered(model, action)
                // Both the model and the action must be non-null; they go to the sonic CV
                // experience observer's item click handling.
                julieJobSeekerSonicCvExperienceQuestionObserver.onItemClick(model!!, action!!)
            }

            override fun onAnswerSaved(
                model: AbstractComponentViewModel?,
                action: String?
            ) {
                super.onAnswerSaved(model, action)
                // Confirmation actions are handled by the CV confirmation observer, which receives
                // the model and action as they are, nulls included.
                cvConfirmationComponentObserver.handleConfirmType(model, action)
            }

            override fun onInputTextChanged(
                model: AbstractComponentViewModel?,
                messageSent: String?
            ) {
                super.onInputTextChanged(model, messageSent)
                // Typed input is treated as a CV choice selection.
                julieCvChoiceSelectionObserver.onChoiceSelected(
                    model, messageSent
                )
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
                // Mirrors the chat views' loading flag into the view model's loadingState.
                chatViewModelLazy.loadingState.value = isLoading
            }

            override fun onOptionChanged(model: AbstractComponentViewModel?, action: String?) {
                super.onOptionChanged(model, action)
                // Experience actions are handed, unchecked, to the experience question observer.
                julieJobSeekerExperienceQuestionObserver.onExperienceAction(model, action)
            }

            override fun onSuggestionSelected(
                model: AbstractComponentViewModel?,
                name: String?
            ) {
                super.onSuggestionSelected(model, name)
                // The cast assumes every suggestion event comes from a qualification model; any
                // other model throws ClassCastException.
                val qualification = model as QualificationViewModel
                // Compares against the enum's string form. The start date dialog has no follow-up,
                // while the end date dialog's callback scrolls the recycler view by 80 dp
                // converted to pixels.
                if (name == SonicExperienceType.startDateClicked.toString()) {
                    JulieChatDialogHelper.showDateDialog(
                        activity as BaseActivity,
                        qualification.startDateViewModel!!
                    ) {
                    }
                } else if (name == SonicExperienceType.endDateClicked.toString()) {
                    JulieChatDialogHelper.showDateDialog(
                        activity as BaseActivity,
                        qualification.endDateViewModel!!
                    ) {
                        binding.chatRecyclerView.scrollBy(0, Utils.dpToPxInt(80))

                    }
                }
            }
        }
        )

        // Started last, after every presenter, observer and the listener exist, since any branch
        // can emit components that need them.
        startChatFlow()
    }

    fun startProfilePicture(
        model: AbstractComponentViewModel
    ) {
        // The observer's completion callback sends the model's answer.
        userProfilePictureObserver.openPictureChooser(model, model.position)
    }

    /**
     * Each itemsChanged emission makes the content visible and hands the full chatItems list to
     * the root view, not just the change.
     */
    private fun addObservers() {
        // Passing this as the owner ties delivery to the fragment's lifecycle rather than the
        // view's.
        chatViewModelLazy.itemsChanged.observe(this) {
            binding.contentLayout.setContentVisible(true)
            binding.root.updateItems(chatViewModelLazy.chatItems)
        }
    }
}
