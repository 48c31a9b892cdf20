/*
 * Maps a chat component's type string to a newly built component view model, and answers whether a
 * component is a text question. createViewModel matches the top-level type exactly. For
 * CUSTOM_QUESTION_LOOP it inspects the child components' type and tag, ignoring case. Any unknown
 * or missing type yields null. isTextQuestion applies a similar TEXT test without building
 * anything, and the object holds no state, so the two methods can be called in any order.
 */
package com.valvarex.hunted.chatbot.helpers

import com.valvarex.hunted.chatbot.api_model.JulieChatComponent
import com.valvarex.hunted.chatbot.julie.observers.experience.ExperienceViewModel
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.AddressViewModel
import com.valvarex.hunted.chatbot.models.ContinueApplicationViewModel
import com.valvarex.hunted.chatbot.models.CustomQuestionViewModel
import com.valvarex.hunted.chatbot.models.CustomTextViewModel
import com.valvarex.hunted.chatbot.models.CvChoiceViewModel
import com.valvarex.hunted.chatbot.models.CvConfirmViewModel
import com.valvarex.hunted.chatbot.models.CvPendingViewModel
import com.valvarex.hunted.chatbot.models.DateComponentModel
import com.valvarex.hunted.chatbot.models.ExternalLinkOpenViewModel
import com.valvarex.hunted.chatbot.models.ExtractCVQualificationViewModel
import com.valvarex.hunted.chatbot.models.ExtractCvExperienceViewModel
import com.valvarex.hunted.chatbot.models.ExtractProfileViewModel
import com.valvarex.hunted.chatbot.models.IntroductionViewModel
import com.valvarex.hunted.chatbot.models.LanguagesViewModel
import com.valvarex.hunted.chatbot.models.MultiToggleChoiceModel
import com.valvarex.hunted.chatbot.models.MultipleChoiceModel
import com.valvarex.hunted.chatbot.models.PersonalInformationGroupViewModel
import com.valvarex.hunted.chatbot.models.PreviewViewModel
import com.valvarex.hunted.chatbot.models.ProfilePhoneViewModel
import com.valvarex.hunted.chatbot.models.ProfilePictureViewModel
import com.valvarex.hunted.chatbot.models.ProfileViewModel
import com.valvarex.hunted.chatbot.models.QualificationGroupViewModel
import com.valvarex.hunted.chatbot.models.QualificationViewModel
import com.valvarex.hunted.chatbot.models.QuestionViewModel
import com.valvarex.hunted.chatbot.models.ResetPasswordComponentModel
import com.valvarex.hunted.chatbot.models.SingleButtonQuestionViewModel
import com.valvarex.hunted.chatbot.models.SingleChoiceCustomizeViewModel
import com.valvarex.hunted.chatbot.models.SingleChoiceModel
import com.valvarex.hunted.chatbot.models.SingleChoiceMultipleOptionModel
import com.valvarex.hunted.chatbot.models.SubmitViewModel
import com.valvarex.hunted.chatbot.models.SummaryViewModel
import com.valvarex.hunted.chatbot.models.WorkExperienceGroupViewModel
import com.valvarex.hunted.chatbot.models.profile.ai.JulieAiSkillViewModel
import com.valvarex.hunted.chatbot.no_login_flow.email_component.JulieEmailComponentModel
import com.valvarex.hunted.chatbot.no_login_flow.existing_account.JuliePasswordComponentModel
import com.valvarex.hunted.chatbot.no_login_flow.one_time_code.JulieOneTimeCodeComponentModel
import com.valvarex.hunted.chatbot.no_login_flow.social_login.JulieSocialLoginComponentModel

object ProfileAccessFactory {

