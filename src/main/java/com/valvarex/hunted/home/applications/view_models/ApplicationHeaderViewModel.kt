/*
 * Header row for the applications list: holds a display string and always reports the HEADER type.
 */
package com.valvarex.hunted.home.applications.view_models

import com.valvarex.hunted.home.applications.application_tab.main.ApplicationType
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationTypeInterface

class ApplicationHeaderViewModel(val header: String) : ApplicationTypeInterface {

    override val type: ApplicationType
        get() = ApplicationType.HEADER

}
