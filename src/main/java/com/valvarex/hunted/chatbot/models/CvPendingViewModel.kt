/*
 * Shows the component's text as a pending notice, pending until its answer is complete; both throw
 * without a component.
 */
package com.valvarex.hunted.chatbot.models

import com.valvarex.hunted.chatbot.constants.ChatItemType

class CvPendingViewModel : AbstractComponentViewModel() {
    val pendingText: String
        get() = component!!.text!!
    override fun getItemType(): ChatItemType =
        ChatItemType.CV_PENDING

    val isPending: Boolean
        get() = !component!!.isAnswerComplete
}
