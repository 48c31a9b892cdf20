/*
 * Reuses QualificationViewModel as it is and only reports the qualification detail group item
 * type.
 */
package com.valvarex.hunted.chatbot.models

import com.valvarex.hunted.chatbot.constants.ChatItemType

class QualificationGroupViewModel : QualificationViewModel() {

    override fun getItemType(): ChatItemType = ChatItemType.QUALIFICATION_DETAIL_GROUP

}
