/*
 * Skill response that extends BaseModel and reads its payload from the JSON "data" field using
 * Gson.
 */
package com.valvarex.hunted.chatbot.wok_experience

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkillResponse(
        @SerializedName("data")
        val skillModel: SkillResponseModel
):BaseModel(), Parcelable
