/*
 * Serializable sub-section of a profile section that holds entry fields. It also derives display
 * values: a title with a configured prefix removed, an add-or-edit label, and a visibility tied to
 * the job seeker's state.
 */
package com.valvarex.hunted.profileEdit.model

import android.text.TextUtils
import android.view.View

import com.google.gson.annotations.SerializedName
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.domain.enums.ProfileState
import com.valvarex.hunted.util.JobSeekerSingleton

import java.io.Serializable
import java.util.Date

import kotlin.text.Regex

class SubSectionModel : Serializable {
    /**
     * Gson maps the JSON "name" key onto this field.
     */
    @SerializedName("name")
    var sectionName: String? = null
    var index: Int = 0;
    var data: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var role: String? = null
    var description: String? = null
    var companyName: String? = null
    var degree: String? = null
    var subject: String? = null
    var cvFileName: String? = null
    var profilePicture: String? = null
    var age: Date? = null
    var responsibilities: List<String>? = null

    // Strips the first matching title prefix from the section name
    val sectionTitle: String?
        get() = HunterApplication.getAppContext().resources.getStringArray(R.array.title_array).find {
            // A null sectionName matches no title.
            sectionName?.contains(it) == true
        }?.let { title -> sectionName!!.replace(Regex(title), "").trim { it <= ' ' } } ?: this.sectionName

    val actionLabel: String
        get() = if (TextUtils.isEmpty(data)) "+Add" else "Edit"

    val profileVisibility: Int
        get() {
            val jobSeeker = JobSeekerSingleton.getJobSeeker()
            // Visible only for a SUBMITTED profile with no uploaded CV; a null job seeker hides
            // it.
            return if (jobSeeker?.profileState == ProfileState.SUBMITTED && !JobSeekerSingleton.isCvUploaded()) View.VISIBLE else View.GONE
        }
}
