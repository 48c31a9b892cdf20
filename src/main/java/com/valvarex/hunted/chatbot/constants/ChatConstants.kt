/*
 * Groups three nested objects that declare no members in this code.
 */
package com.valvarex.hunted.chatbot.constants

object ChatConstants{
    object MessagePositionConstants
    object ProfileAssessmentGroupType
    object ProfileAssessmentTag
}
