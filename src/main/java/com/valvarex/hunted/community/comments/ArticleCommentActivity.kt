/*
 * Shows an article's comments one page at a time and handles leaving, replying to and liking
 * comments. It starts from the parcelable passed in under "article_detail" and loads its first
 * URL. Each response rebuilds the shared article view model and appends its comments to the
 * layout, recording how many comments preceded each page. Results from the comment and reply
 * screens trigger a reload, and a reply reload first trims the list back to the affected page.
 * Leaving the screen returns a flag and the latest model to the caller.
 */
package com.valvarex.hunted.community.comments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.community.CommunityApiManager
import com.valvarex.hunted.community.CommunityIntent
import com.valvarex.hunted.community.article_detail.ArticleCommentViewModel
import com.valvarex.hunted.community.article_detail.ArticleDetailModel
import com.valvarex.hunted.community.article_detail.CommentsAdapter
import com.valvarex.hunted.community.model.Article
import com.valvarex.hunted.community.model.BaseIntentDataModel
import com.valvarex.hunted.community.model.CommentsModel
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel
import com.valvarex.hunted.databinding.ArticleCommentsActivityLayoutBinding
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.ui.ItemClickListener

class ArticleCommentActivity : BaseActivity() {

    private lateinit var binding: ArticleCommentsActivityLayoutBinding
    private lateinit var baseIntentDataModel: BaseIntentDataModel
    private var commentsUrl: String? = null
    /**
     * Set only when a response carries a non-null id, and used to build next-page reply URLs.
     */
    lateinit var articleId: String
    private lateinit var articleViewModel: ArticlesViewModel
    /**
     * Becomes true once the comment screen returns RESULT_OK, and is reported back in
     * finishWithResult.
     */
    private var isPostedCommentOnArticle = false
    /**
     * Page number mapped to the number of comments shown before that page was bound, so a page can
     * be cut off and reloaded in place.
     */
    private val commentCounts = mutableMapOf<Int, Int>()

