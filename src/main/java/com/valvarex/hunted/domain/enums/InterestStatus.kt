/*
 * Enumerates the two interest states, MATCH and INTERESTED.
 */
package com.valvarex.hunted.domain.enums

enum class InterestStatus {
    MATCH,
    INTERESTED
}
