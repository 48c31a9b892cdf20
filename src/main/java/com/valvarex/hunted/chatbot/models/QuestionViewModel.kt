/*
 * Plain text chat item showing the component's text; an item at the first position is always
 * visible, and any other item stays hidden until isAnswered is set.
 */
package com.valvarex.hunted.chatbot.models

import android.view.View
import com.valvarex.hunted.chatbot.constants.ChatItemType

class QuestionViewModel : AbstractComponentViewModel() {

    var isAnswered = false

    val visibility: Int
        get() = if (!component!!.isFirstPosition && !isAnswered) {
            View.GONE
        } else View.VISIBLE

    override fun getItemType(): ChatItemType =
        ChatItemType.TEXT

    fun getText(): CharSequence? {
        return component!!.text
    }

}