    /**
     * Result of the leave-comment screen; RESULT_OK means the list must be reloaded from the
     * start.
     */
    private val articleLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleRefreshResult(it)
    }
    /**
     * Result of the reply screen; RESULT_OK carries back the updated intent model used to reload
     * the replied page.
     */
    private val replyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleReplyResult(it)
    }
    private val commentClickListener = object :
        ItemClickListener<CommentsModel.UserCommentsModel, CommentsAdapter.TypeClicked> {
        override fun onItemClick(
            position: Int,
            item: CommentsModel.UserCommentsModel?,
            type: CommentsAdapter.TypeClicked?
        ) {
            when (type) {
                CommentsAdapter.TypeClicked.LIKE -> {
                    likeComment(position)
                }

                CommentsAdapter.TypeClicked.REPLY -> {
                    // The clicked position is passed along and comes back as clickedPosition,
                    // which later decides which page to reload and where to scroll.
                    val intent = CommunityIntent.createReplyIntent(
                        position,
                        baseIntentDataModel,
                        (binding.commentsLayout.userCommentList[position] as ArticleCommentViewModel)
                    )
                    replyLauncher.launch(intent)
                }

                else -> {}
            }
        }
    }

    private fun handleRefreshResult(it: ActivityResult) {
        if (it.resultCode == RESULT_OK) {
            isPostedCommentOnArticle = true
            // Resets the comments view before reloading from the same starting URL used when the
            // screen opened.
            binding.commentsLayout.showEmptyComments()
            fetchComments(baseIntentDataModel.articleViewModel!!.thumbnail)
        }
    }

    private fun handleReplyResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // A RESULT_OK from the reply screen must include a data intent, or this throws.
            val data = result.data!!
            handleCommentReply(data)
        }
    }

    private fun loadArticleFromIntent() {
        // Without the extra the screen closes at once, leaving baseIntentDataModel uninitialized.
        if (intent.hasExtra("article_detail")) {
            baseIntentDataModel =
                intent.getParcelableExtra("article_detail")!!
            fetchComments(baseIntentDataModel.articleViewModel!!.thumbnail)
        } else {
            finish()
        }
    }

    private fun setupClickListeners() {
        binding.commentsLayout.let {
            it.setOnLeaveCommentClickListener {
                articleLauncher.launch(CommunityIntent.createCommentIntent(baseIntentDataModel))
            }
            it.setOnBackPressListener {
                finishWithResult()
            }
            it.setOnCommentsListScrollListener {
                // The next page URL is read from the model rebuilt by the last bindArticle, so
                // each scroll moves one page further; an empty value fetches nothing.
                binding.commentsLayout.isLoadingComment = true
                val nextUrl = baseIntentDataModel.articleViewModel!!.commentText
                if (!TextUtils.isEmpty(nextUrl)) {
                    fetchComments(nextUrl!!)
                }
            }
        }
    }

    private fun finishWithResult() {
        val resultIntent = Intent().apply {
            putExtra(
                "isPostedCommentOnArticle",
                isPostedCommentOnArticle
            )
            // Guards the case where loadArticleFromIntent finished the activity without setting
            // the model.
            if (::baseIntentDataModel.isInitialized)
                putExtra("articleViewModel", baseIntentDataModel as Parcelable)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun fetchComments(url: String, scrollPosition: Int = -1) {
        // Remembered so bindArticle can tag each comment with the URL of the page it came from.
        commentsUrl = url
        // A fresh LiveData per request keeps concurrent fetches from delivering into each other's
        // observers.
        val responseObservable = MutableLiveData<ResponseWrapper<ArticleDetailModel>>()
        val observer = object : Observer<ResponseWrapper<ArticleDetailModel>> {
            override fun onChanged(response: ResponseWrapper<ArticleDetailModel>) {
                // One-shot: the observer detaches on the first response, whether success or error.
                responseObservable.removeObserver(this)
                when (response) {
                    is ResponseWrapper.Success -> {
                        val commentsResponse = response.data as ArticleDetailModel
                        bindArticle(commentsResponse.articleDetail)

                        // -1 means no scroll; reply reloads pass the clicked position, and the 500
                        // ms delay gives the list time to show the new items before scrolling.
                        if (scrollPosition != -1) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                binding.commentsLayout.scrollToComment(scrollPosition)
                            }, 500)
                        }
                    }

                    else -> {
                        handleResponseError(response, true)
                    }
                }
            }
        }
        responseObservable.observe(this, observer)
        CommunityApiManager.fetchArticleDetail(url, responseObservable)
    }

    private fun bindArticle(article: Article) {
        // Responses without a comments model leave the screen and the shared model unchanged.
        if (article.commentsModel != null) {
            articleViewModel = ArticlesViewModel(
                article = article
            )
            // Writing back into the intent model makes the next-page URL and the returned result
            // reflect the latest response.
            baseIntentDataModel.articleViewModel = articleViewModel
            article.id?.let { articleId = it }
            //Save comments count for maintaining the current page
            commentCounts[article.commentsModel!!.currentPage] =
                binding.commentsLayout.userCommentList.size
            article.commentsModel!!.userCommentsModel?.let { commentsList ->
                val mappedList = commentsList.map {
                    ArticleCommentViewModel(
                        pageNumber = article.commentsModel!!.currentPage,
                        currentPageApi = commentsUrl,
                        commentsModel = it
                    )
                }
                binding.commentsLayout.bindComments(
                    mappedList,
                    commentClickListener
                )
            }
            binding.commentsLayout.bindArticleViewModel(articleViewModel)
        }
    }

    private fun handleCommentReply(intent: Intent) {
        val intentModel =
            intent.getParcelableExtra<BaseIntentDataModel>("article_detail")!!
        var pageNo = intentModel.selectedComment!!.pageNumber
        var baseURL = intentModel.selectedComment!!.currentPageApi!!
        // pageSize must be non-zero or the modulo below throws ArithmeticException.
        val pageSize = articleViewModel.article.commentsModel!!.pageSize
        // A reply on the last comment of a page is loaded from the next page
        if ((intentModel.clickedPosition + 1) % pageSize == 0) {
            // E.g. pageSize 10 and clickedPosition 19: (19 + 1) % 10 == 0, so page 2 becomes page
            // 3 with URL articles/<id>/show/3/10.
            pageNo++
            baseURL = "articles/$articleId/show/$pageNo/$pageSize"
        }
        // If the page was never recorded, the whole current list is kept.
        val previousPageCommentDataSize =
            commentCounts[pageNo] ?: binding.commentsLayout.userCommentList.size
        // Keep only the pages lower than the selected pageNo
        val filteredMap = commentCounts.filterKeys { it < pageNo }
        // Dropping this page and later ones lets bindArticle record them again as they are
        // refetched.
        commentCounts.clear()
        commentCounts.putAll(filteredMap)
        // Copy of the comments shown before the selected page
        val tempList = binding.commentsLayout.userCommentList.subList(
            0,
            previousPageCommentDataSize
        ).toMutableList()
        // toMutableList copies the prefix, so setComments does not receive a view of the list it
        // replaces.
        binding.commentsLayout.setComments(tempList)
        // The reply's clicked position becomes the scroll target once the page is bound.
        fetchComments(baseURL, intentModel.clickedPosition)
        ArticleCommentEventHelper.logCommentEvent("community_comment_replied",intentModel.selectedComment!!.commentsModel,baseIntentDataModel)
    }

    fun likeComment(position: Int) {
        val responseObservable = MutableLiveData<ResponseWrapper<Any>>()
        val article = baseIntentDataModel.articleViewModel!!.article
        val commentsModel = (binding.commentsLayout.userCommentList[position] as ArticleCommentViewModel).commentsModel
        // Success only logs an analytics event; failures go to the shared error handler.
        fun onChanged(response: ResponseWrapper<Any>) {
            when (response) {
                is ResponseWrapper.Success -> {
                    ArticleCommentEventHelper.logCommentEvent("community_comment_liked",commentsModel,baseIntentDataModel)
                }

                else -> {
                    handleResponseError(response, true)
                }
            }
        }
        // This observer is not detached after the first response.
        responseObservable.observe(hostActivity, ::onChanged)
        CommunityApiManager.likeComment(
            article.id!!,
            commentsModel.commentId!!,
            responseObservable
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before loadArticleFromIntent, because the fetch response and
        // listeners write to it.
        binding = ArticleCommentsActivityLayoutBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        loadArticleFromIntent()
        setupClickListeners()
    }
    override fun getScreenName(): String {
        return ArticleCommentEventHelper.getScreenName()
    }
    override fun onBackPressed() {
        // Back presses return the same result as the layout's back button.
        finishWithResult()
    }
}
