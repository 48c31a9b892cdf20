/*
 * Holds a view type and a list of suggested jobs, with value equality and a hash over both fields.
 * equals, hashCode and toString all read both lateinit fields, so each throws if they are unset.
 */
package com.valvarex.hunted.onboarding_experiment

import com.valvarex.hunted.onboarding.SuggestedJobModel
import java.io.Serializable

class JobSuggestionListModel : Serializable {
    private lateinit var suggestedJobModelList: ArrayList<SuggestedJobModel>
    private lateinit var viewType: String

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is JobSuggestionListModel) {
            return false
        }

        // viewType is compared before the list, so differing types are rejected without comparing
        // list elements.
        if (viewType != other.viewType) return false
        if (suggestedJobModelList != other.suggestedJobModelList) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with the usual 31 multiplier, so equal objects always get equal
        // hashes.
        var result = viewType.hashCode()
        result = 31 * result + suggestedJobModelList.hashCode()
        return result
    }

    override fun toString(): String {
        return "JobSuggestionListModel(viewType=$viewType, suggestedJobModelList=$suggestedJobModelList)"
    }
}
