/*
 * Turns each question of a profile assessment group into a view model from ProfileAccessFactory.
 * Each model gets its subcomponents and the selected and active flags, and the models are returned
 * in question order.
 */
package com.valvarex.hunted.chatbot.helpers

import com.valvarex.hunted.chatbot.api_model.ProfileAssessmentGroup
import com.valvarex.hunted.chatbot.api_model.SubComponent
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.util.JobSeekerSingleton

object ChatResponseHelper {
    @JvmStatic
    fun buildModels(selected: Boolean, groupQuestion: ProfileAssessmentGroup, active: Boolean): MutableList<AbstractComponentViewModel> {
        val list = arrayListOf<AbstractComponentViewModel>()
        groupQuestion.questions!!.forEach { component ->
            val componentMap = mutableMapOf<String?, SubComponent>()
            val testModel = ProfileAccessFactory.createViewModel(component)!!
            val subComponent = component.components
            if (subComponent != null) {
                subComponent.forEach {
                    // Each subcomponent is stored under both its tag and its type, so either
                    // lookup finds it; a later subcomponent sharing a key replaces an earlier one.
                    componentMap[it.tag] = it
                    componentMap[it.type] = it
                }
                testModel.subComponents = componentMap
            }
            testModel.isSelected = selected
            testModel.component = component
            // A model stays editable whenever the caller asks for it or while the profile has not
            // been submitted.
            testModel.isActive = active || !JobSeekerSingleton.isProfileSubmitted()
            list.add(testModel)
        }
        return list
    }
}
