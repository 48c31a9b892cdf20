/*
 * Parcelable external job with a fixed link and id, and a logo URL and salary text that can change
 * after construction.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExternalJobDetail(
    val link: String? = null,
    val externalId: String? = null,
    var companyJobLogoURL: String? = null,
    var salaryDescription: String? = null,
) : Parcelable
