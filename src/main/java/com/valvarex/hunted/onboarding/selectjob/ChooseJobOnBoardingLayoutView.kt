/*
 * Shows the onboarding list of suggested job roles with loading, empty and retry states, and keeps
 * one role selected. A host wires the toolbar, title and retry clicks, then passes fetched content
 * to showContent, which binds non-empty content to a new adapter and otherwise shows the empty
 * state. Taps from the adapter run onItemSelected, which flags the matching items, stores the
 * choice in JobSeekerSingleton and the view model, and refreshes the list. restoreSavedSelection
 * reapplies a role already held by JobSeekerSingleton, and it needs an adapter to exist first.
 */
package com.valvarex.hunted.onboarding.selectjob

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ActivityMostSearchedLocationBinding
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper

class ChooseJobOnBoardingLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Bound in onFinishInflate, so every setter below needs inflation to have finished first.
     */
    lateinit var bindingMostSearched: ActivityMostSearchedLocationBinding
    private lateinit var adapter: MostSearchedJobListAdapter
    private var selectedJobItem: MostSearchedJobModel.MostSearchedJobItem? = null
    /**
     * Must be assigned before any selection that finds a match, since onItemSelected writes
     * selectionType through it.
     */
    lateinit var chooseJobRoleViewModel: ChooseJobRoleViewModel


    override fun onFinishInflate() {
        super.onFinishInflate()
        bindingMostSearched = ActivityMostSearchedLocationBinding.bind(this)
    }

    fun setOnBackPressListener(onBackPress: () -> Unit) {
        bindingMostSearched.toolbar.button.setOnClickListener {
            onBackPress()
        }
    }

    /**
     * As the first step of the flow there is nothing to go back to, so the back button is hidden.
     */
    fun markAsFirstStep() {
        bindingMostSearched.toolbar.button.visibility = View.INVISIBLE
    }

    fun setOnJobTitleClickListener(OnJobTitleClick: () -> Unit) {
        bindingMostSearched.frameLayout.setOnClickListener {
            OnJobTitleClick()
        }
    }

    fun setOnRetryClickListener(onRetryClick: () -> Unit) {
        bindingMostSearched.retry.retryButton.setOnClickListener {
            onRetryClick()
        }
    }

    fun hideProgressBar() {
        bindingMostSearched.progressBar.visibility = INVISIBLE
        hideJobList()
    }

    /**
     * Restoring goes through onItemSelected, so it also reports the selection type as Tapped.
     */
    fun restoreSavedSelection() {
        findSavedJobItem()?.let { savedJobItem ->
            onItemSelected(savedJobItem)
        }
    }

    fun showEmptyState() {
        bindingMostSearched.progressBar.visibility = View.GONE
        with(bindingMostSearched.titleText) {
            text = AndroidHelper.appContext.getString(R.string.job_roles_unavailable)
        }
        bindingMostSearched.retry.retryButton.visibility = View.VISIBLE
    }

    fun showContent(model: MostSearchedJobModel.MostSearchedJobScreenContent) {
        bindingMostSearched.progressBar.visibility = View.GONE
        // Content is saved locally only when non-empty, and the save happens before binding.
        if (model.content.isNotEmpty()) {
            DataStoreKeysHelper.saveSuggestedJobsLocally(model)
            bindingMostSearched.retry.retryButton.visibility = View.GONE
            bindContent(model)
        } else {
            showEmptyState()
        }
    }

    fun setAdapter(list: ArrayList<MostSearchedJobModel.JobTitleModel>) {
        // Each call builds a new adapter that replaces the earlier one. Selection state lives in
        // the items' isSelected flags, not in the adapter.
        adapter = MostSearchedJobListAdapter(context, list, onJobRoleSelected = {
            onItemSelected(it)
            if (::chooseJobRoleViewModel.isInitialized) {
                chooseJobRoleViewModel.selectedItem.value = it
            }
        })
        bindingMostSearched.recyclerView.adapter = adapter
    }

    fun setJobTitleText(value: String) {
        bindingMostSearched.subtitleText.text = value
    }

    /**
     * Walks every group and item, setting isSelected to whether the item's microRole equals the
     * tapped one, which also clears any earlier selection. Only the first match is stored and
     * reported. For example, if two groups both hold microRole X, both items show as selected, but
     * only the item from the first group updates JobSeekerSingleton.
     */
    private fun onItemSelected(item: MostSearchedJobModel.MostSearchedJobItem) {
        var found = false
        adapter.listOfSuggestedJobs.forEach { parent ->
            parent.microMacro.forEach { item1 ->
                item1.isSelected = item1.microRole == item.microRole
                if (item1.isSelected && !found) {
                    selectedJobItem = item1
                    JobSeekerSingleton.updateMicroRoleAndScope(
                        item1.microRole,
                        item1.macroRole
                    )
                    chooseJobRoleViewModel.selectionType.value = SelectionType.Tapped
                    found = true
                }
            }
        }
        // A full refresh is used because flags may have changed in any group.
        adapter.notifyDataSetChanged()
    }

    private fun bindContent(content: MostSearchedJobModel.MostSearchedJobScreenContent) {
        with(bindingMostSearched.titleText) {
            text = content.header
        }
        bindingMostSearched.messageText.text = content.message
        setAdapter(content.content)
    }

    /**
     * Returns null when no microRole is saved or no adapter has been built yet. Otherwise it
     * returns the first item, in group then item order, whose microRole matches.
     */
    private fun findSavedJobItem(): MostSearchedJobModel.MostSearchedJobItem? {
        if (TextUtils.isEmpty(JobSeekerSingleton.getJobSeeker()?.getJobSeekerMicroRole())) {
            return null
        }
        if (!::adapter.isInitialized) {
            return null
        }
        adapter.listOfSuggestedJobs.forEach { parent ->
            parent.microMacro.forEach { item ->
                if (item.microRole == JobSeekerSingleton.getJobSeeker()?.getJobSeekerMicroRole()) {
                    return item
                }
            }
        }
        return null
    }

    fun hideJobList() {
        bindingMostSearched.listContainer.visibility = View.GONE
    }
}
