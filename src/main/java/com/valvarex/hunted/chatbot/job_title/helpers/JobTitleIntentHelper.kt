/*
 * Builds intents that open either the job title screen or the work responsibility screen for one
 * experience entry. Both put a PsychometricChatDto under CHAT_DTO and the list position under
 * ADAPTER_ITEM_POSITION, so the opened screen can report back to the right row. The stored answer
 * is JSON read into JobTitleResponse. Its roles decide whether previously chosen responsibilities
 * are passed on. getIntentForViewModel picks the target from the last clicked item, and the create
 * and start methods can also be called directly.
 */
package com.valvarex.hunted.chatbot.job_title.helpers

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.google.gson.Gson
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.job_title.JobTitleActivity
import com.valvarex.hunted.chatbot.job_title.JobTitleAutoCompleteResponse
import com.valvarex.hunted.chatbot.julie.observers.experience.ExperienceViewModel
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.wok_experience.WorkResponsibilityActivity
import com.valvarex.hunted.domain.JobTitleResponse
import com.valvarex.hunted.domain.enums.PsychometricChatDto
import com.valvarex.hunted.util.AndroidHelper

object JobTitleIntentHelper {
    @JvmStatic
    fun getIntentForViewModel(selectedViewModel: AbstractComponentViewModel): Intent {
        // The cast fails for any view model that is not an ExperienceViewModel, so callers must
        // pass one.
        val model = selectedViewModel as ExperienceViewModel
        val text = model.selectedItem
        // Only a case-insensitive match on the responsibility event opens the responsibility
        // screen; a null selection, the job title event or any other text opens the job title
        // screen.
        return when {
            text == null -> createOfJobTitleIntent(true, selectedViewModel)

            text.equals(model.jobTitleClickedEvent, ignoreCase = true) -> createOfJobTitleIntent(true, selectedViewModel)

            text.equals(
                model.responsibilityClickedEvent,
                ignoreCase = true
            ) -> createOfJobTitleIntent(false, selectedViewModel)

            else -> createOfJobTitleIntent(true, selectedViewModel)
        }
    }

    @JvmStatic
    private fun createOfJobTitleIntent(
        forJobTitle: Boolean,
        abstractComponentViewModel: AbstractComponentViewModel
    ): Intent {
        val psychometricChatDto = PsychometricChatDto()
        psychometricChatDto.companyName = abstractComponentViewModel.getValue(
            "COMPANY_NAME"
        )
        // Requires subComponents to be present and to hold a RESPONSIBILITIES entry; its answer
        // text is the JSON both branches rely on.
        val subComponent = abstractComponentViewModel.subComponents!!.get("RESPONSIBILITIES") as SubComponent
        psychometricChatDto.answer = subComponent.answerText
        val intent: Intent
        if (forJobTitle) {
            intent = createJobTitleIntent(
                psychometricChatDto,
                abstractComponentViewModel.position,
                null,
                false
            )
        } else {
            psychometricChatDto.isEditingExistingResponsibility = true
            // The roles come from the same answer that createWorkResponsibilityIntent parses
            // again. Its role check therefore compares the answer with itself and keeps the saved
            // responsibilities whenever both stored roles are non-null.
            val jobTitleResponse =
                Gson().fromJson(psychometricChatDto.answer, JobTitleResponse::class.java)
            intent = createWorkResponsibilityIntent(
                psychometricChatDto,
                jobTitleResponse.selectedMacroRole,
                jobTitleResponse.selectedMicroRole,
                abstractComponentViewModel.position
            )
        }
        return intent
    }

