/*
 * A reaction with exactly two values, GOOD or BAD.
 */
package com.valvarex.hunted.home.view_holders

enum class Sentiment {
    GOOD, BAD
}
