/*
 * Holds one provider name and its terms documents, which Gson reads from the "documents" JSON
 * array, and can be parcelled between Android components.
 */
package com.valvarex.hunted.tnc.alert.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.TAndCModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PartnersTnCList(
    var provider: String,
    @SerializedName("documents")
    var partnersTnCList: List<TAndCModel>
) : Parcelable
