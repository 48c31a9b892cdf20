/*
 * Enumerates five job states, with ordinals following declaration order and OPEN first.
 */
package com.valvarex.hunted.domain.enums

enum class JobStatus {
    OPEN,
    DONE,
    ASSIGNED,
    PENDING_ASSIGNMENT,
    DELETE
}
