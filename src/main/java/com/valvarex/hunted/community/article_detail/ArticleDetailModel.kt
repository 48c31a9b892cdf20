/*
 * Holds the article parsed from a response's data field, with equality, hash code and text form
 * based on that article alone.
 */
package com.valvarex.hunted.community.article_detail

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.community.model.Article
import kotlinx.parcelize.Parcelize

@Parcelize
class ArticleDetailModel(
    @SerializedName("data")
    val articleDetail: Article
) : BaseModel(), Parcelable {
    /**
     * Inherited BaseModel state is ignored, so two responses carrying equal articles compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleDetailModel) return false
        if (articleDetail != other.articleDetail) return false
        return true
    }

    override fun hashCode(): Int {
        return articleDetail.hashCode()
    }

    override fun toString(): String {
        return "ArticleDetailModel(articleDetail=$articleDetail)"
    }

}
