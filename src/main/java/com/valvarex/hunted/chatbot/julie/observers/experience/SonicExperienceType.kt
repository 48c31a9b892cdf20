/*
 * Click kinds matched by name as strings in the experience observer.
 */
package com.valvarex.hunted.chatbot.julie.observers.experience

enum class SonicExperienceType {
    startDateClicked,
    endDateClicked,
    currentDateClicked,
    jobTitleClicked,
    jobResponsibilitityClicked,
    nextClicked,
}
