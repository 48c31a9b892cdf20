/*
 * Wraps a RecyclerView of job cards around a JobTypeAdapter and gives callers helpers to install
 * that adapter, refresh, filter, clear, bookmark and remove its items. setUpAdapter must run
 * first: until then jobAdapter is null, so most helpers silently do nothing and removeJobAt
 * throws. Scroll and swipe handling are supplied by the caller as lambdas. Filtered and cleared
 * item lists are posted to the view's message queue, so they replace the adapter items on a later
 * UI loop pass rather than immediately.
 */
package com.valvarex.hunted.home.find_job

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.home.JobTypeAdapter
import com.valvarex.hunted.home.view_models.JobCardViewModel
import com.valvarex.hunted.ui.BaseRecyclerView
import com.valvarex.hunted.ui.SwipeRecyclerViewCallback
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import kotlin.jvm.JvmOverloads

class JobRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): BaseRecyclerView(context, attrs, defStyle){

    var jobAdapter : JobTypeAdapter? = null
    /**
     * Zeroed by setUpAdapter and resetAdapter and not read in this class.
     */
    var calculateDistanceFromPosition = 0
    /**
     * Assigned in setUpAdapter by casting the activity, so a null activity or one that is not a
     * LifecycleOwner makes that cast throw.
     */
    lateinit var viewLifecycleOwner : LifecycleOwner

    private fun updateAdapterItems(adapter: JobTypeAdapter, items: ArrayList<JobCardViewModel?>) {
        adapter.setItems(items)
    }

    private fun clearAdapterItems(adapter: JobTypeAdapter) {
        adapter.setItems(arrayListOf<JobCardViewModel?>())
    }

    fun addScrollListenerToJobList(onListScrolled: () -> Unit, onStateChangedToIdle: () -> Unit) {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires once per transition to idle, such as when a fling settles, while
                // onListScrolled below fires on every scroll delta.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onStateChangedToIdle()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onListScrolled()
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    fun addSwipeListener(onViewSwiped: (RecyclerView.ViewHolder, Boolean) -> Unit) {
        val swipeCallback = SwipeRecyclerViewCallback()
        // The helper is created before the listener so the listener can call startDrag on it.
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        swipeCallback.swipeListener = object : SwipeRecyclerViewCallback.OnSwipeListener {
            override fun onSwipe(viewHolder: RecyclerView.ViewHolder, isSwipedLeft: Boolean) {
                itemTouchHelper.startDrag(viewHolder)
                onViewSwiped(viewHolder, isSwipedLeft)
            }
        }
        // Attached only after the listener is set, so the first swipe already reaches
        // onViewSwiped.
        itemTouchHelper.attachToRecyclerView(this)
    }

    fun resetAdapter() {
        jobAdapter?.clearItems()
        scrollTo(0,0)
        calculateDistanceFromPosition = 0
        // Reassigning the same adapter makes the RecyclerView drop and rebind its views.
        adapter = jobAdapter
    }

    fun setUpAdapter(activity: Activity?,listOfJobs: ArrayList<JobCardViewModel?>) {
        jobAdapter = JobTypeAdapter(activity, listOfJobs)
        viewLifecycleOwner = activity as LifecycleOwner
        calculateDistanceFromPosition = 0
        jobAdapter?.apply {
            jobSeeker = JobSeekerSingleton.getJobSeeker()
            // Set before the adapter is attached on the next line, because an adapter with
            // registered observers rejects a change to stable IDs.
            setHasStableIds(true)
            adapter = this
        }
    }

    fun updateJobAtPosition(listOfJobs: ArrayList<JobCardViewModel?>, shouldDelete: Boolean, clickedPosition: Int, isBookMarked: Boolean) {
        if (shouldDelete) {
            // The position must be within listOfJobs, otherwise removeAt throws; the whole list is
            // then rebound.
            listOfJobs.removeAt(clickedPosition)
            jobAdapter?.notifyDataSetChanged()
        } else {
            // Throws if the entry at this position is null.
            listOfJobs[clickedPosition]!!.job.showBookmark = isBookMarked
            jobAdapter?.notifyDataSetChanged()
        }
    }

    fun removeJobAt(clickedPosition: Int): Int{
        // Returns the count after removal: with 5 items, position 2 returns 4, while position 7
        // fails the check and returns 5.
        var updatedItemCount = jobAdapter!!.itemCount
        jobAdapter?.apply {
            if (clickedPosition < this.itemCount) {
                removeItem(clickedPosition)
                --updatedItemCount
            }
        }
        return updatedItemCount
    }

    fun updateJobsExcludingHeaders(listOfJobs: ArrayList<JobCardViewModel?>) {
        try {
            jobAdapter?.let { adapter ->
                val filteredJobs = arrayListOf<JobCardViewModel?>().apply {
                    listOfJobs.forEach {
                        // Null entries make both checks false, so they are kept in the filtered
                        // list.
                        val isNoResultScreen = it?.job?.isNoResultScreen() == true
                        if (isNoResultScreen.not()) {
                            val isTotalResultHeader = it?.job?.isTotalResultHeader() == true
                            if (isTotalResultHeader.not()) {
                                add(it)
                            }
                        }
                    }
                }
                // Only errors raised while building the list reach the catch below, because the
                // posted update runs later.
                post {
                    updateAdapterItems(adapter, filteredJobs)
                }
            }
        } catch (exp: Exception) {
            Logger.logError(exp.message)
        }
    }

    fun clearJobsIfRequested(shouldClearAll: Boolean, listOfJobs: ArrayList<JobCardViewModel?>) {
        if (shouldClearAll) {
            try {
                jobAdapter?.let { adapter ->
                    post {
                        clearAdapterItems(adapter)
                    }
                }
            } catch (_: Exception) {}
        }
    }

    fun setBookmarkAt(position: Int, isBookmarked: Boolean) {
        jobAdapter?.let {
            if (position < it.itemCount) {
                (it.items[position] as JobCardViewModel?)?.job?.showBookmark = isBookmarked
                it.notifyItemChanged(position)
            }
        }
    }

}
