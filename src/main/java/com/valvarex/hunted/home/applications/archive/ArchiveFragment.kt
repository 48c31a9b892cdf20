/*
 * Loads expired applications page by page from JobApiManager and feeds them into the layout bound
 * as withViewBinding. The layout's paginationListener calls back into callExpiredApplication with
 * a page index string. Each call starts the layout's loading state, and the response callback
 * stops it, stores the next index and hands over the rows. An empty or failed first page, or a
 * guest job seeker, swaps the list for a NoResultFragment.
 */
package com.valvarex.hunted.home.applications.archive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ApplicationArchiveFragmentBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.fragment.NoResultFragment
import com.valvarex.hunted.home.applications.model.ApplicationListResponse
import com.valvarex.hunted.helpers.ShowNoResultHelper
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.ui.BaseRecyclerView
import com.valvarex.hunted.util.JobSeekerSingleton

class ArchiveFragment : BaseFragment() {

  private lateinit var binding: ApplicationArchiveFragmentBinding
  /**
   * It is handed to the layout in onViewCreated. Its extra stopLoading member can be reached only
   * through this field, because the object's type is anonymous.
   */
  private val paginationListener = object : BaseRecyclerView.PaginationListener {
    override fun onNextPage(pageIndex: String) {
      pageIndex?.let { callExpiredApplication(it) }
    }

    fun stopLoading() {
      binding.withViewBinding.stopLoading()
    }
  }

  /**
   * pageIndex must be a decimal integer string, since toInt throws on anything else.
   */
  private fun callExpiredApplication(pageIndex: String) {
    binding.withViewBinding.startLoading(pageIndex.toInt())
    JobApiManager.getExpiredApplicationList(
      pageIndex.toInt(),
      this
    ) { response ->
      refreshActivityBar()
      // The loading state is cleared before the result is checked, so success and failure both
      // unlock further paging.
      paginationListener.stopLoading()
      if (response is ResponseWrapper.Success<*>) {
        val data = response.data as ApplicationListResponse
        // The next index is stored before the rows are added; a null next stops later scroll
        // requests.
        binding.withViewBinding.nextIndex = data.applicationInfo.next
        if (data.applicationInfo?.applications?.isNotEmpty() == true) {
          data.applicationInfo?.applications?.let { applications ->
            binding.withViewBinding.setApplications(applications)
          }
        } else {
          // An empty later page leaves the rows already shown, while an empty page 0 shows the
          // empty screen.
          if (pageIndex.equals("0", ignoreCase = true)) {
            postNoResults()
          }
        }
      } else if (pageIndex.equals("0", ignoreCase = true)) {
        // Only a failed first page shows the empty screen; a later page keeps the rows shown.
        postNoResults()
      }
    }
  }

  private fun postNoResults() {
    // Posting to the root view's queue makes the fragment swap run after the current callback
    // returns.
    binding.root.post { showNoResults() }
  }

  private fun showNoResults() {
    val fragment = NoResultFragment()
    fragment.arguments =
      ShowNoResultHelper.createResultBundle(
        ShowNoResultHelper.ShowNoResultType.EMPTY_APPLICATION_ARCHIVE_PAGE,
        false
      )
    // The list is hidden and frameLayout shown before NoResultFragment is added to
    // no_result_container.
    binding.swipeRefreshLayout.visibility = View.GONE
    binding.frameLayout.visibility = View.VISIBLE
    addFragment(
      activity as FragmentActivity,
      R.id.no_result_container,
      fragment,
      false
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ApplicationArchiveFragmentBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // Guests get the empty screen on every resume; onViewCreated sends them no request.
    JobSeekerSingleton.getJobSeeker()?.let {
      if (it.isGuestJobSeeker()) {
        postNoResults()
        refreshActivityBar()
        paginationListener.stopLoading()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.withViewBinding.paginationListener = paginationListener
    // The check uses != true, so a missing job seeker, as well as a non-guest, still loads page 0.
    if (JobSeekerSingleton.getJobSeeker()?.isGuestJobSeeker() != true) {
      callExpiredApplication("0")
    }
  }

  companion object {
    fun newInstance() = ArchiveFragment()
  }

  override fun getScreenName(): String = "archive_applications"
}
