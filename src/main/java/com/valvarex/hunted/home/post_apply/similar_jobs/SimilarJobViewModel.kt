/*
 * Pairs a job view model with a mutable selection flag that defaults to selected.
 */
package com.valvarex.hunted.home.post_apply.similar_jobs

import android.os.Parcelable
import com.valvarex.hunted.home.view_models.JobViewModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimilarJobViewModel(
    var jobViewModel: JobViewModel, var selected: Boolean = true
) : Parcelable
