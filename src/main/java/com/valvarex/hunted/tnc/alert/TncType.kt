/*
 * Separates terms-and-conditions entries from privacy-policy entries for the row click callback.
 */
package com.valvarex.hunted.tnc.alert

enum class TncType {
    TERM_AND_CONDITION,
    PRIVACY_POLICY
}
