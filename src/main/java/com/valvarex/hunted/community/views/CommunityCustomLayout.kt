/*
 * Shows a swipe-to-refresh RecyclerView of articles, wired up in onFinishInflate, and reports
 * refresh, load-more and item actions to an OnActionOnList host. The host must call
 * setOnActionOnListInterface after inflation and before any refresh, scroll or row creation,
 * because the listener is lateinit. An isLoading flag controls paging: while it is false, every
 * scroll event near the end calls onLoadMore again. Refresh clears the flag through resetLoading,
 * and the host sets it through setIsLoading or setLoading. setData shows the list and passes new
 * items to the adapter; showEmptyView reveals the empty text only when the adapter holds nothing.
 */
package com.valvarex.hunted.community.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel
import com.valvarex.hunted.databinding.CommunityFragmentLayoutBinding
import com.valvarex.hunted.util.Logger

class CommunityCustomLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    interface OnActionOnList {
        fun onItemAction(articleViewModel: ArticlesViewModel?, position: Int)
        fun onRefresh()
        fun onLoadMore()
    }

    private lateinit var binding: CommunityFragmentLayoutBinding
    private lateinit var mCommunityAdapter: CommunityAdapter
    private var items: ArrayList<ArticlesViewModel> = ArrayList()
    private lateinit var onActionsOnList: OnActionOnList
    private var isLoading = false
    private fun findPosition(upDatedArticle: ArticlesViewModel): Int {
        // Finds an adapter item by matching article.id against the updated item's link, which
        // returns its article.id. The first match wins. Returns -1 when nothing matches or the
        // adapter list is null.
        val articleList: List<ArticlesViewModel>? = mCommunityAdapter.items as List<ArticlesViewModel>?
        var articlePosition = -1
        if (articleList != null)
            for (i in articleList.indices) {
                if (articleList[i].article.id == upDatedArticle.link) {
                    articlePosition = i
                    Logger.logDebug("9999 articlePosition through loop list at $i}")
                    break
                }
            }
        return articlePosition
    }

    private fun showList() {
        binding.refreshLayout.isRefreshing = false
        binding.progressBar.visibility = GONE
        binding.recyclerView.visibility = VISIBLE
        binding.emptyText.visibility = GONE
    }


    private val refreshListener: SwipeRefreshLayout.OnRefreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            // The refresh spinner stays on until showList turns it off, which happens when setData
            // delivers data.
            binding.refreshLayout.isRefreshing = true
            binding.progressBar.visibility = GONE

            // Clears the adapter items and the loading flag before asking the host for fresh data.
            resetLoading()
            onActionsOnList.onRefresh()
        }

    fun resetLoading() {
        isLoading = false
        mCommunityAdapter.clearItems()
    }

    fun updateItem(item: ArticlesViewModel) {
        val position: Int = findPosition(item)
        // An item that is not in the list is silently ignored.
        if (position >= 0) mCommunityAdapter.updateItem(item, position)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CommunityFragmentLayoutBinding.bind(this)
        binding.refreshLayout.setOnRefreshListener(this.refreshListener)
        binding.refreshLayout.setColorSchemeResources(R.color.refresh_indicator)
        mCommunityAdapter = CommunityAdapter(context!!, items)
        binding.recyclerView.adapter = mCommunityAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isLoading()) {
                    // Checked on every onScrolled callback, so onLoadMore can fire many times
                    // until the host sets isLoading to true.
                    if (binding.recyclerView.isNearEnd(5)) {
                        onActionsOnList.onLoadMore()
                    }
                }
            }
        })
    }

    fun setData(list: List<ArticlesViewModel>) {
        // Turns off the spinners and the empty text before handing the list to the adapter.
        showList()
        mCommunityAdapter.addItems(list)
    }

    fun setOnActionOnListInterface(onActionOnList: OnActionOnList) {
        this.onActionsOnList = onActionOnList
        // Also passed to the adapter, so only view holders created after this call receive the
        // listener.
        mCommunityAdapter.setActionListener(this.onActionsOnList)
    }

    fun hideProgress() {
        binding.progressBar.visibility = GONE
    }

    fun isLoading(): Boolean {
        return isLoading
    }

    fun setIsLoading(loading: Boolean) {
        isLoading = loading
    }

    fun showEmptyView() {
        // Does nothing when items exist, and never hides the empty text once it is shown.
        if (mCommunityAdapter.itemCount == 0)
            binding.emptyText.visibility = VISIBLE

    }

    /**
     * Has the same effect as setIsLoading.
     */
    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

}
