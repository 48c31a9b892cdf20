/*
 * Builds and sends analytics events for the Julie chat CV and profile flow, mainly to Mixpanel,
 * with attribution and a OneSignal outcome on first profile completion. sendCvStartedEvent and
 * sendCvMethodIfNeeded store the chosen CV method in secure preferences under "cv_method_key".
 * sendProfileCompleteEvent later reads that key back, adjusts it from the chat items, and reports
 * it with cv_completed. trackAnsweredQuestion routes each answered component to a done event and
 * updates Mixpanel people properties, using a caller-owned set so some events fire only once per
 * type. resolveCvMode supplies the shared cv_mode value for both the started and completed events.
 */
package com.valvarex.hunted.chatbot.helpers

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.julie.JulieChatNewViewModel
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.ChoiceSelected
import com.valvarex.hunted.chatbot.models.CvChoiceViewModel
import com.valvarex.hunted.chatbot.models.CvConfirmViewModel
import com.valvarex.hunted.chatbot.models.profile.ai.JulieAiSkillViewModel
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.base.AttributionHelper
import com.valvarex.hunted.events.mixpanel.CvModeType
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.events.onesignal.OneSignalHelper
import com.valvarex.hunted.events.onesignal.Outcome
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * Holds no fields; all lasting state lives in secure preferences and in Mixpanel people
 * properties.
 */
object JulieAnalyticsEventHelper {

    @JvmStatic
    suspend fun sendProfileCompleteEvent(
        closedFromButton: Boolean,
        viewModel: JulieChatNewViewModel?
    ) {
        val mutex = Mutex()
        mutex.withLock {
            // The one-time block runs only when the screen was not closed from the button and the
            // stored flag is not "true". A missing key defaults to "false", so it fires on first
            // use. The flag written at the end of the block keeps attribution, the outcome and
            // firstApplication from repeating.
            if (!closedFromButton) {
                if (AndroidHelper.getSecurePreferences().getStringOrDefault(
                        "isProfileCompleteEventAlreadySend",
                        "false"
                    ) != true.toString()
                ) {
                    AttributionHelper.trackEvent("Profile Complete")
                    OneSignalHelper.trackOutcome(Outcome.CV_COMPLETED)
                    JobSeekerViewModel.updateFirstApplicationValue("true")
                    AndroidHelper.getSecurePreferences().putEncryptedString(
                        "firstApplication",
                        "true"
                    )
                    AndroidHelper.getSecurePreferences().putEncryptedString(
                        "isProfileCompleteEventAlreadySend",
                        "true"
                    )
                }
            }

            // Runs on every call, whether or not the one-time block above ran.
            MixPanelEventManager.updateJobSeekerProperties()
            var method = AndroidHelper.getSecurePreferences().getStringOrDefault(
                "cv_method_key",
                ""
            )
            // Items are walked for every method except create-my-cv, including an empty one. If
            // viewModel or chatItems is null, the stored method is sent unchanged.
            if (method != ChoiceSelected.CREATE_MY_CV.toString()) {
                viewModel?.chatItems?.let { itemsList ->

                    var flagCvExtractCrossed = false
                    var singleChoiceCount = 0
                    val allowedSet = setOf(
                        ChatItemType.CV_EXTRACT,
                        ChatItemType.SINGLE_CHOICE,
                        ChatItemType.TEXT,
                        ChatItemType.SUBMIT
                    )
                    // Only items from the first CV_EXTRACT onward count. Example: stored "Upload"
                    // and items TEXT, CV_EXTRACT, SINGLE_CHOICE, TEXT, SINGLE_CHOICE. The
                    // CV_EXTRACT sets the flag, the first choice makes the count 1, and the second
                    // makes it 2, so the method becomes "Created Plus". Because the else branch
                    // keeps the current method, that value sticks for the remaining items.
                    itemsList.forEach { item ->
                        if (flagCvExtractCrossed || item.getItemType() == ChatItemType.CV_EXTRACT) {

                            // This writes the preference, and the local method used for this
                            // event is reloaded from it.
                            if (method.isNullOrEmpty() && item.getItemType() == ChatItemType.CV_EXTRACT) {
                                sendCvMethodIfNeeded(item)
                                method = AndroidHelper.getSecurePreferences().getStringOrDefault(
                                    "cv_method_key",
                                    ""
                                )
                            }
                            // Set only after the reload check, so the method is derived at most
                            // once, at the first CV_EXTRACT while it is still empty.
                            flagCvExtractCrossed = true
                            if (ChatItemType.SINGLE_CHOICE == item.getItemType()) {
                                singleChoiceCount += 1
                            }
                            method = when {
                                singleChoiceCount > 1 -> {
                                    "Created Plus"
                                }

                                // Any item type outside allowedSet seen after CV_EXTRACT marks the
                                // CV as "Created Plus".
                                !allowedSet.contains(item.getItemType()) -> {
                                    "Created Plus"
                                }

                                else -> method
                            }
                        }
                    }
                }
            }

            // cv_method may still be empty if no preference was stored and none could be derived
            // from the items.
            val hmap = AnalyticsBuilder.createClickEvent("cv_completed", "profile").apply {
                addProperty("cv_method", method)
                addProperty("cv_mode", resolveCvMode(viewModel))
            }
            MixPanelEventManager.sendEvents(hmap)
        }
    }

