/*
 * Gson maps the response's "data" field into forceUpdateStatus. The companion holds three status
 * string constants to compare against it.
 */
package com.valvarex.hunted.domain

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel

class ForceUpgradeResponseModel : BaseModel() {
    companion object {
        const val FORCE_UPDATE = "FORCE_UPDATE"
        const val UPDATE_OR_CANCEL = "UPDATE_OR_CANCEL"
        const val IGNORE = "IGNORE"
    }

    @SerializedName("data")
    var forceUpdateStatus: String? = null
}
