/*
 * Shows a paged, swipe-to-refresh list of smart applications above a description panel that has a
 * toggle. When inflation finishes, it binds its views, creates the adapter and wires up scrolling
 * and refresh; the methods that touch the binding or adapter throw before then. Paging is a
 * handshake with the owner: scrolling near the end, or a refresh, asks paginationListener for the
 * page at nextIndex. The owner must bracket each request with beginPageLoad and endPageLoad, and
 * must advance nextIndex itself.
 */
package com.valvarex.hunted.home.applications.smart_apply

import android.content.Context
import android.util.AttributeSet
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.SmartApplicationContentLayoutBinding
import com.valvarex.hunted.home.applications.ApplicationAdapter
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationTypeInterface
import com.valvarex.hunted.home.applications.smart_apply.model.SmartApplication
import com.valvarex.hunted.home.applications.smart_apply.view_model.SmartApplyApplicationModel
import com.valvarex.hunted.ui.BaseRecyclerView
import com.valvarex.hunted.ui.ItemClickListener

class SmartApplicationContentLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttrs) {

    lateinit var applicationAdapter: ApplicationAdapter
    lateinit var binding: SmartApplicationContentLayoutBinding

    /**
     * Cursor passed to onNextPage as a string. This class only ever resets it to 0; a null value
     * stops scroll-triggered requests until a refresh sets it back to 0.
     */
    var nextIndex: Int? = 0

    /**
     * Until this is set, scrolling and refreshing request nothing, because both check
     * isInitialized first.
     */
    lateinit var paginationListener: BaseRecyclerView.PaginationListener

    private fun setupViews() {
        applicationAdapter = ApplicationAdapter(context = context)

        binding.recyclerView.setupAdapter(applicationAdapter, false)

        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.refresh_color)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This runs on every scroll event, so the nextPageApiCalled check is what stops
                // repeat requests while one is pending. beginPageLoad sets that flag and
                // endPageLoad clears it.
                if (binding.recyclerView.isNearEnd(5)
                    && nextIndex != null && !binding.recyclerView.nextPageApiCalled
                    && ::paginationListener.isInitialized
                ) {
                    paginationListener.onNextPage(nextIndex?.toString() ?: "0")
                }
            }
        })
    }

    /**
     * This is initialised during construction, so it already exists when onFinishInflate runs
     * setupViews and registers it.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        refreshApplications()
    }

    /**
     * Starts over from the first page. The progress bar is hidden because the swipe spinner shows
     * instead. For example, a nextIndex of 7 becomes 0, the list is cleared, and onNextPage("0")
     * is sent.
     */
    private fun refreshApplications() {
        binding.swipeRefreshLayout.isRefreshing = true
        binding.progressBar.visibility = GONE
        resetPagination()

        if (::paginationListener.isInitialized) {
            paginationListener.onNextPage(nextIndex?.toString() ?: "0")
        }
    }

    /**
     * This reads the lateinit adapter, so calling it before onFinishInflate throws.
     */
    fun hasApplications(): Boolean = applicationAdapter.itemCount > 0

    private fun resetPagination() {
        nextIndex = 0
        applicationAdapter.clearItems()
    }

    fun setOnItemClickListener(onItemClick: (Int, SmartApplication, Boolean) -> Unit?) {
        applicationAdapter.itemClickListener = object :
            ItemClickListener<ApplicationTypeInterface, String> {
            override fun onItemClick(
                position: Int,
                item: ApplicationTypeInterface?,
                data: String?
            ) {
                // The cast relies on every adapter item being a SmartApplyApplicationModel, which
                // is what setApplications supplies.
                val application = (item as SmartApplyApplicationModel).application

                // Only these three actions reach the callback, and any other data value is
                // dropped. The Boolean is true only for "smartApplyClicked" (matched
                // case-sensitively), so card and read-more clicks pass false.
                when (data) {
                    "applicationSmartJobCardClicked",
                    "smartApplyClicked",
                    "readMoreClicked" -> onItemClick(
                        position,
                        application,
                        "smartApplyClicked".equals(data, false)
                    )
                }
            }
        }
    }

    /**
     * Each application is wrapped so that the click listener can unwrap it again.
     */
    fun setApplications(applications: List<SmartApplication>) {
        val applicationList = applications.map {
            SmartApplyApplicationModel(it)
        }
        applicationAdapter.setItems(applicationList)
    }

    fun removeApplication(position: Int): Boolean {
        return try {
            // An out-of-range position returns false without touching the adapter; for example,
            // position 3 when there are 3 items. Any exception during removal ends in a full
            // notifyDataSetChanged and a false result.
            if (!(position >= 0 && position < applicationAdapter.itemCount)) return false
            applicationAdapter.removeItem(position)
            applicationAdapter.notifyDataSetChanged()

            // An exception here is swallowed, so a removal that already succeeded still returns
            // true.
            try {
                applicationAdapter.notifyItemRemoved(position)
            } catch (e: Exception) {

            }

            true
        } catch (e: Exception) {
            applicationAdapter.notifyDataSetChanged()
            false
        }
    }

    fun setOnToggleClickListener(onToggleClick: () -> Unit?) {
        binding.descriptionBinding.toggleButton.setOnClickListener { view ->
            if (view is ToggleButton) {
                // A ToggleButton flips its state before the click listener runs, so isChecked
                // holds the new state. The callback therefore fires only when a click unchecks the
                // toggle.
                if (!view.isChecked) {
                    onToggleClick.invoke()
                }
            }
        }
    }

    /**
     * Marking the request as pending keeps scrolling from sending a duplicate. Only page 0 clears
     * the list and cursor, and it shows the progress bar only when the swipe spinner is not
     * already showing.
     */
    fun beginPageLoad(page: Int) {
        binding.recyclerView.nextPageApiCalled = true

        if (!binding.swipeRefreshLayout.isRefreshing && page == 0)
            binding.progressBar.visibility = VISIBLE

        if (page == 0) {
            resetPagination()
        }
    }

    /**
     * Each beginPageLoad or refresh must be followed by this call. Otherwise nextPageApiCalled
     * stays true and scrolling never requests another page.
     */
    fun endPageLoad() {
        binding.recyclerView.nextPageApiCalled = false
        binding.swipeRefreshLayout.isRefreshing = false
        binding.progressBar.visibility = GONE
    }

    fun setContentVisible(visible: Boolean) {
        // Hiding the content leaves the description as it was. Showing it also checks the
        // description toggle and shows the description panel.
        if (visible) {
            binding.root.setDescriptionVisible(visible)
        }

        binding.swipeRefreshLayout.visibility = if (visible) VISIBLE else GONE
        // frameLayout is nullable in the binding, so it is toggled only when present. It is
        // visible exactly when the list is hidden.
        binding.frameLayout?.visibility = if (visible) GONE else VISIBLE
    }

    fun setDescriptionVisible(visible: Boolean) {
        binding.root.setShimmerVisible(visible)
        binding.descriptionBinding.root.visibility = if (visible) VISIBLE else GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binding has to happen first, because setupViews reads it.
        binding = SmartApplicationContentLayoutBinding.bind(this)

        setupViews()

    }

    fun setShimmerVisible(visible: Boolean) {
        // Sets the description toggle's checked state to the given value.
        binding.descriptionBinding.descView.setDescriptionChecked(visible)
    }
}
