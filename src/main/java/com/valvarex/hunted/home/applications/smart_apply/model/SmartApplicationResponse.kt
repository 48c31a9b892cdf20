/*
 * Holds the list of smart applications read from the JSON "data" field, and can be passed in a
 * Parcel.
 */
package com.valvarex.hunted.home.applications.smart_apply.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmartApplicationResponse(
    @SerializedName("data")
    val applications:List<SmartApplication>
):BaseModel(),Parcelable{
    /**
     * Two responses are equal only when both are SmartApplicationResponse and their lists are
     * equal. hashCode uses the same list, so equal responses hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmartApplicationResponse) return false
        if (applications != other.applications) return false
        return true
    }

    override fun hashCode(): Int {
        return applications.hashCode()
    }

    override fun toString(): String {
        return "SmartApplicationResponse(applications=$applications)"
    }

}
