/*
 * Submit button item: while isSubmitting is true the label is a fixed string resource; otherwise
 * it is the component's text, or null when there is no component.
 */
package com.valvarex.hunted.chatbot.models

import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.util.AndroidHelper

class SubmitViewModel : AbstractComponentViewModel() {

    var isSubmitting = false
    var message: String? = null

    override fun getItemType(): ChatItemType =
        ChatItemType.SUBMIT


    val buttonText: String?
        get() = if (isSubmitting) {
            AndroidHelper.appContext.getString(R.string.o)
        } else component?.text
}