    /**
     * Select specific value out of enum and send event
     * @param cvSelectionChoice value of enum which is selected
     */
    @JvmStatic
    fun sendCvStartedEvent(viewModel: JulieChatNewViewModel?, cvSelectionChoice: String?) {
        // Maps a ChoiceSelected string to its reporting label; null or any other string gives
        // null.
        val value = when (cvSelectionChoice) {
            ChoiceSelected.UPLOAD_CV.toString() -> {
                "Upload"
            }

            ChoiceSelected.TAKE_PHOTO_OF_MY_CV.toString() -> {
                "Photo"
            }

            ChoiceSelected.EMAIL_IT_TO_US.toString() -> {
                "Email"
            }

            ChoiceSelected.CREATE_MY_CV.toString() -> {
                "Created"
            }

            else -> {
                null
            }
        }
        val map: AnalyticsBuilder =
            AnalyticsBuilder.createClickEvent("cv_started", JulieNewProfileEventHelper.screenName)
        map.addProperty("cv_method", value)
        map.addProperty("cv_mode", resolveCvMode(viewModel))
        // The event is sent only for a known choice and a non-null viewModel. Otherwise nothing is
        // stored or sent, even though the builder was filled. The preference write and the send
        // both run later inside the coroutine, stored first, so the method is persisted before the
        // event goes out.
        value.takeIf { !it.isNullOrEmpty() }?.let { _value ->
            Logger.logDebug("Last cv selection method $_value")
            viewModel?.viewModelScope?.launch {
                AndroidHelper.getSecurePreferences()
                    .putEncryptedString("cv_method_key", _value)
                MixPanelEventManager.sendEvents(map)
            }
        }
    }

    /**
     * Create requires createOnlyCv and no profileEditModel. Application covers any other viewModel
     * without profileEditModel. Everything else, including a null viewModel, is reported as
     * Replace.
     */
    private fun resolveCvMode(viewModel: JulieChatNewViewModel?): String {
        val isCreateCv = viewModel?.jobViewModel?.createOnlyCv == true
        return when {
            isCreateCv && viewModel?.profileEditModel == null -> CvModeType.Create.toString()
            viewModel != null && viewModel.profileEditModel == null -> CvModeType.Application.toString()
            else -> CvModeType.Replace.toString()
        }
    }


    @JvmStatic
    fun trackHelpActionClick(value: String) {
        // Sends one fixed help-action click event carrying the clicked value as "name".
        val analyticsEventBuilder = AnalyticsBuilder.create(
            "julie_help_action_type", "click", "profile"
        ).apply {
            addProperty("name", value)
        }
        MixPanelEventManager.sendEvents(analyticsEventBuilder)
    }

