/*
 * A parcelable name and script text pair, both defaulting to empty strings.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebScript(var name: String = "", var script: String = "") : Parcelable
