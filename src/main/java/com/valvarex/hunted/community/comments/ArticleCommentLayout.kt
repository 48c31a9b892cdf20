/*
 * Hosts an article's comment list as a custom RelativeLayout that the host drives through its
 * public methods. onFinishInflate must run first, since it creates the adapter and view binding
 * that every other method uses. setComments replaces the list and bindComments appends to it. The
 * scroll listener asks the host for more comments while isLoadingComment is false; the host sets
 * that flag, and bindComments and showEmptyComments clear it. bindArticleViewModel fills in the
 * header count and the post-button text.
 */
package com.valvarex.hunted.community.comments

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.R
import com.valvarex.hunted.community.article_detail.ArticleCommentViewModel
import com.valvarex.hunted.community.article_detail.CommentsAdapter
import com.valvarex.hunted.community.model.CommentsModel
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel
import com.valvarex.hunted.databinding.ArticleCommentsActivityLayoutBinding
import com.valvarex.hunted.ui.ItemClickListener
import com.valvarex.hunted.util.Logger

class ArticleCommentLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Both lateinit fields are set in onFinishInflate, so any call before inflation finishes
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ArticleCommentsActivityLayoutBinding
    private lateinit var commentsAdapter: CommentsAdapter

    /**
     * Stops the scroll listener from firing the load callback again while a page is still pending.
     */
    var isLoadingComment = false

    private fun setButtonTextBasedOnCommentCount(text: String) {
        binding.button.text = text
        binding.button.visibility = VISIBLE
    }

    /**
     * A count of 0 shows the no-comments text and the first-comment prompt; a count of 3 passes 3
     * as both the plural quantity and the format argument.
     */
    private fun setCommentCountAndPostButtonText(count: Int) {
        if (count == 0) {
            binding.textView.text = context.resources.getString(R.string.no_comments)
            val text = context.getString(R.string.be_the_first_to_comment)
            setButtonTextBasedOnCommentCount(text)
        } else {
            binding.textView.text = context.resources.getQuantityString(R.plurals.comments_count, count, count)
            val text = context.getString(R.string.leave_a_comment)
            setButtonTextBasedOnCommentCount(text)
        }
    }

    /**
     * An unchecked cast of the adapter's items, read fresh on each access.
     */
    val userCommentList: List<ArticleCommentViewModel> get() = commentsAdapter.items as List<ArticleCommentViewModel>

    /**
     * Appends to the existing items rather than replacing them, then clears the loading flag so
     * scrolling can request the next page.
     */
    fun bindComments(list: List<ArticleCommentViewModel>, itemClickListener: ItemClickListener<CommentsModel.UserCommentsModel, CommentsAdapter.TypeClicked>) {
        commentsAdapter.addItems(list)
        isLoadingComment = false
        commentsAdapter.itemClickListener = itemClickListener
    }

    fun setOnBackPressListener(onBackPress: () -> Unit) {
        binding.backArrowToolbar.button.setOnClickListener { onBackPress.invoke() }
    }

    fun showEmptyComments() {
        binding.progressBar.visibility = VISIBLE
        isLoadingComment = false
        commentsAdapter.clearItems()
    }

    /**
     * onScrolled can fire many times for one gesture, so the callback repeats until the host sets
     * isLoadingComment to true.
     */
    fun setOnCommentsListScrollListener(onCommentsListScroll: () -> Unit) {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isLoadingComment) {
                    if (binding.recyclerView.isNearEnd(5)) {
                        onCommentsListScroll.invoke()
                    }
                }
            }
        })
    }

    fun setOnLeaveCommentClickListener(onLeaveCommentClick: () -> Unit) {
        binding.button.setOnClickListener { onLeaveCommentClick.invoke() }
    }

    /**
     * Replaces all items; an empty list also shows the progress bar, which bindArticleViewModel
     * hides.
     */
    fun setComments(list: List<ArticleCommentViewModel>) {
        if (list.isEmpty())
            binding.progressBar.visibility = VISIBLE

        commentsAdapter.setItems(list)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // By onFinishInflate the children exist, so bind(this) can find the views inside this
        // layout.
        commentsAdapter = CommentsAdapter(context)
        binding = ArticleCommentsActivityLayoutBinding.bind(this)
        val recyclerView = binding.recyclerView
        recyclerView.adapter = commentsAdapter
        binding.backArrowToolbar.titleLayout.applyBackArrowColors()
    }

    fun bindArticleViewModel(articleViewModel: ArticlesViewModel) {
        binding.progressBar.visibility = GONE
        // Reads the adapter's item count at call time, so the title visibility depends on whether
        // setComments or bindComments ran first.
        binding.titleView.visibility = if (commentsAdapter.itemCount == 0) VISIBLE else GONE
        setCommentCountAndPostButtonText(articleViewModel.count)
    }

    fun scrollToComment(position: Int) {
        // post defers the scroll until the pending layout pass, and any exception is logged
        // instead of thrown.
        binding.recyclerView.post{
            try {
                // With 10 comments, position 12 meets 12 >= 12 and scrolls to 14, while position 5
                // scrolls to 6.
                val element = position + if (position >= userCommentList.size + 2) 2 else 1
                binding.recyclerView.scrollToPosition(element)
            }catch (e: Exception){
                Logger.logError(e.message)
            }
        }
    }
}
