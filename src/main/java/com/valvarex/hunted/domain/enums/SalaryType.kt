/*
 * Salary pay periods, each carrying a readable label for display.
 */
package com.valvarex.hunted.domain.enums

enum class SalaryType(val displayName: String) {
    PER_HOUR("Per Hour"),
    PER_ANNUM("Per Annum"),
    PER_DAY("Per Day"),
    PER_WEEK("Per Week"),
    PER_MONTH("Per Month")
}
