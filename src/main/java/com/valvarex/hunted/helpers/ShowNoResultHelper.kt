/*
 * Maps each empty-state type to a NoResultModel with a title, a header and a message, and can wrap
 * that model in a Bundle. The model records the type by its enum name and carries parentScreen
 * unchanged, so a reader of the model can tell the cases apart without the enum.
 */
package com.valvarex.hunted.helpers

import android.os.Bundle
import com.valvarex.hunted.fragment.NoResultModel

/**
 * Texts of the empty states shown by NoResultFragment and the job list's no-result row.
 */
object ShowNoResultHelper {

    /**
     * setType stores the constant's name, so renaming a constant changes the string that every
     * model of that case carries.
     */
    enum class ShowNoResultType {
        EMPTY_SEARCH_RESULT,
        EMPTY_GROUP_RESULT,
        EMPTY_SAVED_JOBS_RESULT,
        EMPTY_APPLICATION_PAGE,
        EMPTY_APPLICATION_ARCHIVE_PAGE,
        EMPTY_JOB_ALERT_PAGE
    }

    /**
     * Builds a new model on each call, so a caller can change its copy without touching the model
     * another screen got.
     */
    @JvmStatic
    fun createNoResultModel(type: ShowNoResultType, parentScreen: Boolean): NoResultModel {
        val model = NoResultModel()
        model.setType(type.name)
        model.setParentScreen(parentScreen)
        // Each constant needs its own branch here; a constant without one would get a model with
        // its type and parentScreen set but none of the three texts.
        when (type) {
            ShowNoResultType.EMPTY_SEARCH_RESULT -> {
                model.setTitle("Change search")
                model.setErrorMessageHeader("No jobs found")
                model.setErrorMessage("Try another job title or a wider area.")
            }
            ShowNoResultType.EMPTY_GROUP_RESULT -> {
                model.setTitle("See all jobs")
                model.setErrorMessageHeader("No jobs in this group")
                model.setErrorMessage("Try another group or search all jobs.")
            }
            ShowNoResultType.EMPTY_SAVED_JOBS_RESULT -> {
                model.setTitle("Find jobs")
                model.setErrorMessageHeader("No saved jobs yet")
                model.setErrorMessage("Jobs you save appear here.")
            }
            ShowNoResultType.EMPTY_APPLICATION_PAGE -> {
                model.setTitle("My applications")
                model.setErrorMessageHeader("No applications yet")
                model.setErrorMessage("Jobs you apply for appear here.")
            }
            ShowNoResultType.EMPTY_APPLICATION_ARCHIVE_PAGE -> {
                model.setTitle("Archive")
                model.setErrorMessageHeader("Nothing archived")
                model.setErrorMessage("Closed and expired applications appear here.")
            }
            ShowNoResultType.EMPTY_JOB_ALERT_PAGE -> {
                model.setTitle("Job alerts")
                model.setErrorMessageHeader("No job alerts yet")
                model.setErrorMessage("Save a search to get alerts for new jobs.")
            }
        }
        return model
    }

    /**
     * The arguments NoResultFragment reads: the model under "no_result".
     */
    @JvmStatic
    fun createResultBundle(type: ShowNoResultType, parentScreen: Boolean): Bundle =
        Bundle().apply { putParcelable("no_result", createNoResultModel(type, parentScreen)) }
}
