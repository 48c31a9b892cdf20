/*
 * Holds one community article as parsed by Gson from the JSON keys named in @SerializedName, and
 * lets it move between Android components as a Parcelable or through Java serialization.
 * writeToParcel and the Parcel constructor form a pair: the constructor must read values in
 * exactly the order and with exactly the types they were written. Each nullable nested object is
 * preceded by an int flag, 0 for absent and 1 for present, which the reader checks before calling
 * that type's creator. The like and comment counts, the two user flags and the profile are var and
 * can change after construction.
 */
package com.valvarex.hunted.community.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.domain.UserCommunityProfileResponse
import java.io.Serializable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * The Parcel constructor passes values positionally into this primary constructor. Adding or
 * moving a property means changing that constructor and writeToParcel at the same position.
 */
data class Article(
    val id: String?,
    @SerializedName("link")
    val articlePageLink: String?,
    @SerializedName("title")
    val articleTitle: String?,
    @SerializedName("subTitle")
    private val articleSubTitle: String?,
    @SerializedName("excerpt")
    val articleExcerpt: String?,
    @SerializedName("body")
    private val articleBody: String?,
    @SerializedName("date")
    private val articlePublishDate: Date?,
    @SerializedName("likesCount")
    var articleLikesCount: Int,
    @SerializedName("hasLike")
    var hasUserLikedPost: Boolean,
    @SerializedName("likeUrl")
    val uflForPostLike: String?,
    @SerializedName("detailsUrl")
    val urlForArticleDetails: String?,
    @SerializedName("image")
    val articleImage: ArticleImage?,
    @SerializedName("numComments")
    var articleCommentsCount: Int,
    @SerializedName("hasCommented")
    var hasUserCommentedOnPost: Boolean,
    @SerializedName("commentPage")
    val commentsModel: CommentsModel?,
    @SerializedName("profile")
    var userCommunityProfile: UserCommunityProfileResponse.UserCommunityProfile?
) : Parcelable, Serializable {
    /**
     * Rebuilds an Article from a parcel written by writeToParcel. Booleans come back as ints,
     * where any nonzero value is true. For the three nested objects, a 0 flag yields null without
     * reading further, while a nonzero flag hands the following data to that type's creator.
     */
    @Suppress("unused")
    public constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArticleImage.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcelableCreator<CommentsModel>().createFromParcel(parcel),
        if (parcel.readInt() != 0) parcelableCreator<UserCommunityProfileResponse.UserCommunityProfile>().createFromParcel(parcel) else null
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(articlePageLink)
        out.writeString(articleTitle)
        out.writeString(articleSubTitle)
        out.writeString(articleExcerpt)
        out.writeString(articleBody)
        // The date goes through Java serialization, which the constructor reverses with
        // readSerializable and a cast back to Date; null is carried as well.
        out.writeSerializable(articlePublishDate)
        out.writeInt(articleLikesCount)
        out.writeInt(if (hasUserLikedPost) 1 else 0)
        out.writeString(uflForPostLike)
        out.writeString(urlForArticleDetails)

        if (articleImage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            articleImage.writeToParcel(out, flags)
        }

        out.writeInt(articleCommentsCount)
        out.writeInt(if (hasUserCommentedOnPost) 1 else 0)

        if (commentsModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            commentsModel.writeToParcel(out, flags)
        }

        if (userCommunityProfile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // userCommunityProfile is a var, so Kotlin cannot smart-cast it after the null check
            // and needs the safe call here.
            userCommunityProfile?.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Article> {
            override fun createFromParcel(parcel: Parcel): Article {
                return Article(parcel)
            }

            override fun newArray(size: Int): Array<Article?> {
                return arrayOfNulls(size)
            }
        }
    }
}
