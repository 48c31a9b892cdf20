/*
 * Shared base for API response models, holding a status flag, an error message, an exception and a
 * purchase popup type.
 */
package com.valvarex.hunted.chatbot.api_model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class BaseModel : Parcelable {
    var status: Boolean = false
    var errorMessage: String? = null
    var exception: Throwable? = null
    var purchasePopupType: String? = null
}
