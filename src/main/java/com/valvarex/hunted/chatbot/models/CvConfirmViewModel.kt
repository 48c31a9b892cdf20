package com.valvarex.hunted.chatbot.models

import android.text.TextUtils
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType

class CvConfirmViewModel : AbstractComponentViewModel() {
    override val itemType: ChatItemType
        get() = ChatItemType.CV_CONFIRM

    /**
     * Sub-components are looked up by the fixed keys "CV_PREVIEW" and "CV_CONFIRM". A missing key
     * gives null, and an unset map throws.
     */
    fun getPreviewComponent(): SubComponent? {
        return getSubComponents()!!["CV_PREVIEW"] as SubComponent?
    }

    fun getConfirmComponent(): SubComponent? {
        return getSubComponents()!!["CV_CONFIRM"] as SubComponent?
    }

    fun isSubmitted(): Boolean {
        return getComponent()!!.isAnswerComplete
    }

    var type: CvConfirmType? = null

    /**
     * A preview exists only once CV_PREVIEW has non-empty answer text.
     */
    fun hasPreview(): Boolean {
        return !TextUtils.isEmpty((getSubComponents()!!["CV_PREVIEW"] as SubComponent?)?.answerText)
    }
}
