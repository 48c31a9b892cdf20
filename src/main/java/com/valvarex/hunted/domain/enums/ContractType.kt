/*
 * Enumerates contract kinds, each carrying a display label.
 */
package com.valvarex.hunted.domain.enums

enum class ContractType(val displayName: String) {
    CONTRACT("Contract"),
    TEMPORARY("FULL TIME or PART TIME"),
    FULL_TIME("FULL TIME"),
    PART_TIME("PART TIME"),
    /**
     * Its label differs from FULL_TIME's only in letter case.
     */
    FULLTIME_CHATBOT("Full Time"),
    PART_TIME_CHATBOT("Part Time"),
    BOTH("BOTH")
}
