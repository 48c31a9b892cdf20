/*
 * Lets the user pick a job title and then either returns the choice to the caller or forwards it
 * to a responsibilities screen. onCreate reads the chat DTO, list position and origin from the
 * launch intent, connects the selection listener, and fills the layout with popular titles passed
 * in or fetched from the API. A selection stores the macro and micro role in fields, and
 * handleRoleSelection then takes one of three routes. It can finish with a JSON answer, return raw
 * role extras to a "setChoiceScreenKey" caller, or log analytics and open the responsibilities
 * screen. An OK result from there reaches onActivityResult, which adds the chosen responsibilities
 * to the JSON answer and finishes.
 */
package com.valvarex.hunted.chatbot.job_title

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.job_title.helpers.JobTitleIntentHelper
import com.valvarex.hunted.domain.JobTitleResponse
import com.valvarex.hunted.domain.enums.PsychometricChatDto
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.networking.ResponseWrapper

class JobTitleActivity : BaseActivity() {

    private var jobSelectionLayout: JobSelectionLayout? = null
    private var chatDto: PsychometricChatDto? = null
    /**
     * Read from ADAPTER_ITEM_POSITION in onCreate, or -1 when that extra is absent; it is echoed
     * back in the result intents built by finishWithResult and onActivityResult.
     */
    private var adapterItemPosition: Int = 0
    /**
     * True when the incoming DTO already carries a non-empty answer, so a previous response is
     * being revised.
     */
    private var isEditMode: Boolean = false
    private var selectedMicroRole: String? = null
    private var selectedMacroRole: String? = null
    private var originFrom: String? = null
    private var popularTitles: List<JobTitleAutoCompleteResponse.JobTitleItem>? = null
    private val selectionListener = object : JobTitleSelectionListener {
        override fun onJobTitleSelected(
            selectedMacroRole: String,
            selectedMicroRole: String,
            type: String,
        ) {
            // The roles are kept in fields because finishWithResult and onActivityResult read them
            // later from there, not from parameters.
            this@JobTitleActivity.selectedMacroRole = selectedMacroRole
            this@JobTitleActivity.selectedMicroRole = selectedMicroRole
            handleRoleSelection(this@JobTitleActivity.selectedMacroRole!!, selectedMicroRole, type)
        }

        // No result is set, so the caller receives Android's default RESULT_CANCELED.
        override fun onCancelled() {
            finish()
        }
    }

    private fun handleRoleSelection(macroRole: String, microRole: String, type: String) {
        // This check runs before quote stripping and analytics, so the stored micro role keeps any
        // quotes it had.
        if (intent.getBooleanExtra("FOR_JOB_TITLE_ONLY", false)) {
            finishWithResult()
            return
        }

        // Strip double quotes from the selected micro role
        val formattedMicroRole = microRole.replace(Regex("[\"]"), "")

        // The match ignores case and can be anywhere in the string, so "SetChoiceScreenKey_edit"
        // takes this branch, while a null or empty origin goes to the else branch.
        if (!TextUtils.isEmpty(originFrom) && originFrom!!.contains(
                "setChoiceScreenKey",
                ignoreCase = true
            )
        ) {
            val resultIntent = Intent()
            resultIntent.putExtra("macro_role", macroRole)
            resultIntent.putExtra("micro_role", formattedMicroRole)
            setResult(RESULT_OK, resultIntent)
            finish()
        } else {
            MixPanelEventManager.sendEvents(
                buildSelectionAnalytics(macroRole, formattedMicroRole, type)
            )
            // The flag is reset so the next screen treats this as a fresh selection; CHAT_DTO must
            // have been supplied or this throws.
            chatDto!!.apply {
                isEditingExistingResponsibility = false
            }
            JobTitleIntentHelper.startWorkResponsibilityActivity(
                chatDto!!,
                hostActivity,
                macroRole,
                formattedMicroRole,
                adapterItemPosition
            )
        }
    }

    private fun buildSelectionAnalytics(
        macroRole: String,
        microRole: String,
        type: String,
    ): AnalyticsBuilder {
        // The micro role reaching here is already quote-stripped, and the action is always "done".
        val builder = AnalyticsBuilder()
            .withEventName("work_experience_title_selected")
            .withScreenName(getScreenName())
            .addProperty("Type", type)
            .addProperty("microRole", microRole)
            .addProperty("MacroRole", macroRole)
        builder.withAction("done")
        return builder
    }

