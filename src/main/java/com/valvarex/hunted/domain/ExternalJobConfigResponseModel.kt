/*
 * Gson maps the response's "data" array into a list of per-source configs, each holding script
 * strings, a job source and a URL regex (read from "regex"). Both levels are Parcelable so the
 * list can pass through Android bundles.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import kotlinx.parcelize.Parcelize

@Parcelize
class ExternalJobConfigResponseModel : BaseModel() {

    @SerializedName("data")
    var externalJobConfigList: List<ExternalJobConfig>? = null

    @Parcelize
    class ExternalJobConfig : Parcelable {
        var externalJobJS: String? = null
            private set
        var hideIdsJS: String? = null
            private set
        var jobExpiredJS: String? = null
            private set
        var jobSource: String? = null
            private set
        /**
         * Private setters block outside writes, but Gson still fills these fields by reflection.
         */
        @SerializedName("regex")
        var unwantedUrlRegex: String? = null
            private set
    }
}
