/*
 * Row categories that the application list's row view models report.
 */
package com.valvarex.hunted.home.applications.application_tab.main

enum class ApplicationType {
    HEADER,
    APPLICATION,
    SMART_APPLICATION,
    SMART_APPLY
}
