/*
 * Parcelable API model whose data field holds an Experiment with the experiment-type and
 * feature-flag string lists.
 */
package com.valvarex.hunted.experiment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicConfigurationModel(val data: Experiment) :
    BaseModel() {

    @Parcelize
    class Experiment : Parcelable {
        @SerializedName("experimentTypes")
        var experimentTypes: ArrayList<String> = ArrayList()

        @SerializedName("featureFlags")
        var featureFlagList: ArrayList<String> = ArrayList()
    }
}
