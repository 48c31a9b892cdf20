/*
 * Supplies the derived values of a skill-request chat item: the CHOICE sub-component, its Skip and
 * Continue options, and the label and footer visibility that the view holder reads.
 */
package com.valvarex.hunted.chatbot.models.profile.ai

import android.view.View
import com.valvarex.hunted.chatbot.api_model.OptionModel
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel

class JulieAiSkillViewModel : AbstractComponentViewModel() {

    override fun getItemType(): ChatItemType =
        ChatItemType.SKILL_REQUEST

    /**
     * Each getter uses !!, so a missing sub-component map, CHOICE entry or options list throws.
     * last{} throws when no option has exactly that text.
     */
    val choiceComponent: SubComponent?
        get() = subComponents!!["CHOICE"] as SubComponent?

    val skipOption: OptionModel
        get() = choiceComponent!!.options!!.last{ it.textValue == "Skip" }

    val continueOption: OptionModel
        get() = choiceComponent!!.options!!.last{ it.textValue == "Continue" }

    /**
     * Selected and unanswered gives ADD, selected and answered gives UPDATE, and any unselected
     * item gives Next.
     */
    val buttonLabel: String
        get() = when {
            this.isSelected && this.component!!.isAnswered.not() -> {
                "ADD"
            }
            this.isSelected && this.component!!.isAnswered -> {
                "UPDATE"
            }
            else -> {
                "Next"
            }
        }

    val buttonVisibility: Int
        get() = when {
            this.isSelected && this.component!!.isAnswered -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
}
