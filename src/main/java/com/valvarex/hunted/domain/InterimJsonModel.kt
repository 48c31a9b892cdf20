/*
 * Carries two optional string lists, levels and items, as a Parcelable.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class InterimJsonModel(
    var levels: List<String>? = null,
    var items: List<String>? = null
) : Parcelable {
}
