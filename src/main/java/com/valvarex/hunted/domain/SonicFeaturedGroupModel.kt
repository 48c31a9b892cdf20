/*
 * Describes one featured job group that can be sent through Android's Parcelable mechanism, with
 * Gson mapping its JSON keys to the constructor properties. Three predicates classify the group by
 * comparing its alias with the companion constants.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
open class SonicFeaturedGroupModel(
    @SerializedName("groupId")
    val groupId: String? = null,
    val groupAlias: String,
    @SerializedName("groupTitle")
    val groupTitle: String,
    @SerializedName("groupIcon")
    val groupIcon: String? = null,
    @SerializedName("groupMacroCategory")
    var groupMacroCategory:String? = null,
    @SerializedName("allGroupsScreenOnly")
    var allGroupsScreenOnly: Boolean = false
) : Parcelable {

    companion object {
        const val ALL_JOBS_GROUP_ALIAS = "CLOSEST_JOBS"
        const val WORK_FROM_HOME = "WORK_FROM_HOME"
        const val SAVED_JOBS_ALIAS = "SAVED_JOBS"
    }

    /**
     * The all-jobs check ignores case, but the saved-jobs check is case-sensitive, so an alias of
     * "saved_jobs" is not a saved group.
     */
    fun isAllJobsSelected(): Boolean = groupAlias.equals(ALL_JOBS_GROUP_ALIAS, true)
    fun isSavedJobGroup(): Boolean = groupAlias.equals(SAVED_JOBS_ALIAS, false)
    /**
     * The title also counts here, so an alias "REMOTE" with the title "WORK FROM HOME" still
     * matches.
     */
    fun isWorkFromHomeJob(): Boolean = groupAlias.equals(WORK_FROM_HOME, true) || groupTitle.equals("Work from home", true)
}
