/*
 * Reacts to taps on quick-filter chips by toggling simple filters in place or opening a bottom
 * sheet for multi-option ones. Each change made through updateFilter flows the same way. Matching
 * live-data entries get the new filters, the live data is re-set so observers fire, and the caller
 * is notified through onFilterUpdate. The list is then persisted, and a change event is sent on
 * the view model's scope. Only one sheet is held at a time in bottomSheetDialog. Its Apply button
 * reads the edited models back from the sheet's FilterAdapter.
 */
package com.valvarex.hunted.home.view_holders.filter_items.filter_dialog

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.valvarex.hunted.filter.FilterAdapter
import com.valvarex.hunted.filter.FilterModel
import com.valvarex.hunted.filter.FilterViewModel
import com.valvarex.hunted.filter.hepers.FilterEventHelper
import com.valvarex.hunted.home.view_holders.filter_items.FilterItemModel
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.data_store.DataStoreSingleton
import kotlinx.coroutines.launch

class FilterItemsSelectionObserver(
    fragment: Fragment,
    private val filterViewModel: FilterViewModel,
    private val callSearchApi: (FilterItemModel) -> Unit,
    private val onFilterUpdate: () -> Unit,
) : LifecycleObserver {
    /**
     * requireActivity throws if the fragment is not attached when this observer is constructed.
     */
    private val activity: FragmentActivity = fragment.requireActivity()
    private var bottomSheetDialog: QuickFiltersBottomSheetDialog? = null

    private fun getFilterAdapter(): FilterAdapter? {
        // The cast assumes the sheet's list always holds a FilterAdapter, which showFilterDialog
        // sets up.
        return bottomSheetDialog?.binding?.filtersList?.let { it.adapter as FilterAdapter }
    }

    /**
     * Entries are matched by type, so every live-data entry whose type equals filterClone's gets
     * filterClone's filters list assigned.
     */
    private fun updateFilter(filterText: String, filterClone: FilterModel) {
        filterViewModel.filterLiveData.value?.forEach { item ->
            if (item.type == filterClone.type) {
                item.filters = filterClone.filters
            }
        }

        // Setting the same list back is what makes LiveData notify its observers after the
        // in-place edits above.
        filterViewModel.filterLiveData.value = filterViewModel.filterLiveData.value
        onFilterUpdate()
        DataStoreSingleton.setFilterList(
            filterViewModel.filterLiveData.value
        )
        // The event is sent asynchronously after the synchronous update and persistence have
        // finished.
        filterViewModel.viewModelScope.launch {
            FilterEventHelper.sendFilterChangedEvent(
                filterText,
                filterViewModel
            )
        }
    }

    /**
     * Both listeners capture the dialog through apply, so they always act on the sheet created in
     * this call.
     */
    private fun setupDialogListeners(selectedItemModel: FilterItemModel) {
        bottomSheetDialog?.apply {
            // Reset button click listener
            binding.resetButton.setOnClickListener { dismissDialog(this, it) }

            // Apply button click listener
            binding.applyButton.setOnClickListener {
                applyFilterSelection(
                    selectedItemModel,
                    this,
                    it
                )
            }
        }
    }

    private fun dismissDialog(dialog: QuickFiltersBottomSheetDialog, view: View) {
        dialog.dismiss()
    }

    private fun applyFilterSelection(
        selectedItemModel: FilterItemModel,
        dialog: QuickFiltersBottomSheetDialog,
        view: View,
    ) {
        val filterAdapter = getFilterAdapter()
        // The dialog only contains models of the tapped chip's type, so the first model is taken
        // as the edited filter.
        val filterModels = filterAdapter?.filterModels!!
        updateFilter(
            selectedItemModel.filterName, filterModels[0]
        )
        // When hasAnySelection returns true, the sheet stays open and shows a toast. Otherwise it
        // closes. The filter has already been written back in either case.
        if (filterViewModel.hasAnySelection(filterModels)) {
            AndroidHelper.showToast("Please select all search criteria for specific results")
        } else {
            dialog.dismiss()
        }
    }

    private fun showFilterDialog(selectedItemModel: FilterItemModel) {
        // This guard stops a second tap from stacking another sheet over an open one.
        if (isDialogShowing()) return

        bottomSheetDialog = QuickFiltersBottomSheetDialog(activity)
        setupDialogListeners(selectedItemModel)
        // The sheet's adapter gets the models from cloneFilters. The live data is only written
        // back through updateFilter on Apply.
        val cloneList = filterViewModel.cloneFilters()
        val cloneListFiltered = cloneList.filter {
            it.type == selectedItemModel.filterModel?.type
        }
        // Headings are hidden because the sheet title already shows the filter name.
        cloneListFiltered.forEach { it.showHeading = false }
        bottomSheetDialog?.binding?.apply {
            titleText.text = selectedItemModel.filterName

            FilterEventHelper.sendFilterOpenEvent(selectedItemModel.filterName)

            filtersList.adapter =
                FilterAdapter(activity, ArrayList(cloneListFiltered))
        }
        // The check is on the unfiltered list. A type with no matches would still open an empty
        // sheet as long as any filters exist.
        if (cloneList.isNotEmpty()) bottomSheetDialog?.show()
    }

    fun onFilterItemClicked(selectedItemModel: FilterItemModel) {
        // Sorting, salary and employment chips always open the sheet. Experience is toggled
        // directly, and other types are chosen by their payload.
        when (selectedItemModel.filterModel?.type) {
            "SORTING", "SALARY", "EMPLOYMENT" -> {
                showFilterDialog(selectedItemModel)
            }

            "EXPERIENCE" -> {
                // This toggles the first option, and a null selected counts as false. For example,
                // null becomes true, and true becomes false. It throws if the option list is
                // empty.
                selectedItemModel.filterModel?.filters?.get(0)?.selected =
                    !(selectedItemModel.filterModel?.filters?.get(
                        0
                    )?.selected
                        ?: false)
                // The chip's highlight is mirrored from the option's new state.
                selectedItemModel.isSelected =
                    selectedItemModel.filterModel?.filters?.get(0)?.selected
                        ?: false
                updateFilter(
                    selectedItemModel.filterName, selectedItemModel.filterModel!!
                )
            }

            else -> {
                // Featured-group chips toggle locally and trigger a search instead of touching
                // filter state.
                if (selectedItemModel.sonicFeaturedGroupModel != null) {
                    selectedItemModel.isSelected = !selectedItemModel.isSelected
                    filterViewModel.viewModelScope.launch {
                        AndroidHelper.getSecurePreferences().apply {
                            // The onboarding flag is cleared only when it is currently set, so
                            // repeated taps skip the write.
                            if (getBooleanKey("on_boarding_micro_role", false)) {
                                putBoolean("on_boarding_micro_role", false)
                            }
                        }
                    }
                    callSearchApi(selectedItemModel)
                } else if (selectedItemModel.filterModel != null) {
                    // A single-option filter behaves like a checkbox chip, while several options
                    // need the sheet. A chip with neither payload does nothing.
                    if (selectedItemModel.filterModel.filters.size == 1) {
                        //update Filter
                        selectedItemModel.filterModel.filters[0].selected =
                            !(selectedItemModel.filterModel.filters[0].selected
                                ?: false)
                        selectedItemModel.isSelected =
                            selectedItemModel.filterModel.filters[0].selected
                                ?: false
                        updateFilter(
                            selectedItemModel.filterName, selectedItemModel.filterModel
                        )

                    } else {
                        showFilterDialog(selectedItemModel)
                    }
                }
            }
        }
    }

    private fun isDialogShowing() = bottomSheetDialog?.isShowing == true

}
