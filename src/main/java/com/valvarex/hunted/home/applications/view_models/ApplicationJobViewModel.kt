/*
 * Wraps one JobApplication as a list row that always reports the APPLICATION type.
 */
package com.valvarex.hunted.home.applications.view_models

import com.valvarex.hunted.home.applications.application_tab.main.ApplicationType
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationTypeInterface
import com.valvarex.hunted.home.applications.model.JobApplication

/**
 * selected is mutable and starts false, so a row's selection state can change after creation.
 */
class ApplicationJobViewModel(val application: JobApplication, var selected: Boolean = false) : ApplicationTypeInterface {

    override val type: ApplicationType
        get() = ApplicationType.APPLICATION
}
