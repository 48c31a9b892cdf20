/*
 * A serializable filter group holding heading data, a widget type and its list of options.
 * Equality, hashing and toString cover all six properties, and each of them reads filters, so they
 * throw if filters was never set.
 */
package com.valvarex.hunted.filter

import java.io.Serializable

class FilterModel: Serializable, Cloneable {
    public override fun clone(): FilterModel {
        // Object.clone copies only the list reference, so the list is rebuilt with a data-class
        // copy of each item. Toggling selected on the clone's options then leaves the original
        // group unchanged.
        val filterModel = super.clone() as FilterModel
        val filtersCloned = java.util.ArrayList<FilterListItem>(filters.size)
        filters.forEach {
            filtersCloned.add(it.copy())
        }
        filterModel.filters = filtersCloned
        return filterModel
    }

    var type: String? = null
    var text: String? = null
    var position: Int? = null
    var widgetType: String? = null
    lateinit var filters: ArrayList<FilterListItem>
    var showHeading: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterModel) return false
        val that = other
        if (type != that.type) return false
        if (text != that.text) return false
        if (position != that.position) return false
        if (widgetType != that.widgetType) return false
        // Lists compare element by element using FilterListItem's data-class equality, so a
        // differing selected flag makes two groups unequal.
        if (filters != that.filters) return false
        if (showHeading != that.showHeading) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = type?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (widgetType?.hashCode() ?: 0)
        result = 31 * result + filters.hashCode()
        result = 31 * result + (showHeading?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FilterModel(type=$type, text=$text, position=$position, widgetType=$widgetType, filters=$filters, showHeading=$showHeading)"
    }
}
