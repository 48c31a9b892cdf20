/*
 * Runs the job-application step of the chat: it can submit the chat first, then calls the apply
 * endpoint and sends the response to one of three paths, which are related questions, a job
 * preview screen, or finishing the host activity with result extras. The launcher is registered
 * when the object is built. When the preview screen returns data, the launcher calls applyJob
 * again. isFirstAttempt starts true and is cleared once questions or the preview have been shown.
 * While it is still true, a plain or feedback outcome adds a submitting message to the chat
 * instead of finishing.
 */
package com.valvarex.hunted.chatbot.julie.observers.job_apply

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.julie.JobRelatedQuestionsNewPresenter
import com.valvarex.hunted.chatbot.julie.JulieChatNewViewModel
import com.valvarex.hunted.chatbot.julie.JulieNewChatPresenter
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.CvChoiceViewModel
import com.valvarex.hunted.chatbot.models.SubmitViewModel
import com.valvarex.hunted.chatbot.models.SummaryViewModel
import com.valvarex.hunted.databinding.JulieContentLayoutBinding
import com.valvarex.hunted.domain.AppliedJobResponse
import com.valvarex.hunted.home.HomeIntent
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.JobManager
import com.valvarex.hunted.util.JobSeekerSingleton

class JulieJobApplyObserver(
    private val fragment: Fragment,
    private val binding: JulieContentLayoutBinding,
    private val julieChatPresenter: JulieNewChatPresenter,
    private val julieJobRelatedQuestionsNewPresenter: JobRelatedQuestionsNewPresenter,
    private val sendOrUpdateAnswerToBackendServer: (AbstractComponentViewModel?) -> Unit
) : LifecycleObserver {

  /**
   * Casting to BaseActivity supplies dismissProgressDialog and handleResponseError; a host of any
   * other type makes construction throw.
   */
  private val activity = fragment.requireActivity() as BaseActivity

  private var isFirstAttempt = true

  /**
   * Both references are read once at construction, so later replacements in the presenter or the
   * recycler view are not seen here.
   */
  private var jobViewModel = julieChatPresenter.viewModel.jobViewModel
  private var chatBotAdapter = binding.chatRecyclerView.julieCharAdapter

  /**
   * Registration happens during construction because the Activity Result API requires it before
   * the activity reaches STARTED.
   */
  private val launcher: ActivityResultLauncher<Intent> =
      activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        result: ActivityResult? ->
        run {
          onActivityResult(result)
        }
      }

  /**
   * Turns the loading indicator off before appending a submitting item whose message is
   * submitType, then scrolls so the item is visible.
   */
  private fun showSubmitMessage(submitType: String) {
    julieChatPresenter.viewModel.loadingState.postValue(false)
    val submitViewModel = SubmitViewModel()
    submitViewModel.apply {
      isSubmitting = true
      message = submitType
    }
    chatBotAdapter.addItems(listOf(submitViewModel))
    binding.contentLayout.scrollToEnd()
  }

  /**
   * Removes the camera and upload options from the CV choice component if the adapter holds one;
   * otherwise it does nothing.
   */
  private fun hideCvChoice() {
    (chatBotAdapter
          ?.findComponentByType("CV_CHOICE")
          ?.let { it as CvChoiceViewModel })
        ?.apply {
          showCamera = false
          showUpload = false
        }
  }

  /**
   * A summary at position 0, or no summary at all, is left unchanged.
   */
  private fun updateSummaryState(isSubmitting: Boolean) {
    val component = chatBotAdapter.findComponentByType("SUMMARY")

    (component as? SummaryViewModel)?.let { view ->
      if (view.position > 0) {
        view.submitting = isSubmitting
        chatBotAdapter.updateItem(view, view.position)
      }
    }
  }

  /**
   * These extras tell the caller to show the post-apply screen for this job and to treat the job
   * as applied.
   */
  private fun finishWithPostApply() {
    activity.setResult(
        Activity.RESULT_OK,
        Intent().apply {
          putExtra("showPostApply", true)
          putExtra("JOB_MODEL", jobViewModel)
          putExtra("jobsAlreadyApplied", true)
        },
    )

    activity.finish()
  }

  /**
   * Any returned intent triggers another apply call, whatever the result code; a null result or
   * missing data does nothing.
   */
  private fun onActivityResult(result: ActivityResult?) {
    (result?.data)?.let { applyJob() }
  }

  fun finishWithAlreadyApplied() {
    activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("jobsAlreadyApplied", true) })
    activity.finish()
  }

  fun handleApplyResponse(
      jobResponseWrapper: ResponseWrapper<*>,
      isFromRelatedQuestions: Boolean,
      onResponseHandled: () -> Unit,
      onDialogButtonClick: () -> Unit
  ) {
    activity.dismissProgressDialog()

    hideCvChoice()

    // The branches are checked in a fixed order: questions, then preview, then feedback. For
    // example, a feedback outcome on the first pass shows a "feedback" submitting message and
    // stays open. After a preview has cleared isFirstAttempt, the same outcome opens feedback and
    // finishes.
    if (jobResponseWrapper is ResponseWrapper.Success<*>) {
      val appliedJobModel = jobResponseWrapper.data as AppliedJobResponse

      // The summary stays marked as submitting only when the preview is about to open, because
      // launchSwipeRightJob sets it back to true.
      if (!JobManager.isShowPreview(appliedJobModel)) {
        updateSummaryState(false)
      }

      if (JobManager.isAskAdditionalQuestion(appliedJobModel)) {
        isFirstAttempt = false
        julieJobRelatedQuestionsNewPresenter.startJobRelatedQuestions()
      } else if (JobManager.isShowPreview(appliedJobModel)) {
        isFirstAttempt = false
        launchSwipeRightJob()
      } else if (JobManager.isFeedbackPopup(appliedJobModel)) {
        when {
          isFromRelatedQuestions -> handleNavigation("dialog")
          isFirstAttempt -> showSubmitMessage("feedback")
          else -> handleNavigation("feedback")
        }
      } else {
        when {
          isFromRelatedQuestions -> handleNavigation("dialog")
          isFirstAttempt -> showSubmitMessage("dialog")
          else -> handleNavigation("dialog")
        }
      }
    } else {
      activity.handleResponseError(jobResponseWrapper, true)
    }
  }

  /**
   * Type strings other than "feedback" and "dialog" do nothing.
   */
  fun handleNavigation(type: String) {
    when (type) {
      "feedback" -> {
        HomeIntent.openFeedback(activity)
        finishWithAlreadyApplied()
      }
      "dialog" -> {
        finishWithPostApply()
      }
    }
  }

  /**
   * When the profile is already submitted, nothing happens; otherwise a successful chat submit
   * continues into applyJob.
   */
  fun onReceiveSubmitQuestion(julieChatViewModel: JulieChatNewViewModel) {
    if (!JobSeekerSingleton.isProfileSubmitted()) {
      ChatBotApiManager.submitChat(julieChatViewModel) { responseWrapper: ResponseWrapper<*> ->
        if (responseWrapper is ResponseWrapper.Success<*>) {
          applyJob()
        } else {
          activity.handleResponseError(responseWrapper, true)
        }
      }
    }
  }

  /**
   * Marks the summary as submitting before opening the job screen with "SWIPE_RIGHT"; its result
   * comes back through launcher.
   */
  fun launchSwipeRightJob() {
    updateSummaryState(true)
    val intent =
        HomeIntent.createJobIntent(activity, jobViewModel.job, jobViewModel, "SWIPE_RIGHT")
    launcher.launch(intent)
  }

  fun applyJob() {
    // The response is always handled as not coming from related questions, and the call is scoped
    // to the activity's lifecycle.
    ChatBotApiManager.applyJob(activity.lifecycleScope, jobViewModel) { response: ResponseWrapper<*> ->
      handleApplyResponse(
          response,
          false,
          {
            finishWithAlreadyApplied()
          },
          {
            finishWithAlreadyApplied()
          })
    }
  }
}
