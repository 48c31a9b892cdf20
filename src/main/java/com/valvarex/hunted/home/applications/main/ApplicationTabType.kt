/*
 * Lists the three application tab kinds: saved jobs, smart apply and applications.
 */
package com.valvarex.hunted.home.applications.main

enum class ApplicationTabType {
    SAVED_JOBS,
    SMART_APPLY,
    APPLICATIONS
}
