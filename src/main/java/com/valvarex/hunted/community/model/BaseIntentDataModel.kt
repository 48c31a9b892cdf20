/*
 * Carries values handed between screens; Parcelize generates its Parcelable code, and every field
 * is a mutable var with a default.
 */
package com.valvarex.hunted.community.model

import android.os.Parcelable
import com.valvarex.hunted.community.article_detail.ArticleCommentViewModel
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseIntentDataModel(
    var requestCode: Int = 0,
    var articleViewModel: ArticlesViewModel? = null,
    var clickedPosition: Int = -1,
    var userActionTypeOnPost: String? = null,
    var selectedComment: ArticleCommentViewModel? = null,
) : Parcelable, Serializable
