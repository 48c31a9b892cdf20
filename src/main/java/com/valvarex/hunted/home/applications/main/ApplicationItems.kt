/*
 * Parcelable pair of a title and the Bundle of arguments that go with it.
 */
package com.valvarex.hunted.home.applications.main

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApplicationItems(
    val title: String,
    val arguments: Bundle

) :
    Parcelable
