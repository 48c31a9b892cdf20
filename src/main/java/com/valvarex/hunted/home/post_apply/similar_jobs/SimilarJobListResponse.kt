/*
 * Gson maps the response's "data" field to a nullable job list; a missing field leaves it null,
 * not empty.
 */
package com.valvarex.hunted.home.post_apply.similar_jobs

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.domain.Job
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimilarJobListResponse(
    @SerializedName("data")
    val jobs: List<Job>?
) : BaseModel()
