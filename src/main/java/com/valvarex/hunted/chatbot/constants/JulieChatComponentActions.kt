/*
 * Nests the Education enum, whose four constants name actions by their declared identifiers.
 */
package com.valvarex.hunted.chatbot.constants

object JulieChatComponentActions {

    enum class Education {
        editSchoolName, addOrUpdateDegree, delete, next
    }



}
