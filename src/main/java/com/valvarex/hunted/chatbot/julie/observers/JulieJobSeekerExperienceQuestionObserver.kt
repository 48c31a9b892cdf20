/*
 * Lets the chat screen send a CV experience answer to the backend, or open the job-title picker
 * and put its result back into the chat list. The activity and the result launcher are taken from
 * the fragment at construction. So the observer must be built while the fragment is attached and
 * before it is started. Picker results go from the launcher callback to processActivityResult.
 * That method writes the answer into the adapter, then either passes the updated model to the send
 * callback or clears the presenter's loading flag.
 */
package com.valvarex.hunted.chatbot.julie.observers

import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver

import com.valvarex.hunted.chatbot.JulieChatBotAdapter
import com.valvarex.hunted.chatbot.helpers.JulieActivityResultHelper
import com.valvarex.hunted.chatbot.job_title.helpers.JobTitleIntentHelper
import com.valvarex.hunted.chatbot.julie.JulieNewChatPresenter
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.ExtractCvExperienceViewModel
import com.valvarex.hunted.databinding.JulieContentLayoutBinding
import com.valvarex.hunted.domain.enums.PsychometricChatDto

class JulieJobSeekerExperienceQuestionObserver (private val fragment: Fragment,
                                                private val binding: JulieContentLayoutBinding,
                                                private val julieChatPresenter: JulieNewChatPresenter,
                                                private val sendOrUpdateAnswerToBackendServer: (AbstractComponentViewModel)->Unit): LifecycleObserver{
    private val activity: FragmentActivity = fragment.requireActivity()
    /**
     * This is registered during construction because result launchers must be registered before
     * the fragment reaches STARTED. A result with no data intent is ignored.
     */
    private val activityResultLauncher=  fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
         onActivityResult(result)
   }
    private fun onActivityResult(result: ActivityResult?) {
        if(result != null)
        {
            result.data?.let {
               processActivityResult(it)
            }
        }
    }

    private fun processActivityResult(intent: Intent) {
        val adapter: JulieChatBotAdapter = binding.chatRecyclerView.julieCharAdapter
        if (adapter.items.size > 0) {
            // The helper writes the returned answer into the adapter item it belongs to and
            // returns that item's model, which decides what happens next.
            val model = JulieActivityResultHelper.applyAnswerAtPosition(intent, adapter)
            if (model is ExtractCvExperienceViewModel) {
                val model: ExtractCvExperienceViewModel = model
                // An incomplete experience entry is kept on screen and only stops the loading
                // indicator. A complete entry, or any other model type, is sent.
                if (model.isComplete()) {
                    sendOrUpdateAnswerToBackendServer(model)
                } else {
                    val presenter = julieChatPresenter
                    presenter.viewModel.loadingState.value = false
                }
            } else {
                sendOrUpdateAnswerToBackendServer(model)
            }
        } else {
            // No chat items left: close the screen
            activity?.finish()
        }
    }


    /**
     * The model must be an ExtractCvExperienceViewModel, or the cast throws. The string s is
     * compared with the enum constant names, and any other string does nothing.
     */
    fun onExperienceAction(model: AbstractComponentViewModel?, s: String?) {
        val experienceViewModel = model as ExtractCvExperienceViewModel
        if (s == ExtractCvExperienceViewModel.ExtractedCvExperienceType.nextClicked.toString()) {
            sendOrUpdateAnswerToBackendServer(experienceViewModel)
        } else if (s == ExtractCvExperienceViewModel.ExtractedCvExperienceType.jobTitleClicked.toString()) {
            // The company name goes into the picker, and the item's position is passed so the
            // returned title can be matched to this chat item.
            val chatDto = PsychometricChatDto()
            chatDto.companyName = experienceViewModel.getValue("COMPANY_NAME")
            val intent = JobTitleIntentHelper.createJobTitleIntent(
                chatDto,
                experienceViewModel.position,
                null,
                true
            )
            activityResultLauncher.launch(intent)
        }
    }

    /**
     * This does the same launch as the jobTitleClicked branch, but accepts any component model and
     * needs no action string.
     */
    fun openJobTitleScreen(selectedViewModel: AbstractComponentViewModel) {
        val chatDto = PsychometricChatDto()
        chatDto.companyName = selectedViewModel.getValue("COMPANY_NAME")
        activityResultLauncher.launch(JobTitleIntentHelper.createJobTitleIntent(chatDto,selectedViewModel.position,null, true))
    }
}