    /**
     * The roles are serialized with Gson into chatDto.answer, and the result carries the updated
     * DTO, position and edit flag; unlike onActivityResult, responsibilities stay unset.
     */
    private fun finishWithResult() {
        val resultIntent = Intent()
        val responseData = JobTitleResponse()
        responseData.selectedMacroRole = selectedMacroRole
        responseData.selectedMicroRole = selectedMicroRole
        val answers = Gson().toJson(responseData, JobTitleResponse::class.java)
        chatDto!!.answer = answers
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        resultIntent.putExtra("ADAPTER_ITEM_POSITION", adapterItemPosition)
        resultIntent.putExtra("CHAT_DTO", chatDto)
        resultIntent.putExtra("IS_EDIT_MODE_EXTRA", isEditMode)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The request code is not checked, so any OK result rebuilds the answer from the stored roles
     * plus SELECTED_RESPONSIBILITIES_EXTRA and finishes; any other code clears the input so the
     * user can choose again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val resultIntent = Intent()
            val responseData = JobTitleResponse()
            responseData.selectedMacroRole = selectedMacroRole
            responseData.selectedMicroRole = selectedMicroRole
            val responsibilities = data!!.getStringArrayListExtra("SELECTED_RESPONSIBILITIES_EXTRA")
            responseData.selectedResponsibilities = responsibilities
            val answer = Gson().toJson(responseData, JobTitleResponse::class.java)
            chatDto!!.answer = answer
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            resultIntent.putExtra("ADAPTER_ITEM_POSITION", adapterItemPosition)
            resultIntent.putExtra("CHAT_DTO", chatDto)
            resultIntent.putExtra("IS_EDIT_MODE_EXTRA", isEditMode)
            setResult(RESULT_OK, resultIntent)
            finish()
        } else {
            jobSelectionLayout!!.clearInput()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        originFrom = intent.getStringExtra("originFrom")
        chatDto = intent.getParcelableExtra("CHAT_DTO")
        if (chatDto != null) {
            isEditMode = !TextUtils.isEmpty(chatDto!!.answer)
        }
        adapterItemPosition = intent.getIntExtra("ADAPTER_ITEM_POSITION", -1)

        setContentView(R.layout.activity_job_title)

        jobSelectionLayout = findViewById(R.id.job_selection_layout)
        jobSelectionLayout?.apply {
            setSelectionListener(selectionListener)
            setShouldAddFooterView(shouldAddFooterView())
            setAdapterEnabled(shouldShowHeader())
        }

        // When the caller passes the list, no network call is made; otherwise the layout starts
        // empty and is refilled when the fetch completes.
        popularTitles = intent.getParcelableArrayListExtra("POPULAR_TITLE_LIST")
        if (popularTitles == null) {
            jobSelectionLayout?.setItems(ArrayList(), isPopularTitlesEnabled())
            fetchPopularTitles()
        } else {
            jobSelectionLayout?.setItems(popularTitles!!, isPopularTitlesEnabled())
        }
    }

    private fun fetchPopularTitles() {
        // The observer is tied to this activity's lifecycle. A Success is cast to
        // JobTitleAutoCompleteResponse, while any other wrapper resets the list to empty and
        // passes the error to handleResponseError.
        GenericApiManager.getPopularJobTitle().observe(this) { response ->
            if (response is ResponseWrapper.Success<*>) {
                popularTitles =
                    (response.data as JobTitleAutoCompleteResponse).getJobTitleItems()
                jobSelectionLayout!!.setItems(popularTitles, isPopularTitlesEnabled())
            } else {
                jobSelectionLayout!!.setItems(ArrayList(), isPopularTitlesEnabled())
                handleResponseError(response as ResponseWrapper<*>, false)
            }
        }
    }

    /**
     * These constants configure the layout in onCreate and fetchPopularTitles: header adapter off,
     * popular titles off, footer on.
     */
    private fun shouldShowHeader(): Boolean = false

    private fun isPopularTitlesEnabled(): Boolean = false

    private fun shouldAddFooterView(): Boolean = true

    override fun getScreenName(): String = "job_title"
}
