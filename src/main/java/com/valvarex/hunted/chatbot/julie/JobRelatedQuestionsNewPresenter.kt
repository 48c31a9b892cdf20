/*
 * Runs the job-related custom question chat for a job application inside a chat fragment.
 * startJobRelatedQuestions requests the first questions, and handleProfileResponse appends them to
 * the view model's chat items; loadNextQuestions keeps requesting while the newest item is a text
 * question, holding the shared loading flag on. Answers go through sendAnswerToBackend: complete
 * ones are posted with updateChat and close the activity on success, and incomplete ones mark the
 * item answered and fetch the next question after a short delay. External link questions open
 * another screen through resultLauncher, whose result sends that item as an answer.
 * completeApplication ends the flow, either returning the job at once or applying first.
 */
package com.valvarex.hunted.chatbot.julie

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.JulieChatBotAdapter
import com.valvarex.hunted.chatbot.api_model.JulieChatComponent
import com.valvarex.hunted.chatbot.api_model.ProfileAssessmentGroup
import com.valvarex.hunted.chatbot.helpers.JobRelatedQuestionsEventHelper
import com.valvarex.hunted.chatbot.helpers.JulieChatDialogHelper
import com.valvarex.hunted.chatbot.helpers.JulieChatIntent
import com.valvarex.hunted.chatbot.helpers.ProfileAccessFactory
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.CustomQuestionViewModel
import com.valvarex.hunted.chatbot.models.ExternalLinkOpenViewModel
import com.valvarex.hunted.chatbot.models.SummaryViewModel
import com.valvarex.hunted.databinding.JulieContentLayoutBinding
import com.valvarex.hunted.domain.JobSeekerResponse
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobApplyHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper

/**
 * Construct while the fragment is attached and early in its lifecycle, because the initializers
 * call requireActivity and register an activity-result launcher.
 */
