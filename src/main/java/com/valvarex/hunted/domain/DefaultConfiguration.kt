/*
 * Holds language options, language levels and search filter models as parcelable configuration;
 * each list defaults to null.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.valvarex.hunted.filter.FilterModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class DefaultConfiguration (var listOfLanguages : List<String>? = null,
                                 var listOfLanguageLevel : List<String>? = null,
                                 var searchFilterConfiguration : ArrayList<FilterModel>? = null) : Parcelable