	/**
	 * Retrieves the appropriate ViewModel for a given component.
	 */
	@JvmStatic
	fun createViewModel(component: JulieChatComponent): AbstractComponentViewModel? {
		// A null type returns null before any matching, so callers must handle a missing view
		// model.
		val type = component.type ?: return null

		// Matching here is exact and case-sensitive, unlike the nested checks below, and each
		// branch builds a new instance. Several types share one model: SMART_APPLY, SINGLE_CHOICE,
		// GDPR_CHOICE, QUALIFICATION_CHOICE and EXPERIENCE_CHOICE all yield SingleChoiceModel.
		return when (type) {
			// Top-level or Direct types
			"SKILL_REQUEST" -> JulieAiSkillViewModel()
			"SUBMIT" -> SubmitViewModel()
			"LOCATION" -> AddressViewModel()
			"QUALIFICATION_DETAIL_CV_EXTRACTION" -> ExtractCVQualificationViewModel()
			"EXPERIENCE_DETAIL_CV_EXTRACTION" -> ExtractCvExperienceViewModel()
			"TERMS_AND_CONDITION" -> MultiToggleChoiceModel()
			"PICTURE" -> ProfilePictureViewModel()
			"SMART_APPLY" -> SingleChoiceModel()
			"CV_CONFIRM" -> CvConfirmViewModel()
			"CUSTOM_QUESTION" -> CustomQuestionViewModel()
			"SUMMARY" -> SummaryViewModel()
			"SINGLE_CHOICE" -> SingleChoiceModel()
			"CV_CREATE" -> SingleButtonQuestionViewModel()
			"LANGUAGE" -> LanguagesViewModel()
			"EXPERIENCE_DETAIL_GROUP" -> WorkExperienceGroupViewModel()
			"QUALIFICATION_DETAIL_GROUP" -> QualificationGroupViewModel()
			"GDPR_CHOICE" -> SingleChoiceModel()
			"PERSONAL_INFORMATION" -> ProfileViewModel()
			"INTRODUCTION" -> IntroductionViewModel()
			"PERSONAL_INFORMATION_GROUP" -> PersonalInformationGroupViewModel()
			"TEXT" -> QuestionViewModel()
			"PHONE_NUMBER" -> ProfilePhoneViewModel()

			// No Login Flow types
			"NO_LOGIN_SOCIAL_LOGIN_COMPONENT" -> JulieSocialLoginComponentModel()
			"NO_LOGIN_ONE_TIME_CODE_COMPONENT" -> JulieOneTimeCodeComponentModel()

			// Nested/Special handling
			"CUSTOM_QUESTION_LOOP" -> {
				// The return inside run exits createViewModel itself, so a loop with no child list
				// yields null.
				val subs = component.components ?: run {
					return null
				}
				// Children are scanned in list order, and the first child that passes any test
				// decides the model. An empty list falls through to null.
				for (i in 0 until subs.size) {
					val sub = subs[i]
					val subType = sub.type
					val subTag = sub.tag
					// Tests alternate between the child's type and its tag, and their order
					// settles ties. For example, a child with type TEXT and tag CHOICE gets
					// SingleChoiceModel, because the CHOICE tag test runs first.
					if ("OPEN_TEXT".equals(subType, ignoreCase = true)) {
						return SummaryViewModel()
					}
					if ("CHOICE".equals(subTag, ignoreCase = true)) {
						return SingleChoiceModel()
					}
					if ("TEXT".equals(subType, ignoreCase = true)) {
						return CustomTextViewModel()
					}
					if ("MULTIPLE_CHOICE".equals(subTag, ignoreCase = true)) {
						return MultipleChoiceModel()
					}
					if ("SINGLE_CHOICE_MULTIPLE_OPTION".equals(subType, ignoreCase = true)) {
						return SingleChoiceMultipleOptionModel()
					}
					if ("DATE".equals(subTag, ignoreCase = true)) {
						return DateComponentModel()
					}
					if ("EXTERNAL_LINK".equals(subType, ignoreCase = true)) {
						return ExternalLinkOpenViewModel()
					}
					if ("RESET_BOARD_PASSWORD".equals(subType, ignoreCase = true)) {
						return ResetPasswordComponentModel()
					}
					if ("TERMS_AND_CONDITION".equals(subType, ignoreCase = true)) {
						return MultiToggleChoiceModel()
					}
				}
				// Reached only when no child passed any test.
				null
			}

			"PREVIEW" -> PreviewViewModel()
			"PERSONAL_INFORMATION_CV_EXTRACTION" -> ExtractProfileViewModel()
			"QUALIFICATION_CHOICE" -> SingleChoiceModel()
			"NO_LOGIN_PASSWORD_COMPONENT" -> JuliePasswordComponentModel()
			"QUALIFICATION_DETAIL" -> QualificationViewModel()
			"CONTINUE_APPLICATION" -> ContinueApplicationViewModel()
			"CV_EXTRACT" -> CvChoiceViewModel()
			"NO_LOGIN_EMAIL_COMPONENT" -> JulieEmailComponentModel()
			"EXPERIENCE_CHOICE" -> SingleChoiceModel()
			"EXPERIENCE_DETAIL" -> ExperienceViewModel()
			"CV_PENDING" -> CvPendingViewModel()
			"SINGLE_CHOICE_CUSTOMIZE" -> SingleChoiceCustomizeViewModel()
			"EXPECTED_SALARY" -> SingleChoiceMultipleOptionModel()
			else -> {
				// Unknown types get no view model, and so do known ones written in another letter
				// case, such as "text".
				null
			}
		}
	}
	
	/**
	 * Returns true for a top-level TEXT component, or for a CUSTOM_QUESTION_LOOP with any
	 * TEXT-typed child. The top-level check is case-sensitive, while the child check ignores case.
	 */
	@JvmStatic
	fun isTextQuestion(component: JulieChatComponent): Boolean {
		// Check for plain TEXT type
		if (component.type == "TEXT") {
			return true
		}
		// Check if CUSTOM_QUESTION_LOOP contains a TEXT component
		if ("CUSTOM_QUESTION_LOOP".equals(component.type, ignoreCase = true)) {
			val subs = component.components
			if (subs != null) {
				// Every child is checked regardless of its tag or position. So this can be true
				// for a loop where createViewModel picked another model, such as one whose first
				// child has type OPEN_TEXT and whose second has type TEXT.
				for (i: Int in 0 until subs.size) {
					if ("TEXT".equals(
							subs[i].type,
							ignoreCase = true
						)
					) {
						return true
					}
				}
			}
		}
		// A null type, a null child list, or a loop with no TEXT child all end here.
		return false
	}
}
