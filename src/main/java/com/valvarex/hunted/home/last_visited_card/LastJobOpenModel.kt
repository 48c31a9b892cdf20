/*
 * Serializable record of a recent job: id, logo URL, title, open time and full job.
 */
package com.valvarex.hunted.home.last_visited_card

import com.valvarex.hunted.domain.Job
import java.io.Serializable

class LastJobOpenModel(
    var jobId: String? = null,
    var url: String? = null,
    var jobTitle: String? = null,
    var lastOpenedTime: Long? = null,
    var job: Job? = null
) : Serializable
