/*
 * Sends analytics for the chat's profile and application flows to MixPanel, OneSignal and the
 * attribution tracker. Most senders build a map with AnalyticsBuilder and hand it directly to
 * MixPanelEventManager. State is shared on the object. screenName is readable from outside but
 * settable only here. julieChatModel is lateinit and must be assigned before buildEventProperties
 * runs. sentEvents lives for the whole process and is handed to JulieAnalyticsEventHelper on each
 * extract event.
 */
package com.valvarex.hunted.chatbot.helpers

import androidx.lifecycle.viewModelScope

import com.valvarex.hunted.chatbot.JulieChatBotAdapter
import com.valvarex.hunted.chatbot.julie.JulieChatNewViewModel
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.domain.enums.ProfileState
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.base.AttributionHelper
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.events.onesignal.OneSignalHelper
import com.valvarex.hunted.events.onesignal.Outcome
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

object JulieNewProfileEventHelper {

    var screenName = "profile_access"
        private set
    lateinit var julieChatModel: JulieChatNewViewModel
    private val sentEvents = HashSet<String>()

    @JvmStatic
    fun sendApplicationFlowDoneEvent() {
        val map = AnalyticsBuilder.createClickEvent("application_flow_done", screenName)
        MixPanelEventManager.sendEvents(map)
    }

    @JvmStatic
    fun sendApplicationFlowStartedEvent(julieChatViewModel: JulieChatNewViewModel) {
        // Sent only for job-related flows
        if (julieChatViewModel.customQuestion.isChatPostingIsForCompleteApplication != true) {
            // A null or false complete-application flag falls through to the job check. The event
            // goes out only when the job exists and isJob() is true. For example, a null flag with
            // a null job returns early.
            val job = julieChatViewModel.jobViewModel.job
            if (job?.isJob() != true) {
                return
            }
        }
        val map = AnalyticsBuilder.createClickEvent(
            "application_flow_started",
            screenName
        )
        MixPanelEventManager.sendEvents(map)
    }

    @JvmStatic
    fun sendFlowEvent(eventName: String) {
        // Unlike the click events, this uses AnalyticsBuilder.create with the fixed action "done".
        val map = AnalyticsBuilder.create(eventName, "done", screenName)
        MixPanelEventManager.sendEvents(map)
    }

    fun trackScreen(screen: String?) {
    }


    @Throws(JSONException::class)
    fun buildEventProperties(): JSONObject {
        val props = JSONObject()
        // Reading julieChatModel throws UninitializedPropertyAccessException if it was never set.
        // On Android, JSONObject.put with a null value removes the key, so a null source screen
        // leaves "source_screen_name" absent.
        val jobViewModel = julieChatModel.jobViewModel
        props.put(
            "source_screen_name",
            jobViewModel.eventSourceScreen
        )
        props.put(
            "source_screen_action",
            jobViewModel.eventSourceScreenAction
        )
        // Failures here are ignored, so the object is still returned with whatever source keys
        // were written.
        try {
            props.put("screen_name", screenName)
            props.put("action", "done")
        } catch (ignored: Exception) {
        }
        return props
    }

    fun sendCvDeletedEvent(model: AbstractComponentViewModel) {
        var eventName: String
        val component = model.component!!
        // The type is compared case-insensitively, so "experience_detail" gives
        // experience_deleted. Any other type, including null, gives qualification_deleted.
        eventName = when {
            "EXPERIENCE_DETAIL".equals(
                component.type,
                ignoreCase = true
            ) -> "experience_deleted"

            else -> "qualification_deleted"
        }
        val map = AnalyticsBuilder.createClickEvent(eventName, "delete")
        MixPanelEventManager.sendEvents(map)
    }

    fun sendCvCreationStartEvent(julieChatModel: JulieChatNewViewModel) {
        // viewModelScope runs on the main dispatcher and is cancelled when the view model is
        // cleared.
        julieChatModel.viewModelScope.launch {
            val preference = AndroidHelper.getSecurePreferences()
            val user = JobSeekerSingleton.getJobSeeker()
            // CV_CREATION_EVENT_SENT makes this fire once per stored preferences. The first call
            // for a NOT_COMPLETED profile tracks both events and sets the flag, and later calls do
            // nothing. A null user is skipped.
            if (user?.profileState == ProfileState.NOT_COMPLETED) {
                if (!preference
                        .getBooleanKey("CV_CREATION_EVENT_SENT", false)
                ) {
                    OneSignalHelper.trackOutcome(Outcome.CV_STARTED)
                    // Attribution errors are swallowed so the flag is still written. An exception
                    // from trackOutcome is not caught here, so the flag would stay unset.
                    try {
                        AttributionHelper.trackEvent("cv_creation_started")
                    } catch (ignored: Exception) {
                    }
                    preference.putBoolean("CV_CREATION_EVENT_SENT", true)
                }
            }
        }
    }

    fun sendCvExtractEvent(
        julieChatModel: JulieChatNewViewModel,
        adapter: JulieChatBotAdapter, isUpdate: Boolean, model: AbstractComponentViewModel
    ) {
        // Any exception drops the event silently, including an unset julieChatModel, a JSON error
        // or a null component behind the !!.
        try {
            val props = buildEventProperties()
            val component = adapter.findComponentByType("CV_EXTRACT")
            props.put(
                "mode",
                if (isUpdate) "update" else "add"
            )
            // Success requires a CV_EXTRACT component whose answer is complete. If no such
            // component is found, the result counts as a failure.
            val isSuccess = if (component != null) {
                component.component!!.isAnswerComplete
            } else {
                false
            }
            JulieAnalyticsEventHelper.trackAnsweredQuestion(sentEvents, model, props, isSuccess)
        } catch (ignored: Exception) {
        }
    }
}
