/*
 * Backs the applications tab: it builds the list adapter, maps server JobApplication records to
 * row view models, and drives paged loading. Scrolling near the end or swiping to refresh asks
 * paginationListener for the next page index. The caller brackets each load with onLoadStarted and
 * onLoadFinished, which toggle the recycler's nextPageApiCalled flag and the spinners. Results
 * then arrive through updateApplications, which appends rows. Every lateinit field is set during
 * onFinishInflate, so no method may run before inflation.
 */
package com.valvarex.hunted.home.applications.application_tab.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ApplicationContentLayoutBinding
import com.valvarex.hunted.home.applications.ApplicationAdapter
import com.valvarex.hunted.home.applications.model.JobApplication
import com.valvarex.hunted.home.applications.view_models.ApplicationHeaderViewModel
import com.valvarex.hunted.home.applications.view_models.ApplicationJobViewModel
import com.valvarex.hunted.home.applications.view_models.SmartApplicationJobViewModel
import com.valvarex.hunted.ui.BaseRecyclerView
import com.valvarex.hunted.util.AndroidHelper

class ApplicationContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Next page offset sent to paginationListener; while it is null the scroll listener requests
     * nothing, and resetPagination puts it back to 0.
     */
    var nextIndex: Int? = 0
    lateinit var applicationContentLayoutBinding: ApplicationContentLayoutBinding
    lateinit var applicationAdapter: ApplicationAdapter
    var applicationCountModel: JobApplication? = null
    /**
     * Set by the host; the code checks isInitialized before each use, so if it is never set no
     * page is ever requested.
     */
    lateinit var paginationListener: BaseRecyclerView.PaginationListener

    private val refreshListener = SwipeRefreshLayout.OnRefreshListener { onSwipeRefresh() }

    private fun resetPagination() {
        nextIndex = 0
        applicationAdapter.clearItems()
    }

    private fun initViews() {
        applicationAdapter = ApplicationAdapter(context)
        applicationContentLayoutBinding.recyclerView.setupAdapter(applicationAdapter, false)
        applicationContentLayoutBinding.swipeRefreshLayout.setOnRefreshListener(refreshListener)
        applicationContentLayoutBinding.swipeRefreshLayout.setColorSchemeResources(R.color.d)

        applicationContentLayoutBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires only when within 5 items of the end, more pages may remain, and no request
                // is pending; for example nextIndex 20 sends "20".
                if (applicationContentLayoutBinding.recyclerView.isNearEnd(5) &&
                    nextIndex != null && !applicationContentLayoutBinding.recyclerView.nextPageApiCalled
                ) {
                    if (this@ApplicationContentLayout::paginationListener.isInitialized) {
                        paginationListener.onNextPage((nextIndex ?: "0").toString())
                    }
                }
            }
        })
    }

    private fun onSwipeRefresh() {
        applicationContentLayoutBinding.swipeRefreshLayout.setRefreshing(true)
        // The swipe spinner already shows, so the centred progress bar is hidden to avoid two
        // indicators.
        applicationContentLayoutBinding.progressBar.setVisibility(View.GONE)
        // Clears rows and restarts at 0, so the request below always asks for page "0".
        resetPagination()
        if (this::paginationListener.isInitialized) {
            paginationListener.onNextPage((nextIndex ?: "0").toString())
        }
    }

    /**
     * Appends to the current rows rather than replacing them; clearing happens only through
     * resetPagination.
     */
    fun updateApplications(applications: List<JobApplication>) {
        val list: MutableList<ApplicationTypeInterface> = ArrayList()
        for (model in applications) {
            // Records with no type are skipped.
            val type = model.applicationType ?: continue

            when (type) {
                "APPLICATION_HEADER" -> list.add(
                    ApplicationHeaderViewModel(
                        model.header!!
                    )
                )

                "SMART_APPLICATION" -> {
                    val feedback =
                        if (model.applicationFeedback != null) model.applicationFeedback ?: "NONE" else "NONE"
                    list.add(
                        SmartApplicationJobViewModel(
                            model,
                            feedback
                        )
                    )
                }

                "ORGANIC_APPLICATION", "EXPIRED_APPLICATION", "FEEDBACK_LOOP_APPLICATION" -> list.add(
                    ApplicationJobViewModel(model)
                )

                "APPLICATION_COUNT" -> applicationCountModel = model
                else -> {}
            }
        }

        applicationAdapter.addItems(list)
    }

    suspend fun shouldShowFeedbackDialog(): Boolean {
        val secure = AndroidHelper.getSecurePreferences()
        // Same preference key that ApplicationManager.showSmartApplicationFeedbackDialog sets, so
        // once that dialog has been shown this always returns false.
        val hasShown = secure.getBooleanKey("feedbackDialogHasShown", false)

        if (!hasShown && applicationCountModel != null && applicationCountModel?.smartApply == true) {
            var foundSmartApplication = false
            var dislikeCount = 0

            // Counts dislikes within the first run of smart applications in the list
            for (item in applicationAdapter.getItems()) {
                if (item is SmartApplicationJobViewModel) {
                    foundSmartApplication = true
                    // Case-sensitive match; throws if a smart row has no selection. For rows
                    // header, DISLIKE, LIKE, DISLIKE, DISLIKE, job, DISLIKE the loop counts 3 and
                    // stops at job, giving true.
                    if (item.selection!!.contains("DISLIKE", ignoreCase = false)) {
                        dislikeCount++
                    }
                } else if (foundSmartApplication) {
                    break
                }
            }
            return dislikeCount >= 3
        }
        return false
    }

    fun onLoadStarted(start: Int) {
        // Stays true until onLoadFinished, which blocks duplicate scroll-triggered requests in
        // between.
        applicationContentLayoutBinding.recyclerView.nextPageApiCalled = true
        if (!applicationContentLayoutBinding.swipeRefreshLayout.isRefreshing) {
            // The centred bar shows only for a first-page load that the swipe gesture did not
            // start.
            if (start == 0) {
                applicationContentLayoutBinding.progressBar.setVisibility(View.VISIBLE)
            }
        }
        if (start == 0) {
            // A load from 0 replaces the list, so the old rows are cleared before results arrive.
            resetPagination()
        }
    }

    fun onLoadFinished() {
        applicationContentLayoutBinding.recyclerView.nextPageApiCalled = false
        applicationContentLayoutBinding.swipeRefreshLayout.setRefreshing(false)
        applicationContentLayoutBinding.progressBar.setVisibility(View.GONE)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding happens here, after the XML children exist; initViews depends on it.
        applicationContentLayoutBinding = ApplicationContentLayoutBinding.bind(this)
        initViews()
    }

    fun refreshItem(position: Int) {
        // Rebinds only that row, for example after its data changed in place.
        applicationAdapter.notifyItemChanged(position)
    }

}
