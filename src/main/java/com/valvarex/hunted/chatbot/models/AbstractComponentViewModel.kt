/*
 * Base for chat item view models that wrap one JulieChatComponent and its sub-components keyed by
 * tag. Reads look a tag up in subComponents, and writes go back into the sub-component or the
 * component itself. Most accessors use !! and throw if component, subComponents or the requested
 * tag is absent, so these must be set before binding. isSelected and the component setter keep
 * component.isUpdatingAnswer equal to isSelected, whichever is assigned first.
 */
package com.valvarex.hunted.chatbot.models

import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.chatbot.api_model.JulieChatComponent
import com.valvarex.hunted.chatbot.api_model.OptionModel
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.domain.ProfileBottomSheetModelView

abstract class AbstractComponentViewModel : AdapterItemInterface<ChatItemType> {
    var subComponents: Map<String?, SubComponent>? = null
    /**
     * Copies isSelected onto the incoming component before storing it, so a component attached
     * after selection still gets the right isUpdatingAnswer.
     */
    var component: JulieChatComponent? = null
        set(component) {
            component?.let {
                it.isUpdatingAnswer = isSelected
            }
            field = component
        }
    var position = -1

    /**
     * editable is checked first, so component is only dereferenced, and must then be non-null,
     * when editable is true.
     */
    fun canEdit(): Boolean {
        if (editable && component!!.isAnswerComplete) {
            return true
        }
        return false
    }

    var selectedTag: String? = null
    var editable = false
    var isActive = false
    var isSelected: Boolean = false
        set(isSelected) {
            component?.let { it.isUpdatingAnswer = isSelected }
            field = isSelected
        }
    var dirty = false
    var parentComponent: JulieChatComponent? = null

    fun getDisplayText(tag: String?): String? {
        val subComponent = subComponents!![tag] as SubComponent?
        return subComponent!!.placeHolder
    }

    open fun getValue(tag: String?): String? {
        val subComponent = subComponents!![tag] as SubComponent?
        return subComponent!!.answerText
    }

    /**
     * A tag equal to the component's own type returns the top-level answer; otherwise the
     * sub-component's answerText is returned. An unknown tag, or null subComponents, gives an
     * empty string rather than null.
     */
    fun getTagValue(tag: String): String? {
        if (component!!.type == tag) {
            return component!!.answer
        } else if (subComponents != null) {
            if (subComponents!![tag] != null) {
                val subComponent = subComponents!![tag] as SubComponent?
                return subComponent!!.answerText
            }
        }
        return ""
    }

    fun hasTitle(): Boolean {
        return subComponents!!["TITLE"] != null
    }

    // No-op by default; subclasses store the new value.
    open fun onValueChanged(value: String?) {
    }

    fun setSubComponentValue(tagValue: String?, value: String?) {
        val subComponent = subComponents!![tagValue] as SubComponent?
        subComponent!!.answer = value
    }

    /**
     * Copies the answer of the first parent sub-component whose tagValue equals selectedTag into
     * this model's sub-component with that tag. No match, or no parent list, changes nothing, but
     * a match whose tag is missing from subComponents throws.
     */
    fun selectMatchingSubComponent() {
        if (parentComponent != null && parentComponent!!.components != null) {
            for (component: SubComponent in parentComponent!!.components!!) {
                val tagValue: String? = component.tagValue
                val value: String? = component.answer
                if (tagValue == selectedTag) {
                    setSubComponentValue(selectedTag, value)
                    return
                }
            }
        }
    }

    open fun getHint(key: String): String? {
        return null
    }

    fun buildOptionList(tag: String, countrycode: String?): List<ProfileBottomSheetModelView?> {
        val models = (subComponents!![tag] as SubComponent?)!!.options
        val list = ArrayList<ProfileBottomSheetModelView?>()
        for (optionModel: OptionModel in models!!) {
            val value = optionModel.text
            val flag = optionModel.flagUrl
            val code = optionModel.code
            val country = optionModel.country
            val model = ProfileBottomSheetModelView()

            // A country code shows as country plus code, e.g. France and +33 give France (+33),
            // and is selected when that whole label equals countrycode ignoring case; other tags
            // show and compare the option text instead.
            if (tag == "COUNTRY_CODE") run {
                model.name = "$country ($code)"
                model.code = code
                if (model.name.equals(countrycode, true))
                    model.isSelected = true
            } else {
                model.name = value
                if (value.equals(countrycode, true))
                    model.isSelected = true
            }
            model.url = flag
            model.tag = tag
            list.add(model)
        }
        return list
    }
}
