/*
 * Builds analytics click events for filter actions on the find_jobs screen and sends them through
 * MixPanelEventManager. buildFiltersUpdateAnalytics reads the stored filter list and turns each
 * filter into a "filter_<type>" property holding its selected option. The send functions create
 * either a filter_open or a filter_changed event. Some of them rename display titles to analytics
 * names, and the attribution paths apply filter super properties before sending.
 */
package com.valvarex.hunted.filter.hepers

import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.events.mixpanel.UserAttributionHelper
import com.valvarex.hunted.filter.FilterTag
import com.valvarex.hunted.filter.FilterViewModel
import com.valvarex.hunted.util.data_store.DataStoreSingleton

object FilterEventHelper {

    @JvmStatic
    suspend fun buildFiltersUpdateAnalytics(): AnalyticsBuilder {
        val analyticsBuilder = AnalyticsBuilder()
        // With no stored filter list, an empty builder is returned.
        val list = DataStoreSingleton.getFilterList() ?: return analyticsBuilder
        list.forEach {
            val isEmployment = it.type == FilterTag.EMPLOYMENT.toString()
            val selectedFilter = it.filters.filter {
                it.selected == true
            }.map {
                it.text
            }
            // Employment reports "Both" for two selections, the single text for one, and "NA" for
            // zero or more than two. Other types report only the first selected text, which falls
            // back to "NA" below when nothing is selected.
            val applicableFilter = if (isEmployment) {
                when (selectedFilter.size) {
                    2 -> {
                        "Both"
                    }

                    1 -> {
                        selectedFilter[0]
                    }

                    else -> {
                        "NA"
                    }
                }
            } else {
                selectedFilter.firstOrNull()
            }
            // A filter with a null type adds no property; a type of SALARY, for example, adds the
            // key "filter_salary".
            it.type?.apply {
                analyticsBuilder.addProperty(
                    "filter_${this.lowercase()}", applicableFilter ?: "NA"
                )
            }
        }

        return analyticsBuilder
    }

    @JvmStatic
    fun sendFilterOpenEvent(filterType: String?) {
        AnalyticsBuilder.createClickEvent("filter_open", "find_jobs")
            .addProperty("filter_type", if (filterType == "Sort by") "Sorting" else filterType).apply {
                MixPanelEventManager.sendEvents(this)
            }
    }

    @JvmStatic
    suspend fun sendFilterChangedEvent(filterType: String?, model: FilterViewModel?) {
        AnalyticsBuilder.createClickEvent("filter_changed", "find_jobs").apply {
            // Super properties are applied before sendEvents below, and "No Experience" is also
            // reported as "Experience".
            UserAttributionHelper.applyFilterSuperProperties()
            val filterTypes = when (filterType) {
                "Sort by" -> "Sorting"
                "No Experience" -> "Experience"
                else -> filterType
            }
            addProperty("filter_type", filterTypes).apply {
                MixPanelEventManager.sendEvents(this)
            }
        }
    }

    @JvmStatic
    suspend fun sendFilterChangedEventWithAttribution(filterType: String?) {
        // filterType is sent exactly as given, with no title renaming.
        UserAttributionHelper.applyFilterSuperProperties()
        AnalyticsBuilder
            .createClickEvent("filter_changed", "find_jobs")
            .addProperty("filter_type", filterType)
            .also { MixPanelEventManager.sendEvents(it) }
    }
}
