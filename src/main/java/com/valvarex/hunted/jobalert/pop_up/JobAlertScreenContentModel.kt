/*
 * Models the job alert response in three levels: a wrapper, then a ScreenConfig, then a Model with
 * the prompt's texts. Every field has a default, so absent values become null, false or 0. The two
 * inner classes are Serializable.
 */
package com.valvarex.hunted.jobalert.pop_up

import com.valvarex.hunted.chatbot.api_model.BaseModel
import java.io.Serializable

data class JobAlertScreenContentModel(
    val data: ScreenConfig? = null
) : BaseModel() {

    data class ScreenConfig(
        val data: Model? = null,
        val isAlertEnable: Boolean = false,
        val position: Int = 0,
        val searchType: String? = null
    ) : Serializable {
        data class Model(
            val title: String? = null,
            val body: String? = null,
            val alertEnableText: String? = null,
            val alertDisableText: String? = null,
        ) : Serializable
    }
}
