/*
 * Declares the Retrofit endpoints for community articles, article detail, comments, likes and the
 * user's community profile. Each method returns an unexecuted Call that the caller must enqueue or
 * execute. @Keep stops shrinking from removing the interface, because Retrofit reads its
 * annotations by reflection at runtime.
 */
package com.valvarex.hunted.networking

import androidx.annotation.Keep
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.community.article_detail.ArticleDetailModel
import com.valvarex.hunted.community.model.CommunityModel
import com.valvarex.hunted.community.model.PostCommentResponseModel
import com.valvarex.hunted.community.model.PutCommentRequestBody
import com.valvarex.hunted.community.model.UserCommunityProfileResponseModel
import com.valvarex.hunted.community.model.VerifyNameResponseModel
import com.valvarex.hunted.domain.UserCommunityProfileResponse
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
@JvmSuppressWildcards
interface ApiServiceCommunity {

    /**
     * The whole relative URL comes from the caller. Because encoded = true, slashes in path are
     * kept as given rather than percent-encoded, so one argument can span several segments.
     */
    @GET("{path}")
    fun fetchCommunityArticles(@Path(value = "path", encoded = true) path: String): Call<CommunityModel>

    @GET("{path}")
    fun fetchArticleDetail(@Path(value = "path", encoded = true) path: String): Call<ArticleDetailModel>

    /**
     * Only this call sends the fixed CHAT-VERSION header; no other method in this interface
     * declares a static header.
     */
    @GET("user/profile")
    @Headers("CHAT-VERSION:18")
    fun getUserProfile(): Call<UserCommunityProfileResponse>

    /**
     * Sent as a POST with no request body; the like is identified only by the caller-built path.
     */
    @POST("{path}")
    fun postUserLikeTheArticle(@Path(value = "path", encoded = true) path: String): Call<BaseModel>

    /**
     * The body is nullable, so callers may send the PUT with no comment payload.
     */
    @PUT("{path}")
    fun putUserComment(@Path(value = "path", encoded = true) path: String, @Body body: PutCommentRequestBody?): Call<PostCommentResponseModel>

    /**
     * Unlike the encoded path methods, postId is percent-encoded, so it must be a single path
     * segment.
     */
    @PUT("articles/{postId}/comment")
    fun addCommentOnCommentApi(@Path("postId") postId: String, @Body body: PutCommentRequestBody): Call<PostCommentResponseModel>

    /**
     * The trailing slash stays in the final URL, and userName is percent-encoded into one segment.
     */
    @GET("user/username/verify/{USER_NAME}/")
    fun verifyUserNameForCommunity(
         @Path("USER_NAME") userName: String?,
    ): Call<VerifyNameResponseModel>


    /**
     * Shares the user/profile endpoint with updateUserProfile but parses the reply as a full
     * profile response; this variant also accepts a null body.
     */
    @PUT("user/profile")
    fun submitUserCommunityProfile(
        @Body body: UserCommunityProfileResponse.UserCommunityProfile?,
    ): Call<UserCommunityProfileResponseModel>


    /**
     * Same PUT as submitUserCommunityProfile, but with a required body and the reply read only as
     * BaseModel.
     */
    @PUT("user/profile")
    fun updateUserProfile(
        @Body body: UserCommunityProfileResponse.UserCommunityProfile,
    ): Call<BaseModel>


    /**
     * Both ids are percent-encoded, and the comment's reply is parsed as PostCommentResponseModel.
     */
    @POST("articles/{postId}/{commentId}/like")
    fun addLikeOnComment(@Path("postId") postId: String, @Path("commentId") commentId: String): Call<PostCommentResponseModel>
}
