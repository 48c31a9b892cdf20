/*
 * Backs the CV confirm item through its CV_PREVIEW and CV_CONFIRM sub-components. hasPreview is
 * true only when the preview has non-empty answerText and false when that entry is missing; it
 * throws if subComponents is null.
 */
package com.valvarex.hunted.chatbot.models

import android.text.TextUtils
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType

class CvConfirmViewModel : AbstractComponentViewModel() {
    override fun getItemType(): ChatItemType =
        ChatItemType.CV_CONFIRM

    val previewComponent: SubComponent?
        get() = subComponents!!["CV_PREVIEW"] as SubComponent?

    val confirmComponent: SubComponent?
        get() = subComponents!!["CV_CONFIRM"] as SubComponent?

    val isSubmitted: Boolean
        get() = component!!.isAnswerComplete

    var type: CvConfirmType? = null

    val hasPreview: Boolean
        get() = !TextUtils.isEmpty((subComponents!!["CV_PREVIEW"] as SubComponent?)?.answerText)
}
