/*
 * Declares a parcelable header type: a featured-group model built from five empty strings and
 * false.
 */
package com.valvarex.hunted.home.find_job.all_gorups

import com.valvarex.hunted.domain.SonicFeaturedGroupModel
import kotlinx.parcelize.Parcelize

@Parcelize
class SonicFeaturedGroupHeader : SonicFeaturedGroupModel("", "", "", "", "", false)
