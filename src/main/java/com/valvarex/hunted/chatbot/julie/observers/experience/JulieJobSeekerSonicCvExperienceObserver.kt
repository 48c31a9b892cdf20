/*
 * Routes clicks from an experience chat item to date dialogs, backend sends, or screens opened for
 * a result. The observer registers two launchers when it is built. Their results come back through
 * handleJobTitleResult or handleResponsibilityResult, which write the returned answer into the
 * chat adapter and pass the updated component to sendOrUpdateAnswerToBackendServer. AndroidX
 * requires registerForActivityResult to be called before the fragment is started, so the observer
 * must be created during fragment setup.
 */
package com.valvarex.hunted.chatbot.julie.observers.experience

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.helpers.JulieActivityResultHelper
import com.valvarex.hunted.chatbot.helpers.JulieChatDialogHelper
import com.valvarex.hunted.chatbot.job_title.helpers.JobTitleIntentHelper
import com.valvarex.hunted.chatbot.julie.JulieNewChatPresenter
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.ExtractCvExperienceViewModel
import com.valvarex.hunted.databinding.JulieContentLayoutBinding
import com.valvarex.hunted.util.Utils

class JulieJobSeekerSonicCvExperienceObserver(
    private val fragment: Fragment,
    val binding: JulieContentLayoutBinding,
    private val julieChatPresenter: JulieNewChatPresenter,
    private val sendOrUpdateAnswerToBackendServer: (AbstractComponentViewModel) -> Unit,
) : LifecycleObserver {

    /**
     * requireActivity throws if the fragment is not attached when the observer is constructed.
     */
    private val activity = fragment.requireActivity()

    private val jobTitleLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            this.handleJobTitleResult(result)
        }

    private val responsibilitiesLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            handleResponsibilityResult(result)
        }

    /**
     * With no adapter nothing happens; with an empty adapter the activity finishes and the early
     * return skips the send.
     */
    private fun applyIntentResult(data: Intent) {
        binding.chatRecyclerView.julieCharAdapter?.let { adapter ->
            val component = if (adapter.getItems().size > 0) {
                JulieActivityResultHelper.applyAnswerAtPosition(data, adapter)
            } else {
                activity.finish()
                return
            }
            sendOrUpdateAnswerToBackendServer(component)
        }
    }

    /**
     * A null result, or a result without data, is ignored; otherwise the answer is applied and
     * sent.
     */
    private fun handleResponsibilityResult(result: ActivityResult?) {
        // There are no request codes
        result?.data?.let { data ->
            val component = JulieActivityResultHelper.applyAnswerFromResult(
                data,
                binding.chatRecyclerView.julieCharAdapter
            )
            sendOrUpdateAnswerToBackendServer(component)
        }

    }

    private fun handleJobTitleResult(result: ActivityResult?) {
        // There are no request codes
        result?.data?.let { data ->
            applyIntentResult(data)
        }
    }

    /**
     * Expects an ExperienceViewModel, otherwise the cast throws. clickType is matched against enum
     * names as strings, and an unmatched value does nothing.
     */
    fun onItemClick(component: AbstractComponentViewModel, clickType: String) {
        val componentviewModel = component as ExperienceViewModel

        if (clickType == SonicExperienceType.startDateClicked.toString()) {

            JulieChatDialogHelper.showDateDialog(
                activity as BaseActivity,
                componentviewModel.startDateModel!!,
            ) {

            }

        } else if (clickType == SonicExperienceType.endDateClicked.toString()) {

            // After an end date is picked the list scrolls down by 80 dp; the start date dialog
            // above has no follow-up.
            JulieChatDialogHelper.showDateDialog(
                activity as BaseActivity,
                componentviewModel.endDateModel!!,
            ) {
                binding.chatRecyclerView.scrollBy(0, Utils.dpToPxInt(80))
            }
        } else if (clickType == SonicExperienceType.currentDateClicked.toString()) {
            // Choosing current and pressing next both send the component as it stands.
            sendOrUpdateAnswerToBackendServer(component)
        } else if (clickType == SonicExperienceType.nextClicked.toString()) {
            sendOrUpdateAnswerToBackendServer(component)
        } else if (clickType == ExtractCvExperienceViewModel.ExtractedCvExperienceType.jobTitleClicked.toString()) {
            // The job title branch matches the name of an ExtractCvExperienceViewModel constant,
            // not this package's enum. Both launchers start from the same intent helper and differ
            // only in which handler receives the result.
            val intent: Intent = JobTitleIntentHelper.getIntentForViewModel(component)
            jobTitleLauncher.launch(intent)
        } else if (clickType == SonicExperienceType.jobResponsibilitityClicked.toString()) {

            val intent: Intent = JobTitleIntentHelper.getIntentForViewModel(component)
            responsibilitiesLauncher.launch(intent)
        }
    }

}
