/*
 * Holds the applied-job payload that Gson reads from the "data" key of a response.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppliedJobResponse(@SerializedName("data")
                              var jobResponseData : JobResponseData? = null) : BaseModel() {

    /**
     * Absent fields leave type null and count zero.
     */
    @Parcelize
    data class JobResponseData(var type : String? = null, var count : Int = 0) : Parcelable

}
