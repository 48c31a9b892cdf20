/*
 * A Gson response model that carries the filter list read from the JSON "data" field.
 */
package com.valvarex.hunted.filter

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel

data class FilterModelWrapper(
    @field:SerializedName("data")
    val filterList: ArrayList<FilterModel>?
) : BaseModel()
