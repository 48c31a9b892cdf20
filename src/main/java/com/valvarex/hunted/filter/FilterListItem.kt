/*
 * One selectable option within a filter group. selected is the only mutable constructor field and
 * is what the holders toggle, while clone() makes a shallow field copy.
 */
package com.valvarex.hunted.filter

import java.io.Serializable

data class FilterListItem(
    val text: String?,
    var selected: Boolean?,
    val value: String?,
    val optionType: String?,
    val defaultOption: Boolean?,
    val salaryType: String?,
    val minSalary: Double?,
) : Serializable, Cloneable {
    // Create a copy of the original object
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    private var test: String? = null
}
