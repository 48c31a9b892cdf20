/*
 * Single-button CV creation item that is always visible, reports itself hidden once answered, and
 * takes its button value from the text of the CV_CREATE sub-component.
 */
package com.valvarex.hunted.chatbot.models

import android.view.View
import com.valvarex.hunted.chatbot.constants.ChatItemType

class SingleButtonQuestionViewModel : AbstractComponentViewModel() {

    val visibility: Int
        get() = View.VISIBLE

    val isHidden: Boolean
        get() = component!!.isAnswerComplete

    override fun getItemType(): ChatItemType =
        ChatItemType.CV_CREATE

    val createValue: String?
        get() {
            // A missing CV_CREATE entry gives null, but subComponents itself must be non-null.
            val subComponent = subComponents!!["CV_CREATE"]
            return subComponent?.text
        }
}
