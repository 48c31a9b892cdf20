/*
 * A RelativeLayout that shows a paged list of archived job applications, with pull-to-refresh and
 * load-more on scroll. After inflation it binds its own children and wires the adapter and the
 * refresh and scroll listeners. It asks for pages only through paginationListener.onNextPage,
 * which the owner must set. The owner then calls startLoading, setApplications and stopLoading.
 * The nextPageApiCalled flag is set in startLoading and cleared in stopLoading, so only one
 * request runs at a time; a null nextIndex ends paging.
 */
package com.valvarex.hunted.home.applications.archive

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ApplicationArchiveFragmentBinding
import com.valvarex.hunted.home.applications.ApplicationAdapter
import com.valvarex.hunted.home.applications.model.JobApplication
import com.valvarex.hunted.home.applications.view_models.ApplicationHeaderViewModel
import com.valvarex.hunted.home.applications.view_models.ApplicationJobViewModel
import com.valvarex.hunted.home.applications.view_models.SmartApplicationJobViewModel
import com.valvarex.hunted.ui.BaseRecyclerView

class ApplicationArchiveContentLayout @JvmOverloads constructor(
  context: Context?,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(
  context,
  attrs,
  defStyleAttr
) {
  private lateinit var binding: ApplicationArchiveFragmentBinding
  /**
   * Both the refresh and the scroll paths check isInitialized first, so until the owner assigns
   * this no page is ever requested.
   */
  lateinit var paginationListener: BaseRecyclerView.PaginationListener
  lateinit var applicationAdapter: ApplicationAdapter
  /**
   * Holds the page to ask for next, starting at 0; null means there are no more pages, and the
   * scroll listener then stops asking.
   */
  var nextIndex: Int? = 0

  private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
    refreshContent()
  }

  private fun resetPagination() {
    // Runs only when page 0 starts loading, so a refresh drops the old rows before the first page
    // comes back.
    nextIndex = 0
    applicationAdapter.clearItems()
  }

  private fun setupViews() {
    applicationAdapter = ApplicationAdapter(context)
    binding.recyclerView.setupAdapter(applicationAdapter, false)
    binding.swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
    binding.swipeRefreshLayout.setColorSchemeResources(R.color.refresh_indicator)
    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A page is requested only when three things hold: the list is within 5 of its end, a next
        // index exists and no request is marked in flight. For example, with nextIndex 2 and
        // nothing loading, a scroll near the bottom sends "2".
        if (binding.recyclerView.isNearEnd(5) && nextIndex != null) {
          if (!binding.recyclerView.nextPageApiCalled) {
            if (this@ApplicationArchiveContentLayout::paginationListener.isInitialized) {
              paginationListener.onNextPage((nextIndex ?: "0").toString())
            }
          }
        }
      }
    })
  }

  /**
   * The swipe indicator replaces the progress bar. This asks for page "0" so the list reloads
   * from the start.
   */
  private fun refreshContent() {
    binding.swipeRefreshLayout.isRefreshing = true
    binding.progressBar.visibility = GONE
    if (::paginationListener.isInitialized) {
      paginationListener.onNextPage("0")
    }
  }

  /**
   * Turns each application into a row view model by its applicationType. Three types become job
   * rows, headers become header rows, smart applications carry their feedback, and
   * "APPLICATION_COUNT" or any unlisted type adds no row. The list is typed Any because the
   * adapter mixes these row kinds.
   */
  fun setApplications(applications: List<JobApplication>) {
    val applicationViewModels = ArrayList<Any>()
    applications.forEach {
      when (it.applicationType) {
        "EXPIRED_APPLICATION", "ORGANIC_APPLICATION", "FEEDBACK_LOOP_APPLICATION" -> applicationViewModels.add(
          ApplicationJobViewModel(it)
        )

        "APPLICATION_HEADER" -> {
          if (!shouldSkipHeader(it.header)) {
            applicationViewModels.add(ApplicationHeaderViewModel(it.header!!))
          }
        }

        "SMART_APPLICATION" -> applicationViewModels.add(
          SmartApplicationJobViewModel(
            it,
            it.applicationFeedback
          )
        )
        "APPLICATION_COUNT" -> {}
      }
    }

    applicationAdapter.setItems(applicationViewModels)
  }

  private fun shouldSkipHeader(header: String?): Boolean {
    return false
  }

  fun startLoading(pageIndex: Int) {
    // Marks a request as in flight, so onScrolled sends nothing more until stopLoading clears the
    // flag.
    binding.recyclerView.nextPageApiCalled = true
    // The centre progress bar shows only when the swipe indicator is not already spinning, so the
    // two never show together.
    if (!binding.swipeRefreshLayout.isRefreshing) {
      binding.progressBar.visibility = VISIBLE
    }

    // Page 0 is a fresh load, so nextIndex goes back to 0 and the shown rows are cleared.
    if (pageIndex == 0) {
      resetPagination()
    }
  }

  fun stopLoading() {
    binding.recyclerView.nextPageApiCalled = false
    binding.swipeRefreshLayout.isRefreshing = false
    binding.progressBar.visibility = GONE
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Binds to this view itself once its children exist; setupViews uses binding, so it must come
    // after this line.
    binding = ApplicationArchiveFragmentBinding.bind(this)
    setupViews()
  }
}
