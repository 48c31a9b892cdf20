/*
 * Parcelable and serializable holder tying one user comment to its page number and page address.
 */
package com.valvarex.hunted.community.article_detail

import android.os.Parcelable
import com.valvarex.hunted.community.model.CommentsModel
import java.io.Serializable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class ArticleCommentViewModel(
    val pageNumber: Int,
    val currentPageApi: String?,
    val commentsModel: CommentsModel.UserCommentsModel
) : Parcelable, Serializable {
    /**
     * Left out of the parcel, so a copy restored from a parcel starts again at -1.
     */
    @IgnoredOnParcel
    var position: Int = -1
}
