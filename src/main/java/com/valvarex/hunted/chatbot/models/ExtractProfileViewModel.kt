/*
 * Drives the CV-extracted name and surname step, where isSelected means the user reopened it for
 * editing. While selected, the form stays visible and the submit label reads "UPDATE"; otherwise
 * the form hides once the answer is complete.
 */
package com.valvarex.hunted.chatbot.models

import android.view.View
import com.valvarex.hunted.chatbot.constants.ChatItemType

class ExtractProfileViewModel : AbstractComponentViewModel() {

    val visibility: Int
        get() = when {
            isSelected -> View.VISIBLE
            component!!.isAnswerComplete -> View.GONE
            else -> View.VISIBLE
        }

    override fun getHint(tag: String): String? {
        return when (tag) {
            "NAME" -> "Please enter your name"
            "SURNAME" -> "Please enter your surname"
            else -> null
        }
    }

    override fun getItemType() = ChatItemType.PERSONAL_INFORMATION_CV_EXTRACTION

    /**
     * Any edit clears the selection, so the label returns to "Next" and a completed step hides
     * again.
     */
    override fun onValueChanged(value: String?) {
        isSelected = false
    }

    val submitLabel: String get() = if (isSelected) "UPDATE" else "Next"
}
