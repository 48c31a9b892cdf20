/*
 * Gson maps next to paginationParameter and articles to a list whose entries may be null.
 */
package com.valvarex.hunted.community.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommunityModelData(
    @SerializedName("next")
    val paginationParameter: String,
    @SerializedName("articles")
    val listOfArticles: List<Article?>,
) : Serializable
