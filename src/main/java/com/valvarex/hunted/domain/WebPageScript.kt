/*
 * Holds the WebScript entries that Gson fills from the JSON key data.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebPageScript(@SerializedName("data") var scripts: List<WebScript>) : Parcelable
