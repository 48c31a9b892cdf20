/*
 * Builds the intent that opens LanguageSelectionActivity from a chat component.
 * buildLanguageIntent packs the language model, the LANGUAGE sub-component's answer and an
 * optional placeholder into a PsychometricChatDto, then buildSelectionIntent attaches it and the
 * adapter position as extras.
 */
package com.valvarex.hunted.chatbot.language.helpers

import android.content.Intent
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.language.LanguageSelectionActivity
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.domain.InterimJsonModel
import com.valvarex.hunted.domain.enums.PsychometricChatDto
import com.valvarex.hunted.util.AndroidHelper

object LanguageIntentHelper {

    @JvmStatic
    fun buildLanguageIntent(
        languageModel: InterimJsonModel,
        model: AbstractComponentViewModel
    ): Intent {
        // Throws if subComponents is null, has no LANGUAGE entry, or that entry is not a
        // SubComponent.
        val languageRadioModel: SubComponent =
            model.subComponents!!["LANGUAGE"]!! as SubComponent
        val answerText = languageRadioModel.answerText
        val chatDto = PsychometricChatDto().apply {
            interimJson = languageModel
            answer = answerText
            // The string resource is used only when the model is selected; otherwise the
            // placeholder is empty.
            placeHolder =
                if (model.isSelected) AndroidHelper.appContext.getString(R.string.b4) else ""
        }
        return buildSelectionIntent(chatDto, model.position)
    }

    @JvmStatic
    private fun buildSelectionIntent(chatDto: PsychometricChatDto, pos: Int): Intent {
        val intent = Intent(AndroidHelper.appContext, LanguageSelectionActivity::class.java)
            .apply {
                // LanguageSelectionActivity must read the extras under these same keys.
                putExtra("CHAT_DTO", chatDto)
                putExtra("ADAPTER_ITEM_POSITION", pos)
                // With SINGLE_TOP and CLEAR_TOP, if LanguageSelectionActivity is already in the
                // task, the activities above it are finished and that instance gets this intent
                // through onNewIntent instead of a new one being created.
                flags =
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        return intent
    }


}
