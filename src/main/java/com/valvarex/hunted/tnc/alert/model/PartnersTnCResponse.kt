/*
 * Gson maps the response's "data" array to this list, with one PartnersTnCList per provider entry.
 */
package com.valvarex.hunted.tnc.alert.model

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PartnersTnCResponse(
    @SerializedName("data")
    var partnersTnCList: List<PartnersTnCList>
) : BaseModel()
