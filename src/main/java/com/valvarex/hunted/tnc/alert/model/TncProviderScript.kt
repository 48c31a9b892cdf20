/*
 * Holds one provider's documents from the "documents" JSON array, with a clone that separates the
 * copy's list and items from the original's.
 */
package com.valvarex.hunted.tnc.alert.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.TAndCModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class TncProviderScript(
    val provider: String,
    @SerializedName(
        value = "documents"
    ) var scriptsList: List<TAndCModel>
) : Parcelable, Cloneable {

    // Copies the object and gives the copy its own cloned scripts list
    public override fun clone(): Any {
        // super.clone() is shallow, so the copy still shares the original's list.
        val clonedProviderScriptObj: TncProviderScript = super.clone() as TncProviderScript
        // Gson can leave this null when the JSON lacks the field, despite the non-null type.
        if (scriptsList != null) {
            val scriptList = ArrayList<TAndCModel>()
            scriptsList.forEach {
                scriptList.add(it.clone() as TAndCModel)
            }
            clonedProviderScriptObj.scriptsList = scriptList
        }
        return clonedProviderScriptObj
    }
}
