/*
 * Supplies input hints for the qualification and school-name fields of the CV-extraction
 * qualification step; any other tag gets null.
 */
package com.valvarex.hunted.chatbot.models

import com.valvarex.hunted.chatbot.constants.ChatItemType

class ExtractCVQualificationViewModel : AbstractComponentViewModel() {
    override fun getHint(tag: String): String? {
        return when (tag) {
            "QUALIFICATION" -> "Please select a qualification"
            "NAME_OF_SCHOOL" -> "Please enter the school/authority name"
            else -> null
        }
    }

    override fun getItemType() = ChatItemType.QUALIFICATION_DETAIL_CV_EXTRACTION

}
