/*
 * Holds one page of comments decoded by Gson, with prev and next left null when there is no
 * neighbouring page reference.
 */
package com.valvarex.hunted.community.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentsModel(
    val pageSize: Int,
    val currentPage: Int,
    val prev: String?,
    val next: String?,
    @SerializedName("comments")
    val userCommentsModel: ArrayList<UserCommentsModel>?
) : Parcelable, Serializable {

    @Parcelize
    data class UserCommentsModel(
        val timeStamp: Long,
        val profilePicture: String?,
        val username: String?,
        @SerializedName("body")
        val userComment: String?,
        @SerializedName("id")
        val commentId: String?,
        @SerializedName("parent")
        val parentCommentId: String?,

        @SerializedName("likes")
        var likesCount : Int,
        @SerializedName("hasLike")
        var isLiked: Boolean
    ) : Parcelable, Serializable
}
