/*
 * The three orders that sorting can use: featured, nearest, most recent.
 */
package com.valvarex.hunted.domain.enums

enum class SortingType {
    FEATURED,
    NEAREST,
    MOST_RECENT
}
