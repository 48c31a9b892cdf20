/*
 * Wraps a JobApplication as a SMART_APPLICATION list row along with a nullable selection string.
 */
package com.valvarex.hunted.home.applications.view_models

import com.valvarex.hunted.home.applications.application_tab.main.ApplicationType
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationTypeInterface
import com.valvarex.hunted.home.applications.model.JobApplication

class SmartApplicationJobViewModel(val application: JobApplication, var selection: String?) :
    ApplicationTypeInterface {

    override val type: ApplicationType
        get() = ApplicationType.SMART_APPLICATION

    /**
     * Only the exact string "NONE" counts as no selection, so a null selection returns true.
     */
    fun hasSelection(): Boolean {
       return "NONE" != selection
    }
}
