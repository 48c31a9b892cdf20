package com.valvarex.hunted.domain.enums

import android.os.Parcelable
import com.valvarex.hunted.domain.InterimJsonModel
import kotlinx.parcelize.Parcelize

/**
 * Carries one chat question to a picker screen (job title, responsibilities, languages) under
 * "CHAT_DTO" and its answer back.
 */
@Parcelize
class PsychometricChatDto(
    var answer: String? = null,
    var companyName: String? = null,
    var placeHolder: String = "",
    var interimJson: InterimJsonModel? = null,
    var isEditingExistingResponsibility: Boolean = false
) : Parcelable
