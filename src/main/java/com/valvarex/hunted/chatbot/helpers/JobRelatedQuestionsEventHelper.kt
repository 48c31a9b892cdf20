/*
 * Sends Mixpanel events for job-specific questions and for the profile access questionnaire
 * prompts. trackJobRelatedQuestion collects the job id and source screen details from the chat
 * view model and passes them to trackJobEvent, which fills an AnalyticsBuilder and sends it. The
 * questionnaire and remind-me-later helpers send click events tagged with the external link
 * component's config name.
 */
package com.valvarex.hunted.chatbot.helpers

import com.valvarex.hunted.chatbot.julie.JulieChatNewViewModel
import com.valvarex.hunted.chatbot.models.ExternalLinkOpenViewModel
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object JobRelatedQuestionsEventHelper {

    @JvmStatic
    fun trackJobRelatedQuestion(eventName: String, julieChatNewViewModel: JulieChatNewViewModel){
        // Each value comes from the job view model first and falls back to the custom question
        // when it is null.
        val jobId = julieChatNewViewModel.jobViewModel.jobId  ?:
            julieChatNewViewModel.customQuestion.jobIdForCompleteApplication
        val sourceScreenName = julieChatNewViewModel.jobViewModel.eventSourceScreen ?:
                julieChatNewViewModel.customQuestion.sourceScreenName
        val sourceScreenAction = julieChatNewViewModel.jobViewModel.eventSourceScreenAction ?:
                julieChatNewViewModel.customQuestion.sourceScreenActionName
        trackJobEvent(jobId, eventName, sourceScreenName, sourceScreenAction)
    }

    @JvmStatic
    fun trackJobEvent(
        jobId: String,
        eventName: String,
        sourceScreenName: String?,
        sourceScreenAction: String?
    ) {
        val mixpanelBuilder = AnalyticsBuilder()
        mixpanelBuilder.addProperty("jobId", jobId)
        mixpanelBuilder.eventName = eventName
        // The source screen name and action are added together, and only when a screen name
        // exists.
        if(!sourceScreenName.isNullOrEmpty()){
            mixpanelBuilder.withSourceScreenName(sourceScreenName)
            mixpanelBuilder.withSourceScreenAction(sourceScreenAction)
        }
        // "custom_questions_presented" is recorded with action "api_call"; every other event name
        // gets "done".
        val action = if(eventName == "custom_questions_presented") "api_call" else "done"
        mixpanelBuilder.screenName = "job_specific_question"
        mixpanelBuilder.action = action
        // This call sits outside the check, so the source action reaches the builder even when the
        // screen name is null or empty.
        mixpanelBuilder.withSourceScreenAction(sourceScreenAction)
        MixPanelEventManager.sendEvents(mixpanelBuilder)
    }

    @JvmStatic
    fun trackCompleteQuestionnaire(model: ExternalLinkOpenViewModel) =
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.createClickEvent(
                "complete_the_questionnaire_selected",
                "profile_access"
            )
                .addProperty(
                    "tag",
                    model.externalLinkComponent.jsConfigName
                )
        )

    fun trackRemindMeLater(model: ExternalLinkOpenViewModel) =
        MixPanelEventManager.sendEvents(
            AnalyticsBuilder.createClickEvent(
                "remind_me_later_selected",
                "profile_access"
            )
                .addProperty(
                    "tag",
                    model.externalLinkComponent.jsConfigName
                )
        )
}
