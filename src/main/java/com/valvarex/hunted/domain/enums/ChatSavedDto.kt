/*
 * A mutable parcelable saved-chat record where every field has a default and only lastChatTime can
 * be null.
 */
package com.valvarex.hunted.domain.enums

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
class ChatSavedDto(
    var lastChatTime: Date? = null,
    var interestId : String = "",
    var userChat : String = "",
    var lastChatRole : String = ""
) : Parcelable