class JobRelatedQuestionsNewPresenter(
    private val fragment: JulieChatFragment,
    julieChatNewViewModel: JulieChatNewViewModel,
    private val binding: JulieContentLayoutBinding
) {
    private val activity: BaseActivity = fragment.requireActivity() as BaseActivity
    /**
     * Only a RESULT_OK result with data and an item_position extra of 0 or more continues; the
     * default of -1 marks a missing extra and is skipped. The position indexes the adapter's
     * items, and the item there is cast to ExternalLinkOpenViewModel.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result?.let { activityResult ->
                activityResult.data?.let { data ->
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        val position = data.getIntExtra("item_position", -1)
                        if (position >= 0) {
                            val adapter = binding.chatRecyclerView.julieCharAdapter
                            val model = adapter?.items!![position] as ExternalLinkOpenViewModel
                            activity?.let {
                                MixPanelEventManager.sendEvents(
                                    it.createAnalyticsBuilder("questionnaire_completed", "button_clicked")
                                        .addProperty("tag", model.externalLinkComponent.tag)
                                )
                            }
                            // The external link item then takes the same answer path as any other
                            // answered question.
                            sendAnswerToBackend(viewModel.jobViewModel, adapter, model)
                        }
                    }
                }
            }
        }

    /**
     * Shared with the fragment: chat items, the loading flag, the custom question state and the
     * job being applied to all live here.
     */
    val viewModel = julieChatNewViewModel

    /**
     * Builds a request that names every job being applied to together with the answered question,
     * and sends it for the next questions.
     */
    private fun callBackendApi(jobViewModel: JobViewModel?, questionModel: JulieChatComponent) {
        Logger.logError("Job related next questions .... ${questionModel.tag}" + "  " + questionModel.type)
        viewModel.loadingState.value = true
        val component = JulieChatComponent()
        // Ids come from listOfJobsToApply, so two queued jobs give two ids; with none queued, the
        // single job's id is used when it is non-empty.
        component.bulkJobIds = jobViewModel?.listOfJobsToApply?.map { it.jobId!! }
            ?: mutableListOf()
        // Fall back to the single job when there are no bulk job ids
        if (component.bulkJobIds.isEmpty()) {
            if (!jobViewModel?.job?.id.isNullOrEmpty()) {
                (component.bulkJobIds as ArrayList<String>).add(jobViewModel?.job?.id!!)
            }
        }
        component.bulkJobIds = component.bulkJobIds.toList()
        component.questionModel = questionModel
        // If the first sub-component has a non-blank script, the question is cloned and every
        // sub-component's script on the clone is set to null before sending; otherwise it is sent
        // as it is.
        if (!component.questionModel?.components.isNullOrEmpty()) {
            component.questionModel?.components?.get(0)?.script?.let {
                if (!it.isNullOrBlank()) {
                    component.questionModel = questionModel.clone() as JulieChatComponent
                    component.questionModel?.components?.forEach { comp ->
                        comp.script = null
                    }
                }
            }
        }
        // The reply goes to handleProfileResponse, which may call back into this method for the
        // next text question.
        ChatBotApiManager.sendMultipleChat(viewModel, component, ::handleProfileResponse)
    }

    /**
     * Shared by the first request in startJobRelatedQuestions and by every follow-up request from
     * callBackendApi.
     */
    private fun handleProfileResponse(response: ResponseWrapper<*>) {
        if (response is ResponseWrapper.Success<*>) {
            parseQuestionModel(response.data as ProfileAssessmentGroup)
            // Together with loadNextQuestions, this chains requests. While the newest chat item is
            // a text question it is sent back at once, and the loader stays on until a non-text
            // question arrives.
            loadNextQuestions()
        } else {
            // On failure the chain stops, so the loader is cleared before the error is shown.
            viewModel.loadingState.value = false
            activity.handleResponseError(response, true)
        }
    }

    /**
     * Each chat item must be an AbstractComponentViewModel with a component. With no chat items
     * nothing happens, and the loading flag stays as it was.
     */
    private fun loadNextQuestions() {
        viewModel.chatItems.lastOrNull()?.let { item ->
            val component = (item as AbstractComponentViewModel).component!!
            if (ProfileAccessFactory.isTextQuestion(component)) {
                callBackendApi(viewModel.jobViewModel, component)
            } else {
                viewModel.loadingState.value = false
            }
        }
    }

    /**
     * If the group cannot be turned into chat items, its JSON and the error message are logged to
     * crash reporting, a toast is shown and the activity closes.
     */
    private fun parseQuestionModel(data: ProfileAssessmentGroup) {
        try {
            val options = viewModel.getAssessmentOptions(data)
            viewModel.appendChatItems(options)
        } catch (e: Exception) {
            Logger.logError("Error while parsing question model- ${e.message}")
            val json = Utils.toJson(data, ProfileAssessmentGroup::class.java)
            FirebaseCrashlyticsManager.logException(RuntimeException("$json\n ${e.message}"))
            activity?.apply {
                AndroidHelper.showToast(getString(R.string.l3))
                finish()
            }
        }
    }

    /**
     * Entry point: it turns the loader on and flags the job as having been asked custom questions.
     * A null state is sent as an empty string.
     */
    fun startJobRelatedQuestions() {
        viewModel.loadingState.value = true
        viewModel.jobViewModel?.customQuestionAsked = true
        val model = viewModel.customQuestion
        Logger.logDebug("Job related questions started.... ${model.state}")
        JobRelatedQuestionsEventHelper.trackJobRelatedQuestion(
            "custom_questions_presented", viewModel
        )
        ChatBotApiManager.completeJobApplicationChat(
            model.state ?: "", model.jobIdForCompleteApplication, ::handleProfileResponse
        )
    }

    /**
     * On success the returned job seeker is stored and the activity finishes with RESULT_OK; the
     * loader is cleared in both cases.
     */
    private fun handleSubmitResponse(response: ResponseWrapper<*>) {
        viewModel.loadingState.value = false
        if (response is ResponseWrapper.Success<*>) {
            val data = response.data as JobSeekerResponse
            DataStoreKeysHelper.storeJobSeeker(data.jobSeeker!!)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            activity.handleResponseError(response, true)
        }
    }

    /**
     * A matched link shows the remind-later dialog instead of opening; otherwise the link screen
     * is launched and its result handled by resultLauncher.
     */
    fun openExternalLink(externalLinkOpenViewModel: ExternalLinkOpenViewModel) {
        if (externalLinkOpenViewModel.isLinkMatched) {
            showRemindLaterDialog(externalLinkOpenViewModel)
        } else {
            val intent = JulieChatIntent.createExternalJobIntent(
                "profile_access", externalLinkOpenViewModel
            )
            JobRelatedQuestionsEventHelper.trackCompleteQuestionnaire(externalLinkOpenViewModel)
            resultLauncher.launch(intent)
        }
    }

    /**
     * The dialog's callback records the remind-later choice and closes the activity.
     */
    private fun showRemindLaterDialog(externalLinkOpenViewModel: ExternalLinkOpenViewModel) {
        JulieChatDialogHelper.showExternalLinkDialog(
            activity, externalLinkOpenViewModel
        ) {
            JobRelatedQuestionsEventHelper.trackRemindMeLater(externalLinkOpenViewModel)
            activity.finish()
        }
    }

    /**
     * Sends the summary as an answer first, then redraws its row at the stored position and hides
     * the overlay.
     */
    fun showSummary(summaryViewModel: SummaryViewModel) {
        val adapter = binding.chatRecyclerView.julieCharAdapter
        sendAnswerToBackend(viewModel.jobViewModel, adapter!!, summaryViewModel)
        Utils.hideKeyboardForActivity(activity)
        adapter.updateItem(summaryViewModel, summaryViewModel.position)
        binding.apply {
            overlayLayout.setFrameLayoutVisibility(View.GONE)
        }
    }

    /**
     * Nothing is sent until every question in the group is answered, but the list is redrawn
     * either way so partial answers show.
     */
    fun onCustomQuestionSubmitted(model: AbstractComponentViewModel) {
        val adapter = binding.chatRecyclerView.julieCharAdapter
        if ((model as CustomQuestionViewModel).allAnswered()) {
            sendAnswerToBackend(viewModel.jobViewModel, adapter!!, model)
        }
        adapter?.notifyDataSetChanged()
    }

    fun sendAnswerToBackend(
        jobViewModel: JobViewModel?,
        adapter: JulieChatBotAdapter,
        abstractComponentViewModel: AbstractComponentViewModel
    ) {
        Logger.logError("Job related questions send answer to backend.... ${abstractComponentViewModel.component!!.tag}" + "  " + abstractComponentViewModel.component!!.type)
        // A selected item always counts as complete; otherwise the component's isAnswerComplete
        // decides between posting the answer and requesting the next question.
        val status =
            if (!abstractComponentViewModel.isSelected) abstractComponentViewModel.component!!.isAnswerComplete else true
        // If cloning throws, the original component is used as the request body.
        val questionModel = try {
            abstractComponentViewModel.component!!.clone() as JulieChatComponent
        } catch (e: Exception) {
            abstractComponentViewModel.component!!
        }

        if (status) {
            val model = viewModel.customQuestion
            viewModel.loadingState.value = true
            // The path joins the job seeker id and the job id, so ids 42 and 7 give "42/7"; a null
            // seeker id appears as "null" through the string template. The reply is observed with
            // the activity as lifecycle owner.
            ChatBotApiManager.updateChat(
                "${JobSeekerSingleton.getJobSeeker()?.id}/${model.jobIdForCompleteApplication}",
                questionModel
            ).observe(activity) { response ->
                handleSubmitResponse(response)
            }
        } else {
            Utils.hideKeyboardForActivity(activity)
            abstractComponentViewModel.component?.isAnswered = true
            adapter.updateItem(abstractComponentViewModel, abstractComponentViewModel.position)
            viewModel.loadingState.value = true
            // Waits 800 ms on the main thread before asking for the next question; the loader
            // stays on meanwhile.
            Handler(Looper.getMainLooper()).postDelayed({
                callBackendApi(jobViewModel, questionModel)
            }, 800)
        }
    }

    /**
     * With state ASK_ADDITIONAL_QUESTION and shouldApply false, no apply call is made; any other
     * state applies first. In both branches the result is set and the activity finished only when
     * viewModel.jobSeeker is true.
     */
    fun completeApplication() {
        Logger.logError("Job related questions complete application....")
        val model = viewModel.customQuestion
        val intent = Intent()
        intent.putExtra("item_position", viewModel.jobViewModel?.selectedPosition)
        if (model.state == "ASK_ADDITIONAL_QUESTION" && !model.shouldApply) {
            viewModel.messageLiveData.value = true
            JobRelatedQuestionsEventHelper.trackJobRelatedQuestion(
                "custom_question_completed", viewModel
            )
            intent.putExtra("JOB_MODEL", viewModel.jobViewModel)
            if (viewModel.jobSeeker) {
                activity?.apply {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        } else {
            // listOfJobsToApply is defaulted to an empty list before the view model is passed to
            // applyJob.
            viewModel.jobViewModel.apply {
                val job = job
                listOfJobsToApply = listOfJobsToApply ?: ArrayList()
                viewModel.jobViewModel = this
            }
            JobApplyHelper.applyJob(viewModel.jobViewModel) { response ->
                if (response is ResponseWrapper.Success<*>) {
                    viewModel.messageLiveData.value = true
                    JobRelatedQuestionsEventHelper.trackJobRelatedQuestion(
                        "custom_question_completed", viewModel
                    )
                    intent.putExtra("JOB_MODEL", viewModel.jobViewModel)
                    if (viewModel.jobSeeker) {
                        activity?.apply {
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                } else if (response is ResponseWrapper.Error<*>) {
                    activity.handleResponseError(response, true)
                }
            }
        }
    }
}
