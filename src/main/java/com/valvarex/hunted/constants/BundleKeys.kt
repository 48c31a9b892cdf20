/*
 * Holds a single private, mutable key string, so no code outside this object can read it.
 */
package com.valvarex.hunted.constants

object BundleKeys {
    private var interestIdKey = "interest_id"
}
