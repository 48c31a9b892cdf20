/*
 * Lists the kinds of profile editing item that edit intents and content models carry, including
 * submit and error entries.
 */
package com.valvarex.hunted.profileEdit.helpers

enum class EditProfileItemType {
    EDIT_INTRODUCTION,
    EDIT_SUMMARY,
    EDIT_EXPERIENCE,
    EDIT_SKILL,
    EDIT_QUALIFICATION,
    EDIT_LANGUAGE,
    EDIT_CONTACT,
    EDIT_PHONE_NUMBER,
    EDIT_ADDRESS,
    EDIT_JOB_TYPE,
    SUBMIT_BUTTON,
    DEFAULT,
    EDIT_CV_EXTRACT, SMART_APPLY, ERROR_MESSAGE
}
