/*
 * Reads an external link question from its "EXTERNAL_LINK" sub-component, where option 0 holds the
 * URL and option 1 the alias, and compares the stored answer against them. A link counts as
 * openable only once the parent answer is complete and the answer equals the URL.
 */
package com.valvarex.hunted.chatbot.models

import com.valvarex.hunted.chatbot.api_model.OptionModel
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType

class ExternalLinkOpenViewModel : AbstractComponentViewModel() {
    val linkUrl: String? get() = (externalLinkComponent.options!![0] as OptionModel).textValue

    val linkAlias: String get() = (externalLinkComponent.options!![1] as OptionModel).textValue!!

    /**
     * Comparison is case-sensitive because ignoreCase is false.
     */
    val isLinkMatched: Boolean get() = linkAlias.equals(externalLinkComponent.answerText, false)

    val isLinkOpenable: Boolean get() = component!!.isAnswerComplete && linkUrl.equals(externalLinkComponent.answerText, false)

    val linkTitle: String get() = externalLinkComponent.text!!

    val externalLinkComponent: SubComponent get() = subComponents!!["EXTERNAL_LINK"] as SubComponent

    override fun getItemType() = ChatItemType.EXTERNAL_LINK

}
