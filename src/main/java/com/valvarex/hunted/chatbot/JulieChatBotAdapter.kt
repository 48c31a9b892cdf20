/*
 * Builds the view holders for a chat-style RecyclerView in which each list item is one step of a
 * conversational form. getItemViewType turns each item's ChatItemType into its enum ordinal, and
 * onCreateViewHolder maps that ordinal back to a layout binding and a matching view holder.
 * Unlisted types fall back to a plain text question row. The single ProfileAssessmentListener is
 * shared state handed to nearly every holder, and most branches force-unwrap it, so
 * setProfileAssessmentListener has to run before the RecyclerView asks for its first holder.
 * findComponentByType lets callers find a component item by its type string and records that
 * item's list index on the way.
 */
package com.valvarex.hunted.chatbot

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.profile.ai.JulieAiSkillViewHolder
import com.valvarex.hunted.chatbot.no_login_flow.email_component.JulieEmailComponentViewHolder
import com.valvarex.hunted.chatbot.no_login_flow.existing_account.JuliePasswordComponentViewHolder
import com.valvarex.hunted.chatbot.no_login_flow.one_time_code.JulieOneTimeCodeComponentViewHolder
import com.valvarex.hunted.chatbot.no_login_flow.social_login.JulieSocialLoginComponentViewHolder
import com.valvarex.hunted.chatbot.viewholders.ContinueApplicationViewHolder
import com.valvarex.hunted.chatbot.viewholders.CustomQuestionViewHolder
import com.valvarex.hunted.chatbot.viewholders.CustomTextTypeViewHolder
import com.valvarex.hunted.chatbot.viewholders.CvChoiceViewHolder
import com.valvarex.hunted.chatbot.viewholders.CvConfirmViewHolder
import com.valvarex.hunted.chatbot.viewholders.CvPendingViewHolder
import com.valvarex.hunted.chatbot.viewholders.DateViewHolder
import com.valvarex.hunted.chatbot.viewholders.ExperienceViewHolder
import com.valvarex.hunted.chatbot.viewholders.ExternalLinkOpenViewHolder
import com.valvarex.hunted.chatbot.viewholders.ExtractCvExperienceViewHolder
import com.valvarex.hunted.chatbot.viewholders.ExtractCvQualificationViewHolder
import com.valvarex.hunted.chatbot.viewholders.ExtractionUserProfileViewHolder
import com.valvarex.hunted.chatbot.viewholders.IntroductionViewHolder
import com.valvarex.hunted.chatbot.viewholders.JulieAddressViewHolder
import com.valvarex.hunted.chatbot.viewholders.JulieContactInfoNewViewHolder
import com.valvarex.hunted.chatbot.viewholders.JulieQualificationGroupViewHolder
import com.valvarex.hunted.chatbot.viewholders.LanguageTypeViewHolder
import com.valvarex.hunted.chatbot.viewholders.MultipleChoiceViewHolder
import com.valvarex.hunted.chatbot.viewholders.PhoneViewHolder
import com.valvarex.hunted.chatbot.viewholders.PreviewViewHolder
import com.valvarex.hunted.chatbot.viewholders.ProfilePictureViewHolder
import com.valvarex.hunted.chatbot.viewholders.QualificationViewHolder
import com.valvarex.hunted.chatbot.viewholders.ResetPasswordViewHolder
import com.valvarex.hunted.chatbot.viewholders.SingleButtonQuestionViewHolder
import com.valvarex.hunted.chatbot.viewholders.SingleChoiceCustomizeViewHolder
import com.valvarex.hunted.chatbot.viewholders.SingleChoiceMultipleOptionViewHolder
import com.valvarex.hunted.chatbot.viewholders.SingleChoiceViewHolder
import com.valvarex.hunted.chatbot.viewholders.SubmitViewHolder
import com.valvarex.hunted.chatbot.viewholders.SummaryViewHolder
import com.valvarex.hunted.chatbot.viewholders.TextTypeViewHolder
import com.valvarex.hunted.chatbot.viewholders.ToggleTypeViewHolder
import com.valvarex.hunted.chatbot.viewholders.UserProfileViewHolder
import com.valvarex.hunted.databinding.DateHolderBinding
import com.valvarex.hunted.databinding.JulieAiComponentBinding
import com.valvarex.hunted.databinding.JulieButtonAndLinkLayoutBinding
import com.valvarex.hunted.databinding.JulieChatIntroductionBinding
import com.valvarex.hunted.databinding.JulieChatSinglechoiceBinding
import com.valvarex.hunted.databinding.JulieChatbotCompanyDetailsLayoutBinding
import com.valvarex.hunted.databinding.JulieChatbotLocationLayoutBinding
import com.valvarex.hunted.databinding.JulieChatbotPhoneLayoutBinding
import com.valvarex.hunted.databinding.JulieChatbotProfilePictureLayoutBinding
import com.valvarex.hunted.databinding.JulieChatbotQualificationDetailsLayoutBinding
import com.valvarex.hunted.databinding.JulieChatbotSendViewLayoutBinding
import com.valvarex.hunted.databinding.JulieCompleteApplicationViewLayoutBinding
import com.valvarex.hunted.databinding.JulieContactInfoNewLayoutBinding
import com.valvarex.hunted.databinding.JulieCustomSingleChoiceBinding
import com.valvarex.hunted.databinding.JulieCvConfirmLayoutBinding
import com.valvarex.hunted.databinding.JulieCvPendingItemLayoutBinding
import com.valvarex.hunted.databinding.JulieExtractCvAskLastjobDetailsLayoutBinding
import com.valvarex.hunted.databinding.JulieExtractCvChatbotQualificationDetailsLayoutBinding
import com.valvarex.hunted.databinding.JulieGuestEmailLayoutBinding
import com.valvarex.hunted.databinding.JulieGuestExistingAccountLayoutBinding
import com.valvarex.hunted.databinding.JulieGuestOneTimeLoginCodeLayoutBinding
import com.valvarex.hunted.databinding.JulieLanguageItemLayoutBinding
import com.valvarex.hunted.databinding.JulieMultiToggleChoiceLayoutBinding
import com.valvarex.hunted.databinding.JulieMultipleChoiceLayoutBinding
import com.valvarex.hunted.databinding.JuliePasswordComponentBinding
import com.valvarex.hunted.databinding.JuliePreviewItemLayoutBinding
import com.valvarex.hunted.databinding.JulieQualificationGroupLayoutBinding
import com.valvarex.hunted.databinding.JulieQuestionItemLayoutBinding
import com.valvarex.hunted.databinding.JulieQuestionWithButtonLayoutBinding
import com.valvarex.hunted.databinding.JulieSingleOptionMultipleChoiceLayoutBinding
import com.valvarex.hunted.databinding.JulieSocialLoginComponentLayoutBinding
import com.valvarex.hunted.databinding.JulieSubmitItemLayoutBinding
import com.valvarex.hunted.databinding.JulieUserProfileItemLayoutBinding
import com.valvarex.hunted.databinding.JulieUsernameCvExtractBinding

