/*
 * Modes of the CV confirm step, stored in CvConfirmViewModel.type.
 */
package com.valvarex.hunted.chatbot.models

enum class CvConfirmType {
    confirmCV, previewCV
}
