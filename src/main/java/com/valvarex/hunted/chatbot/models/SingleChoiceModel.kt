/*
 * Backs a single-choice item that reads from one of two places: the CHOICE sub-component when
 * subComponents is non-null, and otherwise the component itself. Besides the option lists, it
 * recognises terms-and-conditions, GDPR and smart-apply components by type. It reports a decline
 * when terms apply and the tag value of CHOICE or TERMS_AND_CONDITION is "No".
 */
package com.valvarex.hunted.chatbot.models

import com.valvarex.hunted.chatbot.api_model.OptionModel
import com.valvarex.hunted.chatbot.api_model.TAndCModel
import com.valvarex.hunted.chatbot.constants.ChatItemType

class SingleChoiceModel : AbstractComponentViewModel() {

    /**
     * Once subComponents is non-null, a CHOICE entry must exist, or this getter, its setter and
     * the other CHOICE readers throw on the !!.
     */
    var choiceValue: String?
        get() = if (subComponents != null) {
            subComponents!!["CHOICE"]!!.header
        } else {
            component!!.header
        }
        set(choiceId) {
            if (subComponents != null) {
                subComponents!!["CHOICE"]!!.answer = choiceId
            } else {
                component!!.answer = choiceId
            }
        }

    fun getChoiceOptions(): List<OptionModel>? {
        return if (subComponents != null) {
            subComponents!!["CHOICE"]!!.options
        } else component!!.options
    }

    /**
     * Unlike the other getters, this one switches on the component type and not on subComponents,
     * so a component that is not a terms component needs a CHOICE entry.
     */
    val optionList: List<TAndCModel>?
        get() = if ("TERMS_AND_CONDITION" == component!!.type) {
            component!!.tncList
        } else subComponents!!["CHOICE"]!!.tncList

    val choiceId: String?
        get() = if (subComponents != null) {
            subComponents!!["CHOICE"]!!.answerText
        } else {
            component!!.answer
        }

    val choiceHint: String?
        get() = if (subComponents != null) {
            subComponents!!["CHOICE"]!!.text
        } else {
            component!!.text
        }

    /**
     * True for a terms component itself, or for a component whose first nested component is a
     * terms component; a null or empty nested list counts as false.
     */
    val isTermsValid: Boolean
        get() {
            return "TERMS_AND_CONDITION" == component!!.type || (component!!.components != null &&
                    !component!!.components!!.isEmpty() && "TERMS_AND_CONDITION" == component!!.components!![0].type)
        }

    override fun getItemType(): ChatItemType =
        ChatItemType.SINGLE_CHOICE



    val isDeclined: Boolean
        get() = isTermsValid && ("No" == getTagValue("CHOICE") || "No" == getTagValue("TERMS_AND_CONDITION"))

    /**
     * Get the component type
     *
     * @return componentType
     */
    val componentType: String?
        get() = component!!.type

    /**
     * Both labels assume at least two options; with only one option, secondOptionLabel throws an
     * index error.
     */
    val firstOptionLabel: String?
        get() = getChoiceOptions()!![0].textValue

    val secondOptionLabel: String?
        get() = getChoiceOptions()!![1].textValue

    val isGdprChoice: Boolean
        get() = componentType == "GDPR_CHOICE"

    /** True when the chosen option is tagged INFO: it opens an explanation instead of answering. */
    fun isInfoOption(): Boolean =
        getChoiceOptions()?.any { it.textValue == choiceId && "INFO" == it.tag } == true

    val isSmartApply: Boolean
        get() = "SMART_APPLY" == component!!.type

    val isAlwaysEnabled: Boolean
        get() = true

}
