/*
 * Article detail screen layout that binds its views once inflated and gives the hosting activity
 * methods to set the toolbar title, wire click callbacks and refresh the like and save icons.
 * bindIntentData loads the article page only when its id differs from the page already shown. It
 * then installs a client that toggles the spinner during loads. When a finished page's id is
 * numeric and new, the client asks the activity to fetch that article, so links inside the page
 * update the screen.
 */
package com.valvarex.hunted.community.article_detail

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.community.helpers.CommunityGuiHelper
import com.valvarex.hunted.community.model.BaseIntentDataModel
import com.valvarex.hunted.databinding.ArticleDetailActivityLayoutBinding
import com.valvarex.hunted.util.JobSeekerSingleton

class ArticleCustomLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ArticleDetailActivityLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every other method uses binding, so calling one before inflation finishes throws
        // UninitializedPropertyAccessException.
        binding = ArticleDetailActivityLayoutBinding.bind(this)
    }

    fun setToolBarTileName(intent: Intent) {
        // Flags are checked in order, so an intent carrying both the email and the notification
        // flag gets the email title.
        val title = when {
            intent.getBooleanExtra("redirect_from_email_activity", false) ->
                context.getString(R.string.A1)
            intent.getBooleanExtra("redirect_from_notification", false) ->
                context.getString(R.string.x)
            else ->
                context.getString(R.string.D)
        }
        binding.button.text = title
    }

    fun bindIntentData(
        articleDetailActivity: ArticleExtendedCardActivity?,
        intentModel: BaseIntentDataModel
    ) {
        updateLikeIcon(intentModel.articleViewModel?.article?.hasUserCommentedOnPost ?: false)
        updateSaveIcon(intentModel.articleViewModel?.isReported ?: false)

        // substringAfter returns the whole URL when it lacks id=, and a null URL before any load
        // never matches a non-null article id, so the first call loads whenever the article has an
        // id.
        val currentUrl = binding.webView.url?.substringAfter("id=")
        val articleId = intentModel.articleViewModel?.article?.id

        // Reload only if a different article is requested
        if (currentUrl != articleId) {
            // The description is loaded as the URL, and a null view model or description throws
            // here.
            binding.webView.loadUrl(intentModel.articleViewModel!!.description!!)
        }

        // Each call replaces the previous client.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE

                val detectedId = url.substringAfter("id=")
                intentModel.articleViewModel?.let { viewModel ->
                    if (viewModel.isNumericId(detectedId)) {
                        binding.linearLayout.visibility = View.VISIBLE
                        // Load the details of the newly opened article
                        if (detectedId != viewModel.article.id) {
                            // For example, tapping a link to id=42 while article 17 is shown asks
                            // the activity to fetch article 42.
                            articleDetailActivity?.getArticleDetail(detectedId)
                        }
                    } else {
                        binding.linearLayout.visibility = View.GONE
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                binding.progressBar.visibility = View.VISIBLE
                binding.webView.visibility = View.GONE
                // Returning the default lets the WebView load the link itself, and the content
                // stays hidden until onPageFinished shows it again.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    fun setArticleLikeClickListener(onArticleLikeClick: () -> Unit) {
        binding.secondaryImageView.setOnClickListener { onArticleLikeClick() }
    }

    fun setShowArticleCommentsListener(onShowArticleComments: () -> Unit) {
        binding.imageView.setOnClickListener { onShowArticleComments() }
    }

    fun setBackButtonClickListener(onBackButtonClick: () -> Unit) {
        binding.button.setOnClickListener { onBackButtonClick() }
    }

    fun updateLikeIcon(isUserliked: Boolean) {
        val drawable = CommunityGuiHelper.getIconDrawable(isUserliked)
        binding.imageView.apply {
            setImageDrawable(drawable)
            // A missing job seeker counts as not a guest, so the icon stays visible.
            visibility =
                if (JobSeekerSingleton.getJobSeeker()?.isGuestJobSeeker() == true) View.GONE else View.VISIBLE
        }
    }

    fun updateSaveIcon(isSaved : Boolean) {
        binding.secondaryImageView.apply {
        setImageDrawable(CommunityGuiHelper.getDrawable(isSaved))
                // A saved item can't be clicked again, so the save callback fires only while
                // unsaved.
                isClickable = !isSaved
            visibility =
                if (JobSeekerSingleton.getJobSeeker()?.isGuestJobSeeker() == true) View.GONE else View.VISIBLE
        }
    }

    }
