/*
 * Sends community API requests and routes each result into a LiveData. Every method gets the API
 * service from HunterApplication and passes a built call to RetrofitSingleton's enqueueToLiveData.
 * Some methods write into a LiveData that the caller provides; others create one and return it for
 * the caller to observe. fetchUserProfile also caches the fetched profile in JobSeekerSingleton,
 * clearing it first so that it stays null until a successful response arrives.
 */
package com.valvarex.hunted.community

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.community.model.PutCommentRequestBody
import com.valvarex.hunted.domain.UserCommunityProfileResponse
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.util.JobSeekerSingleton

/**
 * Holds no state of its own; the only shared state touched is JobSeekerSingleton.communityProfile
 * in fetchUserProfile.
 */
object CommunityApiManager {

    /**
     * The out-projected LiveData type lets callers pass a LiveData of any ResponseWrapper subtype.
     * The result lands in that LiveData, not in a return value, as it does in every method here
     * that takes one.
     */
    @JvmStatic
    fun addCommentOnComment(
        postId: String,
        body: PutCommentRequestBody,
        mutableLiveData: MutableLiveData<out ResponseWrapper<*>?>
    ) {
        val community = HunterApplication.getCommunityApiService()
        RetrofitSingleton.getInstance().enqueueToLiveData(
            community.addCommentOnCommentApi(postId, body),
            mutableLiveData
        )
    }

    @JvmStatic
    fun likeComment(
        postId: String,
        commentId: String,
        mutableLiveData: MutableLiveData<out ResponseWrapper<*>?>
    ) {
        val community = HunterApplication.getCommunityApiService()
        RetrofitSingleton.getInstance().enqueueToLiveData(
            community.addLikeOnComment(postId, commentId),
            mutableLiveData
        )
    }

    @JvmStatic
    fun likeArticle(
        parameter: String,
        mutableLiveData: MutableLiveData<out ResponseWrapper<*>?>
    ) {
        val community = HunterApplication.getCommunityApiService()
        RetrofitSingleton.getInstance().enqueueToLiveData(
            community.postUserLikeTheArticle(parameter),
            mutableLiveData
        )
    }

    @JvmStatic
    fun fetchCommunityArticles(
        parameter: String,
        mutableLiveData: MutableLiveData<out ResponseWrapper<*>?>
    ) {
        val community = HunterApplication.getCommunityApiService()
        RetrofitSingleton.getInstance().enqueueToLiveData(
            community.fetchCommunityArticles(parameter),
            mutableLiveData
        )
    }

    @JvmStatic
    fun fetchArticleDetail(parameter: String, mutableLiveData: MutableLiveData<out ResponseWrapper<*>?>) {
        val community = HunterApplication.getCommunityApiService()
        RetrofitSingleton.getInstance().enqueueToLiveData(
            community.fetchArticleDetail(parameter),
            mutableLiveData
        )
    }

/**
 * Builds the articles/{id}/show path itself and reuses the same service call as
 * fetchArticleDetail, which takes a ready-made path.
 */
@JvmStatic
fun fetchArticleDetailById(id: String, mutableLiveData: MutableLiveData<out ResponseWrapper<*>?>) {
    val path = "articles/$id/show"
    val community = HunterApplication.getCommunityApiService()
    RetrofitSingleton.getInstance().enqueueToLiveData(
        community.fetchArticleDetail(path),
        mutableLiveData
    )
}


    @JvmStatic
    fun fetchUserProfile(
        lifecycleOwner: LifecycleOwner,
        onResponse:  (ResponseWrapper<out UserCommunityProfileResponse>) -> Unit
    ) {
        // Cleared before the request, so after this call the cached profile is null until a
        // Success response is handled.
        JobSeekerSingleton.communityProfile = null
        val community = HunterApplication.getCommunityApiService()
        val liveData = MutableLiveData<ResponseWrapper<out UserCommunityProfileResponse>>()
        // The observer is tied to lifecycleOwner, so onResponse runs only while that owner is
        // active. If the owner is destroyed first, no callback comes and the cache stays null.
        liveData.observe(lifecycleOwner, object :
            Observer<ResponseWrapper<out UserCommunityProfileResponse>> {
            override fun onChanged(response: ResponseWrapper<out UserCommunityProfileResponse>) {

                // Removed on the first value, so the callback fires at most once even if the
                // LiveData changes again.
                liveData.removeObserver(this)

                when (response) {
                    is ResponseWrapper.Success<out UserCommunityProfileResponse> -> {
                        // Only Success updates the cache; any other response is still passed to
                        // onResponse below.
                        JobSeekerSingleton.communityProfile = (response.data as UserCommunityProfileResponse).userProfile
                    }
                    else -> Unit
                }
                onResponse.invoke(response)
            }
        })
    RetrofitSingleton.getInstance().enqueueToLiveData(community.getUserProfile(), liveData)


}

    /**
     * Returns a new LiveData on each call, and the caller must observe it to see the outcome.
     */
    @JvmStatic
    fun submitUserProfile(
        body: UserCommunityProfileResponse.UserCommunityProfile
    ): MutableLiveData<ResponseWrapper<Any?>> {

        val community = HunterApplication.getCommunityApiService()
        val liveData = MutableLiveData<ResponseWrapper<Any?>>()
        RetrofitSingleton.getInstance().enqueueToLiveData(
            community.submitUserCommunityProfile(body),
            liveData
        )

        return liveData
    }


    // body -: means writtenComment
    @JvmStatic
    fun putComment(
        parameter: String,
        body: PutCommentRequestBody
    ): MutableLiveData<ResponseWrapper<Any?>> {

        // parameter fills the segment between articles/ and /comment in the request path.
        val path = "articles/${parameter}/comment"
        val community = HunterApplication.getCommunityApiService()
        val liveData = MutableLiveData<ResponseWrapper<Any?>>()
        RetrofitSingleton.getInstance().enqueueToLiveData(community.putUserComment(path, body), liveData)
        return liveData

    }

    /**
     * Like submitUserProfile, returns a fresh LiveData that carries the check's response.
     */
    @JvmStatic
    fun verifyUserName(name: String): MutableLiveData<ResponseWrapper<Any?>> {
        val community = HunterApplication.getCommunityApiService()
        val liveData = MutableLiveData<ResponseWrapper<Any?>>()
        RetrofitSingleton.getInstance().enqueueToLiveData(community.verifyUserNameForCommunity(name), liveData)
        return liveData
    }

}