    /**
     * Null or empty actions are dropped, which is how unmatched types from the mappers send
     * nothing. Errors from the send are swallowed so analytics never interrupts the chat flow.
     */
    private fun trackMixpanelEvent(action: String?, jsonObject: JSONObject?) {
        try {
            if (action.isNullOrEmpty().not()) {
                MixPanelEventManager.sendReportToMixPanelAccount(action!!, jsonObject)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Method is used to track Type of Option selected for CV
     */
    fun trackCvChoice(model: CvChoiceViewModel, jsonObject: JSONObject) {
        // choice_answer records whether the choice is required, not which option was picked.
        jsonObject.put(
            "choice_answer",
            if (model.isRequired()) "Yes" else "No"
        )
        // Unknown choices report upload_cv_clicked, the same as UPLOAD_CV.
        val action = when (model.choice) {
            ChoiceSelected.CREATE_MY_CV.toString() -> {
                "create_cv_clicked"
            }

            ChoiceSelected.TAKE_PHOTO_OF_MY_CV.toString() -> {
                "camera_scan_cv_clicked"
            }

            ChoiceSelected.EMAIL_IT_TO_US.toString() -> {
                "cv_email_to_us"
            }

            ChoiceSelected.UPLOAD_CV.toString() -> {
                "upload_cv_clicked"
            }

            else -> {
                "upload_cv_clicked"
            }
        }
        trackMixpanelEvent(action, jsonObject)
    }

    /**
     * Tracks the done event that matches the type of the component
     */
    private fun trackComponentDone(
        abstractComponentViewModel: AbstractComponentViewModel,
        jsonObject: JSONObject,
    ) {
        // A null or unlisted component type yields a null action, so no event is sent. For
        // SKILL_REQUEST the cast requires the model to be a JulieAiSkillViewModel, and an answer
        // text of "Skip" picks the skip event.
        val action: String? = when (abstractComponentViewModel.component?.type) {
            "SUMMARY" -> "summary_done"
            "PERSONAL_INFORMATION_CV_EXTRACTION" -> "general_info_done"
            "QUALIFICATION_DETAIL_GROUP" -> "education_done"
            "EXPERIENCE_DETAIL_GROUP" -> "work_experience_done"
            "LANGUAGE" -> "languages_done"
            "PHONE_NUMBER" -> "phone_number_done"
            "PICTURE" -> "profile_pic_done"
            "LOCATION" -> "home_address_done"
            "EXPECTED_SALARY" -> "cv_expected_salary_selected"
            "INTRODUCTION" -> "cv_introduction_yes_clicked"
            "CV_CREATE" -> "create_cv_clicked"
            "SKILL_REQUEST" -> {
                val skillComponent = abstractComponentViewModel as JulieAiSkillViewModel
                if (skillComponent.choiceComponent?.answerText == "Skip") "skill_skip_clicked"
                else "skill_continue_clicked"
            }

            "PERSONAL_INFORMATION" -> "general_info_done"
            "PERSONAL_INFORMATION_GROUP" -> "contact_information_done"
            else -> null
        }
        trackMixpanelEvent(action, jsonObject)
    }

    /**
     * @param jsonObject json obj created to add additional extra props
     * @param model Model of the component
     * @param isLast boolean check for the component
     */
    @JvmStatic
    fun trackAnsweredQuestion(
        oneTimeAnsweredQuestions: MutableSet<String>,
        model: AbstractComponentViewModel,
        jsonObject: JSONObject,
        isLast: Boolean?,
    ) {
        // CV choices are reported through trackCvChoice, so they are ignored here.
        if (model is CvChoiceViewModel) {
            return
        }
        // The component must be non-null; every branch below reads its type, answer, tag or
        // progress.
        val component = model.component!!
        component.apply {
            // The first two branches return, so the detail-group block after this when only runs
            // for other types.
            when {
                "CV_CONFIRM".equals(type, ignoreCase = true)
                        && model is CvConfirmViewModel -> {
                    // CV_CONFIRM reports under its raw type string as the event name.
                    jsonObject.put(
                        "choice_answer",
                        if (model.hasPreview) "Preview" else "Confirm Cv"
                    )
                    trackMixpanelEvent(type, jsonObject)
                    return
                }

                type in setOf(
                    "TERMS_AND_CONDITION",
                    "SMART_APPLY",
                    "SINGLE_CHOICE",
                    "CV_CHOICE",
                    "QUALIFICATION_CHOICE",
                    "EXPERIENCE_CHOICE"
                ) -> {

                    // The answer comes from the "CHOICE" sub-component tag when sub-components
                    // exist, otherwise from the component's own answer.
                    val choice = if (model.subComponents != null) {
                        model.getTagValue("CHOICE")
                    } else {
                        answer
                    }
                    val notToCheck = "No" == choice || type.equals("SMART_APPLY")
                            || type.equals("CV_CHOICE")

                    try {
                        jsonObject.put("choice_answer", choice)
                    } catch (e: Exception) {

                    }
                    // SINGLE_CHOICE always skips this block. Example: EXPERIENCE_CHOICE answered
                    // "No" is added to the set, sends work_experience_done, updates progress and
                    // the last-question property, then returns. TERMS_AND_CONDITION answered "No",
                    // and any CV_CHOICE, fall to is_create_sonic_cv_selected.
                    if (notToCheck && !"SINGLE_CHOICE".equals(type)) {
                        oneTimeAnsweredQuestions.add(type ?: "")
                        val evt = when (type) {
                            "EXPERIENCE_CHOICE" -> {
                                "work_experience_done"
                            }

                            "QUALIFICATION_CHOICE" -> {
                                "education_done"
                            }

                            "SMART_APPLY" -> {
                                "smart_apply_done"
                            }

                            else -> {
                                "is_create_sonic_cv_selected"
                            }
                        }
                        trackMixpanelEvent(evt, jsonObject)
                        MixPanelEventManager.mixpanel.people.set(
                            "profile_completed_progress",
                            progress
                        )
                        MixPanelEventManager.mixpanel.people.set(
                            "jobseeker_last_question_answered",
                            type?.lowercase()
                        )
                        return
                    }
                    // Remaining choices send their tag, or their type if there is no tag,
                    // lowercased. Example: SINGLE_CHOICE with a null tag sends "single_choice".
                    // EXPERIENCE_CHOICE and QUALIFICATION_CHOICE with a non-"No" answer send
                    // nothing.
                    if ("EXPERIENCE_CHOICE" != type && "QUALIFICATION_CHOICE" != type) {
                        trackMixpanelEvent((tag ?: type)!!.lowercase(), jsonObject)
                    }
                    return
                }

                else -> {
                    // Only the first answer of each type sends the done event and the people
                    // properties; later answers of that type are skipped. A null type is stored as
                    // an empty string.
                    if (!oneTimeAnsweredQuestions.contains(type)) {
                        oneTimeAnsweredQuestions.add(type ?: "")
                        // Detail groups send their done events below.
                        if (type?.startsWith("EXPERIENCE_DETAIL") != true
                            && type?.startsWith("QUALIFICATION_DETAIL") != true
                        ) {
                            trackComponentDone(model, jsonObject)
                        }
                        MixPanelEventManager.mixpanel.people.set(
                            "profile_completed_progress",
                            progress
                        )
                        MixPanelEventManager.mixpanel.people.set(
                            "jobseeker_last_question_answered",
                            type?.lowercase()
                        )
                    }
                }
            }
        }
        // This block is not gated by the set, so it runs on every answer of a detail group. Work
        // experience sends its done event only when isLast is true, while qualification sends
        // education_done on every call.
        if (!TextUtils.isEmpty(component.type) && component.type
                ?.startsWith("EXPERIENCE_DETAIL") == true
        ) {
            try {
                // A missing sub-component map or COMPANY_NAME entry is swallowed, and the event
                // still goes out without "answer".
                val answer = model.subComponents!!["COMPANY_NAME"]
                if (answer is SubComponent) {
                    jsonObject.put("answer", answer.answerText)
                }
            } catch (ignore: Exception) {

            }
            MixPanelEventManager.mixpanel.people.set("experience_added", true)

            if (isLast == true) {
                trackMixpanelEvent("work_experience_done", jsonObject)
            }
        } else if (!TextUtils.isEmpty(component.type) && component.type
                ?.startsWith("QUALIFICATION_DETAIL") == true
        ) {
            MixPanelEventManager.mixpanel.people.set("education_added", true)
            trackMixpanelEvent("education_done", jsonObject)
        }
    }

    @JvmStatic
    suspend fun sendCvMethodIfNeeded(item: AdapterItemInterface<*>?) {
        // Only completed CvChoiceViewModel answers are stored; any other item writes nothing.
        // Checks run in order: uploaded, then photo path, then Email when created and uploaded are
        // both explicitly false, then Created. Example: not uploaded, no photo and not created
        // gives "Email". If created is null, no branch matches and nothing is stored.
        if (item is CvChoiceViewModel) {
            val value = when {
                item.component?.isAnswerComplete != true -> {
                    null
                }

                item.component?.isCvUploaded == true -> {
                    "Upload"
                }

                item.component?.photoTakenURiPath.isNullOrEmpty().not() -> {
                    "Photo"
                }

                item.component?.isCvCreated == false && item.component?.isCvUploaded == false -> {
                    "Email"
                }

                item.component?.isCvCreated == true -> {
                    "Created"
                }

                else -> null
            }
            value.takeIf { !it.isNullOrEmpty() }?.let { _value ->
                Logger.logDebug("Last cv selection method $_value")
                AndroidHelper.getSecurePreferences()
                    .putEncryptedString("cv_method_key", _value)
            }
        }
    }

    @JvmStatic
    fun trackLastQuestionAsked(item: AdapterItemInterface<*>?) {
        try {
            // Items that are not AbstractComponentViewModel throw on the cast, and the catch then
            // leaves the property untouched.
            val component = item as AbstractComponentViewModel
            var type = component.component?.type?.lowercase()
            // For a custom question loop, the first inner component's type is reported, and it is
            // not lowercased. An empty inner list throws into the catch.
            if ("CUSTOM_QUESTION_LOOP".lowercase() == type) {
                type = component.component?.components?.get(0)?.type
            }

            MixPanelEventManager.mixpanel.people.set(
                "jobseeker_last_question_asked", type
            )
        } catch (e: Exception) {

        }
    }
}
