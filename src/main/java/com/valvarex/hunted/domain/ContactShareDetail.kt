/*
 * Serializable contact-sharing request, stamped with the current job seeker's id when created.
 */
package com.valvarex.hunted.domain

import com.valvarex.hunted.util.JobSeekerSingleton
import java.io.Serializable

class ContactShareDetail : Serializable {
    var jobId: String? = null
    var jobSeekerId: String
    var userContacts = ArrayList<ContactInformation>()
    var experimentType: String

    init {
        val user : User? = JobSeekerSingleton.getJobSeeker()
        val id = user?.id
        // Throws NullPointerException unless a job seeker with an id is already stored.
        jobSeekerId = id!!
        experimentType = "IGNORE"
    }
}
