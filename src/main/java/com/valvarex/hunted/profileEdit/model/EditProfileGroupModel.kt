/*
 * Gson target whose "data" array fills contentModel; the field stays null when the array is
 * absent.
 */
package com.valvarex.hunted.profileEdit.model

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel

class EditProfileGroupModel : BaseModel() {

    @SerializedName("data")
    val contentModel: List<ContentModel>? = null
}
