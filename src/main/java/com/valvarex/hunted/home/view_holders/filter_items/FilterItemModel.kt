/*
 * Parcelable chip model that carries a label, a rendering-type code, a mutable selection flag, and
 * an optional filter or featured-group payload.
 */
package com.valvarex.hunted.home.view_holders.filter_items

import android.os.Parcelable
import com.valvarex.hunted.domain.SonicFeaturedGroupModel
import com.valvarex.hunted.filter.FilterModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterItemModel(
    val filterName: String,
    val filterRenderingType: Int,
    var isSelected: Boolean,
    val filterModel: FilterModel?,
    val sonicFeaturedGroupModel: SonicFeaturedGroupModel?
) : Parcelable
