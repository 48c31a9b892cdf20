/*
 * Records how the job role was chosen. Analytics reports it as the Type property.
 */
package com.valvarex.hunted.onboarding.selectjob

enum class SelectionType {
    Searched,
    Tapped
}
