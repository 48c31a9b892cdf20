/*
 * A RecyclerView that keeps its own adapter reference and a LinearLayoutManager, and offers
 * scroll, reverse-layout and near-end helpers over them. onFinishInflate installs a vertical
 * manager. An instance that is not inflated from XML has no manager until
 * setHorizontalLayoutManager runs, and the helpers that cast recyclerLayoutManager throw until
 * then.
 */
package com.valvarex.hunted.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.chatbot.listeners.BaseSimpleItemAnimator

open class BaseRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
)
    : RecyclerView(context, attrs, defStyleAttr) {
    interface PaginationListener {
        fun onNextPage(pageToken: String)
    }
    var mAdapter: Adapter<*>? = null
    var recyclerLayoutManager: LayoutManager? = null
    var nextPageApiCalled: Boolean = false
    /**
     * Compares the last visible position with the item count. With 20 items and threshold 3, it
     * returns true once position 16 or later is visible.
     */
    fun isNearEnd(threshold: Int): Boolean {
        val linearLayoutManager = (recyclerLayoutManager as LinearLayoutManager?)!!
        val last = linearLayoutManager.findLastVisibleItemPosition()
        // Reads RecyclerView.adapter rather than mAdapter, so it works for an adapter attached by
        // any route but throws if none is set.
        return last >=  (adapter!!.itemCount - 1) - threshold
    }

    /**
     * Replaces layoutManager and recyclerLayoutManager, so the helpers below use the horizontal
     * manager.
     */
    fun setHorizontalLayoutManager(){
        recyclerLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        layoutManager = recyclerLayoutManager
    }

    fun setupAdapter(adapter: Adapter<*>?, isReverseLayoutEnabled: Boolean) {
        mAdapter = adapter
        // setHasStableIds throws once the adapter has observers, so it must come before the
        // assignment to this.adapter below.
        adapter!!.setHasStableIds(true)
        setHasFixedSize(true)
        setRecyclerViewLayoutManager(isReverseLayoutEnabled)
        isNestedScrollingEnabled = false
        this.adapter = mAdapter
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        recyclerLayoutManager = LinearLayoutManager(context)
        (recyclerLayoutManager as LinearLayoutManager).orientation = LinearLayoutManager.VERTICAL
        layoutManager = recyclerLayoutManager
        isNestedScrollingEnabled = false
    }

    fun setBaseSimpleItemAnimator(animator: BaseSimpleItemAnimator) {
        // The animator receives mAdapter, which is null until setupAdapter runs, so call
        // setupAdapter first.
        animator.setAdapter(mAdapter)
        itemAnimator = animator
    }

    private fun setRecyclerViewLayoutManager(isReverseLayoutEnabled: Boolean) {
        val linearLayoutManager = (recyclerLayoutManager as LinearLayoutManager?)!!
        linearLayoutManager.reverseLayout = isReverseLayoutEnabled
    }

    fun scrollToPositionWithOffset(position: Int) {
        val linearLayoutManager = (recyclerLayoutManager as LinearLayoutManager?)!!
        // Places the target item 20 pixels from the start edge.
        linearLayoutManager.scrollToPositionWithOffset(position, 20)
    }

    fun scrollToLastItem() {
        smoothScrollToPosition(mAdapter!!.itemCount)
    }

    fun getVisibleItemPosition(): Int {
        return (recyclerLayoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
    }
}
