/*
 * Immutable holder pairing a Job with three display flags, each false by default.
 */
package com.valvarex.hunted.home.view_models

import com.valvarex.hunted.domain.Job

class JobCardViewModel(val job: Job, val isSavedJobs: Boolean = false, val isGroup: Boolean = false, val isCountOnly: Boolean = false)
