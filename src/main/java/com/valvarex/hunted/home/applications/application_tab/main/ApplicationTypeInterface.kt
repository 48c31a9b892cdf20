/*
 * Lets each list row view model report its ApplicationType, which may be null.
 */
package com.valvarex.hunted.home.applications.application_tab.main

interface ApplicationTypeInterface {
    val type: ApplicationType?
}
