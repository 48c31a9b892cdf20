package com.valvarex.hunted.home.view_models

import com.valvarex.hunted.domain.Job

/**
 * The flags default to false, and only this constructor sets them.
 */
class JobCardViewModel(val job: Job, private var saved: Boolean = false, private var applied: Boolean = false, private var expanded: Boolean = false) {
    fun isApplied() = applied

    fun isSaved() = saved
    fun isExpanded() = expanded

}
