/*
 * Shows one article in a detail screen, built either from a model passed in the intent or, given
 * only an id, from a network fetch that creates the model first. handleIntent picks the source on
 * create and on every new intent, and initArticleViews then wires the layout callbacks and binds
 * the model. The baseIntentDataModel field is the shared state: it is sent to the comments screen,
 * updated from that screen's result, and handed back to the caller on close. Network calls post
 * into a fresh LiveData whose observer detaches after the first value, so each response is handled
 * once.
 */
package com.valvarex.hunted.community.article_detail

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.activity.SplashActivity
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.community.CommunityApiManager
import com.valvarex.hunted.community.comments.ArticleCommentActivity
import com.valvarex.hunted.community.model.Article
import com.valvarex.hunted.community.model.BaseIntentDataModel
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel
import com.valvarex.hunted.databinding.ArticleDetailActivityLayoutBinding
import com.valvarex.hunted.networking.ResponseWrapper
import kotlinx.coroutines.launch

class ArticleExtendedCardActivity : BaseActivity()
{
    private lateinit var binding: ArticleDetailActivityLayoutBinding
    private lateinit var baseIntentDataModel: BaseIntentDataModel
    private lateinit var articlesViewModel : ArticlesViewModel
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * AndroidX requires; results are routed to handleActivityResult.
     */
    private val articleResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleActivityResult(this,result) }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ArticleDetailActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs in the lifecycle scope, so the work is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            binding.webView.doClearCache()
        }
        handleIntent()
    }

    override fun onNewIntent(intent: Intent)
    {
        super.onNewIntent(intent)
        // handleIntent reads the activity's intent, so it must be replaced first or the old extras
        // would be handled again.
        setIntent(intent)
        handleIntent()
    }

    override fun getScreenName(): String {
       return ArticlePageEventHelper.getPageName()
    }

    private fun handleIntent()
    {
        // A full model under "article_detail" takes priority over "articleId"; with neither extra
        // the screen closes, and a key present with a null value throws at the non-null assertion.
        when
        {
            intent.hasExtra("article_detail") ->
            {
                baseIntentDataModel = intent.getParcelableExtra<BaseIntentDataModel>("article_detail")!!
                initArticleViews()
            }

            intent.hasExtra("articleId") ->
            {
                val payloadId = intent.getStringExtra("articleId")!!
                getArticleDetail(payloadId)
            }

            else -> closeScreen()
        }
    }

    private fun initArticleViews()
    {
        binding.contentLayout.setToolBarTileName(intent)
        // Listeners first: setting the like listener makes the like clickable, and bindIntentData
        // then makes it unclickable again for an article already liked.
        addObservers()
        binding.contentLayout.bindIntentData(hostActivity as ArticleExtendedCardActivity, baseIntentDataModel)
        // Throws if the bound model carries no view model, so both intent paths must supply one.
        articlesViewModel = baseIntentDataModel.articleViewModel!!
    }

    private fun addObservers()
    {
        binding.contentLayout.setArticleLikeClickListener{ onLikeThePostClick() }
        binding.contentLayout.setBackButtonClickListener{ closeScreen() }
        // The comments screen receives the current model and returns its result through
        // articleResultLauncher.
        binding.contentLayout.setShowArticleCommentsListener{
            val intent = Intent(hostActivity,ArticleCommentActivity::class.java)
            intent.putExtra("article_detail", baseIntentDataModel as Parcelable)
            articleResultLauncher.launch(intent)
        }
    }

    private fun onLikeThePostClick()
    {
        // Kept in a local so the response updates the view model that was current at click time,
        // even if the field is replaced before it arrives.
        val articleViewModel = baseIntentDataModel.articleViewModel!!
        ArticlePageEventHelper.trackArticleLiked(baseIntentDataModel)
        val responseWrapperMutableLiveData = MutableLiveData<ResponseWrapper<out BaseModel>?>()
        // Removing the observer on the first value means each click's request is handled once; any
        // non-Success response, including null, goes to handleResponseError.
        responseWrapperMutableLiveData.observe(this, object : Observer<ResponseWrapper<out BaseModel>?> {
            override fun onChanged(baseModelResponseWrapper: ResponseWrapper<out BaseModel>?) {
                responseWrapperMutableLiveData.removeObserver(this)
                if (baseModelResponseWrapper is ResponseWrapper.Success<*>)
                     applyLike(articleViewModel)
                else handleResponseError(baseModelResponseWrapper, true)
            }
        })
        // The request is keyed by the view model's title and throws if it is null.
        CommunityApiManager.likeArticle(articleViewModel.title!!, responseWrapperMutableLiveData)
    }

    private fun applyLike(articlesViewModel : ArticlesViewModel)
    {
        articlesViewModel.isReported = true
        articlesViewModel.setPosition(articlesViewModel.totalCount +1)
        binding.contentLayout.updateSaveIcon(true)
    }

    private fun syncArticleState(article : ArticlesViewModel)
    {
        article.isLiked = article.article.hasUserCommentedOnPost
        article.count = article.count
        binding.contentLayout.updateLikeIcon(article.article.hasUserCommentedOnPost)
    }

    private fun closeScreen()
    {
        // If another screen lies below in the task, it gets the model back with RESULT_OK; when
        // the model was never set, as after a failed id fetch, no result is set and the caller
        // sees the default cancel.
        if (!isTaskRoot)
        {
            val intent = Intent()
            if (::baseIntentDataModel.isInitialized)
            {
                intent.putExtra("articleViewModel", baseIntentDataModel as Parcelable)
                setResult(RESULT_OK, intent)
            }
            finish()
        }
        else
        {
            // As the task root there is nothing to return to, so the splash screen is started
            // before finishing.
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
    }

    /**
     * Back first steps through the web view's history and closes the screen only when there is
     * none left.
     */
    override fun onBackPressed() =
        if (binding.webView.canGoBack()) binding.webView.goBack() else closeScreen()

    private fun handleActivityResult(context: ArticleExtendedCardActivity,result : ActivityResult?)
        {
            // Only RESULT_OK with a model that carries a view model changes anything; other
            // results are ignored.
            if(result != null && result.resultCode == RESULT_OK)
            {
                val model = result.data?.getParcelableExtra<BaseIntentDataModel>("articleViewModel")
                model?.articleViewModel?.let {
                    context.syncArticleState(it)
                    context.updateArticle(it.article)
                }
            }

        }

    /**
     * An existing model keeps its other fields and only gets a new view model; without one, as on
     * the id path, a model holding just the view model is created.
     */
    private fun updateArticle(article : Article)
    {
        val newModel = BaseIntentDataModel()
        if (::baseIntentDataModel.isInitialized)
            baseIntentDataModel.articleViewModel = ArticlesViewModel(article)
        else
        {
            newModel.articleViewModel = ArticlesViewModel(article)
            baseIntentDataModel = newModel
        }
    }

   /**
    * On success the model is set before initArticleViews, which reads it; on failure the error is
    * shown and the screen closes.
    */
   fun getArticleDetail(articleId : String)
   {
       val responseWrapperMutableLiveData = MutableLiveData<ResponseWrapper<out ArticleDetailModel?>?>()
       responseWrapperMutableLiveData.observe(this, object : Observer<ResponseWrapper<out ArticleDetailModel?>?>
       {
           override fun onChanged(articleWrapper: ResponseWrapper<out ArticleDetailModel?>?)
           {
               responseWrapperMutableLiveData.removeObserver(this)
               if(articleWrapper is ResponseWrapper.Success<*>)
               {
                   updateArticle((articleWrapper.data as ArticleDetailModel).articleDetail)
                   initArticleViews()

               }
               else
               {
                   handleResponseError(articleWrapper,true)
                   closeScreen()

               }
           }
       })
       CommunityApiManager.fetchArticleDetailById(articleId, responseWrapperMutableLiveData)
   }

}
