/*
 * An enum with three constants and no behaviour attached in this code.
 */
package com.valvarex.hunted.ui

enum class State {
    ON_TEXT_CHANGE, AFTER_TEXT_CHANGE, API_CALL
}
