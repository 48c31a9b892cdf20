/*
 * Wraps one Article and exposes its fields as properties for a community list row. The setters
 * write straight into the wrapped Article, so anyone else holding that Article sees the change.
 * Equality, hashing and toString all go by the article alone, so two wrappers of equal articles
 * count as equal. @Parcelize serializes the constructor property article.
 */
package com.valvarex.hunted.community.viewmodel

import android.os.Parcelable
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.valvarex.hunted.community.model.Article
import com.valvarex.hunted.community.model.CommentsModel
import com.valvarex.hunted.domain.UserCommunityProfileResponse
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
class ArticlesViewModel constructor(val article: Article) : ViewModel(),
    Parcelable, Serializable {

    val imageUrl: String?
        get() {
            // If articleImage or listOfImagesTypes is null, the !! throws a NullPointerException,
            // which is caught, logged to Crashlytics and turned into null. A null full image
            // returns null without logging.
            return try {
                article.articleImage!!.listOfImagesTypes!!.full?.url
            } catch (ex: Exception) {
                FirebaseCrashlyticsManager.logException(ex)
                null
            }
        }

    fun isNumericId(articleId: String): Boolean {
        // Needs one or more ASCII digits and nothing else: "42" gives true, while "", "-4" and
        // "4a" give false.
        return articleId.matches(Regex("[0-9]+"))
    }

    fun setUserName(name: String) {
        // Each call builds a new profile and replaces any existing one on the article, instead of
        // editing the old one.
        val profile = UserCommunityProfileResponse.UserCommunityProfile(null, name)
        profile.userName = name
        article.userCommunityProfile = profile
    }

    val userName: String
        get() {
            // Gives "" when the profile is missing or its userName is null or empty, so callers
            // never get null.
            return if (article.userCommunityProfile == null || TextUtils.isEmpty(
                    article.userCommunityProfile!!.userName
                )
            ) "" else article.userCommunityProfile!!.userName!!
        }

    private val comments: CommentsModel?
        get() {
            return article.commentsModel
        }
    
    var count: Int
        get() = article.articleCommentsCount
        set(currentValue) {
            article.articleCommentsCount = currentValue
        }

    /**
     * A count of 0 gives "", so no number is shown; a count of 3 gives "3".
     */
    val countText: String
        get() = if ((article.articleCommentsCount == 0)) "" else article.articleCommentsCount.toString()

    val content: String?
        get() = article.articleExcerpt

    val link: String?
        get() = article.id

    var totalCount: Int
        get() = article.articleLikesCount
        /**
         * The setter is private, so outside code changes the like count only through setPosition.
         */
        private set(position) {
            article.articleLikesCount = position
        }

    val commentText: String?
        get() {
            // Returns null when the article has no comments model; otherwise returns that model's
            // next value.
            val model: CommentsModel = comments ?: return null
            return model.next
        }

    val date: String?
        get() = article.articleTitle

    /**
     * A null or empty urlForArticleDetails becomes "".
     */
    val thumbnail: String
        get() = if (TextUtils.isEmpty(article.urlForArticleDetails)) "" else article.urlForArticleDetails!!

    val title: String?
        get() = article.uflForPostLike

    val description: String?
        get() = article.articlePageLink

    var isLiked: Boolean
        get() {
            return article.hasUserCommentedOnPost
        }
        set(liked) {
            article.hasUserCommentedOnPost = liked
        }

    var isReported: Boolean
        get() {
            return article.hasUserLikedPost
        }
        set(reported) {
            article.hasUserLikedPost = reported
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other !is ArticlesViewModel) false else article == other.article
    }

    override fun hashCode(): Int {
        return article.hashCode()
    }

    override fun toString(): String {
        return "ArticlesViewModel(article=$article)"
    }


    /**
     * Stores i in article.articleLikesCount through the private setter of totalCount.
     */
    fun setPosition(i: Int) {
        totalCount = i
    }
}