    @JvmStatic
    fun createJobTitleIntent(
        psychometricChatDto: PsychometricChatDto?,
        position: Int,
        popularTitleList: List<JobTitleAutoCompleteResponse.JobTitleItem>?,
        forJobTitleOnly: Boolean
    ): Intent {
        val intent =
            Intent(AndroidHelper.appContext, JobTitleActivity::class.java)
        intent.putExtra("CHAT_DTO", psychometricChatDto)
        intent.putExtra("ADAPTER_ITEM_POSITION", position)
        intent.putExtra("FOR_JOB_TITLE_ONLY", forJobTitleOnly)
        // The popular titles are copied into an ArrayList because the parcelable list extra takes
        // that type; a null list adds no extra.
        if (popularTitleList != null) {
            intent.putParcelableArrayListExtra(
                "POPULAR_TITLE_LIST",
                ArrayList(popularTitleList)
            )
        }
        // CLEAR_TOP with SINGLE_TOP brings an existing instance to the front and delivers the
        // intent to it, rather than stacking a second one.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return intent
    }

    @JvmStatic
    fun createWorkResponsibilityIntent(
        psychometricChatDto: PsychometricChatDto,
        macroRole: String?,
        microRole: String?,
        position: Int
    ): Intent {
        var jobTitleResponse: JobTitleResponse? = null
        var arrayList: ArrayList<String?>? = null
        val answer = psychometricChatDto.answer
        // A null or empty answer leaves both locals null, so no responsibilities extra is added.
        // Example: an answer with roles Engineering/Backend and responsibilities [a, b], opened
        // for engineering/backend, passes [a, b]; opened for Sales/Backend it passes none.
        if (!TextUtils.isEmpty(answer)) {
            val response =
                Gson().fromJson(
                    answer,
                    JobTitleResponse::class.java
                )
            jobTitleResponse = response
            arrayList = ArrayList(response.selectedResponsibilities)
        }
        val intent =
            Intent(AndroidHelper.appContext, WorkResponsibilityActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        if (arrayList != null && isSameRole(jobTitleResponse, macroRole, microRole)) {
            intent.putExtra("SELECTED_RESPONSIBILITIES_EXTRA", arrayList)
        }
        intent.putExtra("CHAT_DTO", psychometricChatDto)
        intent.putExtra("micro_role", microRole)
        intent.putExtra("ADAPTER_ITEM_POSITION", position)
        return intent
    }

    // Previously selected responsibilities are only kept for the same role; two custom roles always match.
    @JvmStatic
    private fun isSameRole(
        jobTitleResponse: JobTitleResponse?,
        macroRole: String?,
        microRole: String?
    ): Boolean {
        if ("Custom - Other".equals(jobTitleResponse?.selectedMacroRole, ignoreCase = true) &&
            "Custom - Other".equals(macroRole, ignoreCase = true)
        ) {
            return true
        }
        // A null response or a null stored role makes the safe call yield null, which is not ==
        // true, so the roles count as different.
        return jobTitleResponse?.selectedMacroRole?.equals(macroRole, ignoreCase = true) == true &&
            jobTitleResponse?.selectedMicroRole?.equals(microRole, ignoreCase = true) == true
    }

    /**
     * Same extras and responsibility rule as createWorkResponsibilityIntent, but built from the
     * given activity and started for a result.
     */
    @JvmStatic
    fun startWorkResponsibilityActivity(
        psychometricChatDto: PsychometricChatDto,
        activity: Activity,
        macroRole: String?,
        microRole: String?,
        position: Int
    ) {
        var jobTitleResponse: JobTitleResponse? = null
        var arrayList: ArrayList<String?>? = null
        val answer = psychometricChatDto.answer
        if (!TextUtils.isEmpty(answer)) {
            val response =
                Gson().fromJson(
                    answer,
                    JobTitleResponse::class.java
                )
            jobTitleResponse = response
            arrayList = ArrayList(response.selectedResponsibilities)
        }
        val intent = Intent(activity, WorkResponsibilityActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        if (arrayList != null && isSameRole(jobTitleResponse, macroRole, microRole)) {
            intent.putExtra("SELECTED_RESPONSIBILITIES_EXTRA", arrayList)
        }
        intent.putExtra("CHAT_DTO", psychometricChatDto)
        intent.putExtra("micro_role", microRole)
        intent.putExtra("ADAPTER_ITEM_POSITION", position)
        // The activity's onActivityResult receives request code 1023 for this screen, so the
        // result handler must check that value.
        activity.startActivityForResult(intent, 1023)
    }
}
