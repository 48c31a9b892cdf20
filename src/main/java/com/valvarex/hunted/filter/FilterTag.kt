/*
 * Filter categories; FilterViewModel checks each filter's type against EXPERIENCE's name.
 */
package com.valvarex.hunted.filter

enum class FilterTag {
    EMPLOYMENT,
    EXPERIENCE,
    SORTING,
    SALARY,
    REMOTE_WORK
}
