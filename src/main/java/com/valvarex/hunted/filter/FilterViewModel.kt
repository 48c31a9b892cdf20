/*
 * Loads the search filter list, publishes it through filterLiveData and gives screens copies to
 * edit and check. Guest job seekers get the list from a suspending configuration call run in
 * viewModelScope. Other users get it from a callback-based filter request through
 * RetrofitApiHelper. Both paths pass the list to storeFilters, which fills in defaults, saves it
 * to DataStoreSingleton and then publishes it. Screens take copies with cloneFilters and pass them
 * to hasAnySelection.
 */
package com.valvarex.hunted.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvarex.hunted.events.mixpanel.UserAttributionHelper
import com.valvarex.hunted.filter.hepers.FilterHelper
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitApiHelper
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.data_store.DataStoreSingleton
import kotlinx.coroutines.launch

class FilterViewModel : ViewModel() {

    /**
     * Stays null until a load stores a list, and is set to null if a successful response carries
     * no list.
     */
    var filterLiveData: MutableLiveData<ArrayList<FilterModel>?> = MutableLiveData<ArrayList<FilterModel>?>()

    private fun requestFilters(callback: (ResponseWrapper<*>) -> Unit) {
        val apiService = RetrofitSingleton.getInstance().apiService
        val call = apiService.getFilters()
        RetrofitApiHelper.callApi(call, callback)
    }


    /**
     * Defaults are assigned first, so the data store and the observers both get the list with
     * defaults applied.
     */
    private fun storeFilters(list: ArrayList<FilterModel>?) {
        FilterHelper.assignFilterDefaults(list)
        DataStoreSingleton.setFilterList(list)
        filterLiveData.setValue(list)
    }


    fun callFilterApi() {
        // Needs a current job seeker: a null one throws a NullPointerException before any request
        // starts.
        if (JobSeekerSingleton.getJobSeeker()!!.isGuestJobSeeker()) {
            viewModelScope.launch {
                try {
                    val apiService = RetrofitSingleton.getInstance().apiService
                    val response = apiService.getSuspendedConfiguration()
                    storeFilters(response.configuration.searchFilterConfiguration)
                } catch (e: Exception) {
                    // Any failure of the configuration call is only logged, so filterLiveData
                    // keeps its earlier value.
                    Logger.logError(e.message)
                }
            }
        } else {
            requestFilters { responseWrapper ->
                if (responseWrapper is ResponseWrapper.Success) {
                    val response = responseWrapper.data as FilterModelWrapper
                    storeFilters(response.filterList)
                }
                // Runs after every response, failed or not, so attribution properties are
                // refreshed even when the filters did not change.
                viewModelScope.launch {
                    UserAttributionHelper.applyFilterSuperProperties()
                }
            }
        }
    }

    fun cloneFilters(): ArrayList<FilterModel> {
        // A null LiveData value gives an empty list. map is used only to loop; each item's clone()
        // is added and the result of map is thrown away.
        return ArrayList<FilterModel>().apply { filterLiveData.getValue()?.map { this.add(it.clone()) } }
    }

    /**
     * Returns true as soon as a non-EXPERIENCE filter with options has none selected. Example:
     * options [selected], then [unselected] gives false, then true, and stops.
     */
    fun hasAnySelection(clonedFilters: ArrayList<FilterModel>): Boolean {
        // Starts as true, so an empty list returns true.
        var set = true
        for (filter in clonedFilters) {
            // An EXPERIENCE entry in a list longer than one leaves the flag as it was, so the loop
            // ends there if the flag is still true.
            if (FilterTag.EXPERIENCE.toString() != filter.type) {
                // An empty option list leaves the previous result unchanged
                if (filter.filters.isNotEmpty()) {
                    // An unset selection counts as unselected.
                    set = filter.filters.all { it.selected != true }
                }
            } else if(clonedFilters.size == 1){
                // A list holding only the EXPERIENCE filter returns false.
                set = false
            }
            if (set) break
        }
        return set
    }
}
