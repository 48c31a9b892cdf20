/*
 * Enumerates the three states a profile can take.
 */
package com.valvarex.hunted.domain.enums

enum class ProfileState {
    PREVIEW,
    SUBMITTED,
    NOT_COMPLETED
}
