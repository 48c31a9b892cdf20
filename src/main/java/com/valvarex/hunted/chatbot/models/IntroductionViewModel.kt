/*
 * Pulls intro messages and action texts from the "MULTI_TEXT" and "INTRODUCTION_ACTION"
 * sub-components, each giving null when that entry is null. The introduction is enabled only after
 * the parent answer is complete.
 */
package com.valvarex.hunted.chatbot.models

import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType

class IntroductionViewModel : AbstractComponentViewModel() {

    val multiTexts: ArrayList<String>?
        get() = (subComponents!!["MULTI_TEXT"] as SubComponent?)?.textList

    val introductionActions: ArrayList<String>?
        get() = (subComponents!!["INTRODUCTION_ACTION"] as SubComponent?)?.textList

    val introductionActionLabel: String? get() = (subComponents!!["INTRODUCTION_ACTION"] as SubComponent?)?.summary

    val isIntroductionEnabled: Boolean get() = component!!.isAnswerComplete

    override fun getItemType() = ChatItemType.INTRODUCTION
}
