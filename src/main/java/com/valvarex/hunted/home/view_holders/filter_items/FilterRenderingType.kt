/*
 * The two chip layouts. Their ordinals 0 and 1 are the stored rendering codes.
 */
package com.valvarex.hunted.home.view_holders.filter_items

enum class FilterRenderingType {
    Spinner, Normal
}