/**
 * Holds items as AdapterItemInterface of any payload and passes the nullable context straight to
 * BaseRecyclerAdapter, which supplies the items list, inflater and context used below.
 */
class JulieChatBotAdapter(context: Context?) :
    BaseRecyclerAdapter<AdapterItemInterface<*>>(context) {
    /**
     * Starts as null and changes only through setProfileAssessmentListener. Each holder gets this
     * reference once, in its constructor, so replacing the listener later does not reach holders
     * that already exist. Most branches below apply !!, so creating one of those holders while
     * this is still null throws a NullPointerException.
     */
    private var profileAssessmentListener: ProfileAssessmentListener? = null
    /**
     * Scans the items in list order and returns the first AbstractComponentViewModel whose
     * component type equals the argument. Items of other classes, and models whose component is
     * null, never match because the argument is a non-null String. For example, with items [text
     * row, model(type "email", position -1)], a call with "email" matches at index 1, sets that
     * model's position to 1 and returns it.
     */
    fun findComponentByType(type: String): AbstractComponentViewModel? {
        items.forEachIndexed { index, aii ->
            if (aii is AbstractComponentViewModel && aii.component?.type == type) {
                val itemModel = aii
                // A position of -1 means the model has never been placed. Only then is the scan
                // index written back; a position that is already set is left as it is.
                if ((aii as AbstractComponentViewModel).position == -1) {
                    itemModel.position = index
                }
                // Returns on the first match, so a later item with the same component type is
                // never visited or updated.
                return itemModel
            }
        }
        // Reached on an empty list or when no component has this type.
        return null
    }

    /**
     * viewType is the ordinal produced by getItemViewType, so each branch compares against
     * ChatItemType.X.ordinal. Every binding is inflated with attachToRoot false because the
     * RecyclerView attaches the returned holder's view itself. Some types share a layout or a
     * holder class, so a change to one of those layouts affects every type that uses it.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ChatItemType.PERSONAL_INFORMATION.ordinal -> {
                val binding =
                    JulieUserProfileItemLayoutBinding.inflate(inflater, viewGroup, false)
                // This holder and most others get the listener with !!, so this branch needs the
                // listener set beforehand.
                UserProfileViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            ChatItemType.PROFILE_PICTURE.ordinal -> {
                val binding = JulieChatbotProfilePictureLayoutBinding
                    .inflate(inflater, viewGroup, false)
                ProfilePictureViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            ChatItemType.PHONE_NUMBER.ordinal -> {
                val binding =
                    JulieChatbotPhoneLayoutBinding.inflate(inflater, viewGroup, false)
                // PHONE_NUMBER passes the listener without !!, so this holder can be built while
                // the listener is still null.
                PhoneViewHolder(
                    binding,
                    context,
                    profileAssessmentListener
                )
            }

            // SINGLE_CHOICE and SMART_APPLY share this branch, so both render through the same
            // layout and SingleChoiceViewHolder.
            ChatItemType.SINGLE_CHOICE.ordinal, ChatItemType.SMART_APPLY.ordinal -> {
                val binding =
                    JulieChatSinglechoiceBinding.inflate(inflater, viewGroup, false)
                SingleChoiceViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            ChatItemType.LOCATION.ordinal -> {
                val binding =
                    JulieChatbotLocationLayoutBinding.inflate(inflater, viewGroup, false)
                JulieAddressViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            // Single experience entry. The CV-extraction and group experience types further down
            // use a different layout and holder.
            ChatItemType.EXPERIENCE_DETAIL.ordinal -> {
                val binding =
                    JulieChatbotCompanyDetailsLayoutBinding
                        .inflate(inflater, viewGroup, false)
                ExperienceViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            ChatItemType.QUALIFICATION_DETAIL.ordinal -> {
                val binding =
                    JulieChatbotQualificationDetailsLayoutBinding
                        .inflate(inflater, viewGroup, false)
                QualificationViewHolder(
                    binding,
                    context, profileAssessmentListener!!
                )
            }

            // The summary row is built from the send-view layout rather than a layout named after
            // the summary.
            ChatItemType.SUMMARY.ordinal -> {
                val binding =
                    JulieChatbotSendViewLayoutBinding.inflate(inflater, viewGroup, false)
                SummaryViewHolder(
                    binding,
                    context, profileAssessmentListener!!
                )
            }

            ChatItemType.LANGUAGES.ordinal -> {
                val binding =
                    JulieLanguageItemLayoutBinding.inflate(inflater, viewGroup, false)
                LanguageTypeViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            // SUBMIT, CONTINUE_APPLICATION and FAKE_APPLY all inflate
            // JulieSubmitItemLayoutBinding. SUBMIT and FAKE_APPLY also share SubmitViewHolder.
            ChatItemType.SUBMIT.ordinal -> {
                val binding =
                    JulieSubmitItemLayoutBinding.inflate(inflater, viewGroup, false)
                SubmitViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            // Same layout as SUBMIT, but bound by ContinueApplicationViewHolder, so behaviour can
            // differ while the view stays the same.
            ChatItemType.CONTINUE_APPLICATION.ordinal -> {
                val binding =
                    JulieSubmitItemLayoutBinding.inflate(inflater, viewGroup, false)
                ContinueApplicationViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            // GDPR builds exactly the same holder as the else fallback. It takes no listener, so
            // this branch works even when none is set.
            ChatItemType.GDPR.ordinal -> {
                val binding =
                    JulieQuestionItemLayoutBinding.inflate(inflater, viewGroup, false)
                TextTypeViewHolder(
                    binding,
                    context
                )
            }

            // CUSTOM_QUESTION uses the full application-view layout with the listener.
            // CUSTOM_QUESTION_TEXT, the next branch, is a text-only variant without one.
            ChatItemType.CUSTOM_QUESTION.ordinal -> {
                val binding =
                    JulieCompleteApplicationViewLayoutBinding
                        .inflate(inflater, viewGroup, false)
                CustomQuestionViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            // Shares JulieQuestionItemLayoutBinding with GDPR and the fallback, but binds through
            // CustomTextTypeViewHolder and is given no listener.
            ChatItemType.CUSTOM_QUESTION_TEXT.ordinal -> {
                val binding =
                    JulieQuestionItemLayoutBinding.inflate(inflater, viewGroup, false)
                CustomTextTypeViewHolder(
                    binding,
                    context
                )
            }

            ChatItemType.MULTIPLE_CHOICE.ordinal -> {
                val binding =
                    JulieMultipleChoiceLayoutBinding.inflate(inflater, viewGroup, false)
                MultipleChoiceViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            ChatItemType.SINGLE_CHOICE_MULTIPLE_OPTION.ordinal -> {
                val binding =
                    JulieSingleOptionMultipleChoiceLayoutBinding
                        .inflate(inflater, viewGroup, false)
                SingleChoiceMultipleOptionViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            ChatItemType.SINGLE_CHOICE_CUSTOMIZE.ordinal -> {
                val binding =
                    JulieCustomSingleChoiceBinding.inflate(inflater, viewGroup, false)
                SingleChoiceCustomizeViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            // DATE is handled like the other input types, and its holder also requires the
            // listener to be set.
            ChatItemType.DATE.ordinal ->{
                val binding =
                    DateHolderBinding.inflate(inflater, viewGroup, false)
                DateViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            // Like PHONE_NUMBER, this branch passes the listener without !!, so the
            // extracted-profile holder tolerates a null listener at creation.
            ChatItemType.PERSONAL_INFORMATION_CV_EXTRACTION.ordinal -> {
                val binding =
                    JulieUsernameCvExtractBinding.inflate(inflater, viewGroup, false)
                ExtractionUserProfileViewHolder(
                    binding,
                    context,
                    profileAssessmentListener
                )
            }

            ChatItemType.QUALIFICATION_DETAIL_CV_EXTRACTION.ordinal -> {
                val binding =
                    JulieExtractCvChatbotQualificationDetailsLayoutBinding
                        .inflate(inflater, viewGroup, false)
                ExtractCvQualificationViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            // EXPERIENCE_DETAIL_CV_EXTRACTION and EXPERIENCE_DETAIL_GROUP build the same binding
            // and the same ExtractCvExperienceViewHolder, so a change here also changes the group
            // step.
            ChatItemType.EXPERIENCE_DETAIL_CV_EXTRACTION.ordinal -> {
                val binding =
                    JulieExtractCvAskLastjobDetailsLayoutBinding
                        .inflate(inflater, viewGroup, false)
                ExtractCvExperienceViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            ChatItemType.PREVIEW.ordinal -> {
                val binding =
                    JuliePreviewItemLayoutBinding.inflate(inflater, viewGroup, false)
                PreviewViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }
            // CV_EXTRACT and EXTERNAL_LINK inflate the same button-and-link layout but bind it
            // through different holders.
            ChatItemType.CV_EXTRACT.ordinal -> {
                val binding =
                    JulieButtonAndLinkLayoutBinding.inflate(inflater, viewGroup, false)
                CvChoiceViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            ChatItemType.EXTERNAL_LINK.ordinal -> {
                val binding =
                    JulieButtonAndLinkLayoutBinding.inflate(inflater, viewGroup, false)
                ExternalLinkOpenViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }
            // RESET_BOARD_PASSWORD uses JuliePasswordComponentBinding. The no-login password step
            // below uses a different layout and holder class.
            ChatItemType.RESET_BOARD_PASSWORD.ordinal -> {
                val binding =
                    JuliePasswordComponentBinding.inflate(inflater, viewGroup, false)
               ResetPasswordViewHolder(binding, context,
                profileAssessmentListener!!)
            }
            // CV_CREATE is shown as a question with a single button through
            // SingleButtonQuestionViewHolder.
            ChatItemType.CV_CREATE.ordinal -> {
                val binding =
                    JulieQuestionWithButtonLayoutBinding.inflate(inflater, viewGroup, false)
                SingleButtonQuestionViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            // CV_PENDING and CV_CONFIRM each have their own layout and holder, and both require
            // the listener.
            ChatItemType.CV_PENDING.ordinal -> {
                val binding =
                    JulieCvPendingItemLayoutBinding.inflate(inflater, viewGroup, false)
                CvPendingViewHolder(binding, context, profileAssessmentListener!!)
            }

            ChatItemType.CV_CONFIRM.ordinal -> {
                val binding =
                    JulieCvConfirmLayoutBinding.inflate(inflater, viewGroup, false)
                CvConfirmViewHolder(binding, context, profileAssessmentListener!!)
            }
            // FAKE_APPLY renders exactly like SUBMIT, with the same binding and the same holder
            // class.
            ChatItemType.FAKE_APPLY.ordinal -> {
                val binding =
                    JulieSubmitItemLayoutBinding.inflate(inflater, viewGroup, false)
                SubmitViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }
            // TERMS_AND_CONDITION uses the multi-toggle layout, with ToggleTypeViewHolder handling
            // the toggles.
            ChatItemType.TERMS_AND_CONDITION.ordinal -> {
                val binding =
                    JulieMultiToggleChoiceLayoutBinding
                        .inflate(inflater, viewGroup, false)
                ToggleTypeViewHolder(binding, context, profileAssessmentListener!!)
            }
            ChatItemType.INTRODUCTION.ordinal -> {
                val binding =
                    JulieChatIntroductionBinding
                        .inflate(inflater, viewGroup, false)
                IntroductionViewHolder(binding, context, profileAssessmentListener!!)
            }

            // The three *_GROUP types are the grouped variants of personal information, experience
            // and qualification. Only personal information and qualification get layouts of their
            // own; the experience group reuses the CV-extraction experience holder.
            ChatItemType.PERSONAL_INFORMATION_GROUP.ordinal -> {
                val binding =
                    JulieContactInfoNewLayoutBinding.inflate(inflater, viewGroup, false)
                JulieContactInfoNewViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }
            ChatItemType.EXPERIENCE_DETAIL_GROUP.ordinal -> {
                val binding =
                    JulieExtractCvAskLastjobDetailsLayoutBinding
                        .inflate(inflater, viewGroup, false)
                ExtractCvExperienceViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }
            ChatItemType.QUALIFICATION_DETAIL_GROUP.ordinal -> {
                val binding =
                    JulieQualificationGroupLayoutBinding
                        .inflate(inflater, viewGroup, false)
                JulieQualificationGroupViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }
            // The four NO_LOGIN_* branches, for email, password, social login and one-time code,
            // each pair a guest layout with a holder from the no_login_flow packages, and all of
            // them require the listener.
            ChatItemType.NO_LOGIN_EMAIL_COMPONENT.ordinal -> {
                val binding =
                    JulieGuestEmailLayoutBinding.inflate(inflater, viewGroup, false)
                JulieEmailComponentViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }
            // Uses the guest existing-account layout, not the JuliePasswordComponentBinding used
            // by RESET_BOARD_PASSWORD.
            ChatItemType.NO_LOGIN_PASSWORD_COMPONENT.ordinal -> {
                val binding =
                    JulieGuestExistingAccountLayoutBinding.inflate(inflater, viewGroup, false)
                JuliePasswordComponentViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }

            ChatItemType.NO_LOGIN_SOCIAL_LOGIN_COMPONENT.ordinal -> {
                val binding =
                    JulieSocialLoginComponentLayoutBinding.inflate(inflater, viewGroup, false)
               JulieSocialLoginComponentViewHolder(
                   binding,
                   context,
                   profileAssessmentListener!!
               )
            }
            ChatItemType.NO_LOGIN_ONE_TIME_CODE_COMPONENT.ordinal -> {
                val binding =
                    JulieGuestOneTimeLoginCodeLayoutBinding.inflate(inflater, viewGroup, false)
               JulieOneTimeCodeComponentViewHolder(
                   binding,
                   context,
                   profileAssessmentListener!!
               )
            }

            // SKILL_REQUEST is the only type bound through JulieAiSkillViewHolder.
            ChatItemType.SKILL_REQUEST.ordinal -> {
                val binding =
                    JulieAiComponentBinding.inflate(inflater, viewGroup, false)
                JulieAiSkillViewHolder(
                    binding,
                    context,
                    profileAssessmentListener!!
                )
            }
            else -> {
                // Catches every ordinal not matched above and shows a plain text question. It
                // takes no listener, so these rows can be created before the listener is set.
                val binding =
                    JulieQuestionItemLayoutBinding.inflate(inflater, viewGroup, false)
                TextTypeViewHolder(
                    binding,
                    context
                )
            }
        }
    }

    /**
     * Casts the item's getItemType() to ChatItemType and returns its ordinal; a value of any other
     * type throws ClassCastException. Both this method and onCreateViewHolder read ordinals from
     * the same enum, so reordering ChatItemType keeps them in step. For example, a SUMMARY item
     * yields SUMMARY.ordinal, which selects the SUMMARY branch.
     */
    override fun getItemViewType(position: Int): Int {
        return ((items[position] as AdapterItemInterface<*>).getItemType() as ChatItemType).ordinal
    }

    /**
     * Accepts null and simply replaces the stored reference. Call it before the first bind or
     * layout pass, because holders capture the listener only when they are created.
     */
    fun setProfileAssessmentListener(listener: ProfileAssessmentListener?) {
        profileAssessmentListener = listener
    }


}
