/*
 * Prepares filter models for the filter screen. assignFilterDefaults fills in missing positions
 * and widget types in place; it gives known tags fixed slots 0–3 and other filters sequential
 * slots from 4 in list order. getFilterDisplayTitle chooses the heading text for a filter, and
 * getRegularFont supplies the app's regular typeface.
 */
package com.valvarex.hunted.filter.hepers

import android.graphics.Typeface
import com.valvarex.hunted.filter.FilterModel
import com.valvarex.hunted.filter.FilterTag
import com.valvarex.hunted.filter.FilterWidget
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType
import com.valvarex.hunted.util.BasicExtension.toCamelCase

object FilterHelper {


    @JvmStatic
    fun assignFilterDefaults(list: ArrayList<FilterModel>?) {
        // Positions 0-3 are reserved for the known filter tags
        var index = 4
        // A null list does nothing, and only fields that are still null get set, so values already
        // on a model are kept.
        list?.forEach {
            if (it.position == null) {
                when (it.type) {
                    FilterTag.SORTING.toString() -> {
                        it.position = 0
                    }

                    FilterTag.SALARY.toString() -> {
                        it.position = 1
                    }

                    FilterTag.EMPLOYMENT.toString() -> {
                        // Nothing selected means every employment option is selected
                        it.filters.firstOrNull { it.selected == true }
                            ?: kotlin.run {
                                it.filters.forEach {
                                    it.selected = true
                                }
                            }
                        // The employment selection is filled before its position is set, so an
                        // empty employment selection is never left as it is.
                        it.position = 2
                    }

                    FilterTag.EXPERIENCE.toString() -> {
                        it.position = 3
                    }

                    else -> {
                        // Index advances only for untagged filters that lacked a position; for
                        // example, two such filters become 4 and 5.
                        it.position = index
                        index++
                    }
                }
            }
            if (it.widgetType == null) {
                when (it.type) {
                    FilterTag.EMPLOYMENT.toString() -> {
                        // Employment uses SINGLE_SELECT_CHECKBOX, the three radio tags allow a
                        // single choice, and every other type defaults to CHECKBOX.
                        it.widgetType = FilterWidget.SINGLE_SELECT_CHECKBOX.toString()

                    }
                    FilterTag.SALARY.toString(), FilterTag.EXPERIENCE.toString(), FilterTag.SORTING.toString() -> {
                        it.widgetType = FilterWidget.RADIO.toString()
                    }
                    else -> {
                        it.widgetType = FilterWidget.CHECKBOX.toString()
                    }
                }
            }
        }
    }

    /**
     * Experience uses its first option's text, employment and salary use the type name, and other
     * types use the model text, each camel-cased. This expects those values to be non-null and
     * experience to have at least one option, or it throws.
     */
    fun getFilterDisplayTitle(filterModel: FilterModel): String {

        return when (filterModel.type) {

            FilterTag.EXPERIENCE.toString() -> {
                filterModel.filters[0].text!!.toCamelCase()
            }

            FilterTag.SORTING.toString() -> {
                "Sort by"
            }

            FilterTag.EMPLOYMENT.toString(), FilterTag.SALARY.toString() -> {
                filterModel.type!!.toCamelCase()
            }


            else -> {
                filterModel.text!!.toCamelCase()
            }
        }
    }

    /**
     * The result is nullable because it comes straight from AppFontHelper.getTypeface with
     * FontType.regular.
     */
    fun getRegularFont(): Typeface? {
        return AppFontHelper.getTypeface(FontType.regular)
    }


}
